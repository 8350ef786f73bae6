package entity;

import common.LoginInfo;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import javax.persistence.Transient;

/**
 * Common part of every entity: the property change support that Beans Binding listens to, the
 * transient include flag, the created/updated stamps and the messages of getSaveError.
 */
public abstract class BaseEntity implements Serializable {

    @Transient
    protected transient PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    @Transient
    private boolean include;

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    public boolean isInclude() {
        return include;
    }

    public void setInclude(boolean include) {
        boolean oldInclude = this.include;
        this.include = include;
        changeSupport.firePropertyChange("include", oldInclude, include);
    }

    /**
     * Stamps the logged-in user and the current date as creator.
     */
    public void create() {
        setCreatedID(LoginInfo.getUser() == null ? null : LoginInfo.getUser().getUserCode());
        setCreatedDate(new Date());
    }

    /**
     * Stamps the logged-in user and the current date as last updater.
     */
    public void update() {
        setUpdatedID(LoginInfo.getUser() == null ? null : LoginInfo.getUser().getUserCode());
        setUpdatedDate(new Date());
    }

    // Entities with audit columns override these.
    public void setCreatedID(String createdID) {
    }

    public void setCreatedDate(Date createdDate) {
    }

    public void setUpdatedID(String updatedID) {
    }

    public void setUpdatedDate(Date updatedDate) {
    }

    public abstract Object getPrimarykey();

    /**
     * Returns the reason the entity cannot be saved, or an empty text when it can.
     */
    public abstract String getSaveError();

    public String msgNoError() {
        return "";
    }

    public String msgValueRequired(String field) {
        return field + " is required.";
    }

    public String msgStringMustBeAtLeast(String field, String length) {
        return field + " must be at least " + length + " characters.";
    }

    public static double round1(double value) {
        return Math.round(value * 10) / 10.0;
    }

    public static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
