/*
 * Maps a row of the settings table that joins a required link to a Period with numeric rates and
 * bounds and two one-character basis codes. Each setter stores the new value and then passes old
 * and new values to the inherited changeSupport, so any bound listener sees every edit. The key is
 * a Boolean, so the table can hold at most two distinct keyed rows. getSaveError checks only the
 * three reference-typed fields. The doubles are primitives that default to 0.0 and cannot be null.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "settings")
public class Settings extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * A Boolean key admits only true and false, so at most two rows can exist. equals, hashCode,
     * toString and getPrimarykey all follow this value.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "SettingsID", nullable = false)
    private Boolean settingsID;
    /**
     * Declared non-optional and non-null, so the CurrentPeriod column must hold the PeriodID of a
     * Period row. getSaveError mirrors this by refusing a null currentPeriod before any save is
     * attempted.
     */
    @JoinColumn(name = "CurrentPeriod", referencedColumnName = "PeriodID", nullable = false)
    @ManyToOne(optional = false)
    private Period currentPeriod;
    /**
     * Every double setting here is a primitive. A newly built instance holds 0.0 in each until it
     * is set, so none of them can trip a non-null column or getSaveError.
     */
    @Basic(optional = false)
    @Column(name = "SssRatio", nullable = false)
    private double sssRatio;
    /**
     * Character rather than char, so it is null on a fresh instance; getSaveError reports that
     * before the non-null column would reject it.
     */
    @Basic(optional = false)
    @Column(name = "SssBasis", nullable = false)
    private Character sssBasis;
    @Basic(optional = false)
    @Column(name = "PhilhealthBasis", nullable = false)
    private Character philhealthBasis;
    @Basic(optional = false)
    @Column(name = "PhilhealthFrom", nullable = false)
    private double philhealthFrom;
    @Basic(optional = false)
    @Column(name = "PhilhealthTo", nullable = false)
    private double philhealthTo;
    @Basic(optional = false)
    @Column(name = "PhilhealthContri", nullable = false)
    private double philhealthContri;
    @Basic(optional = false)
    @Column(name = "PhilhealthRatio", nullable = false)
    private double philhealthRatio;
    @Basic(optional = false)
    @Column(name = "PagibigRatio", nullable = false)
    private double pagibigRatio;
    @Basic(optional = false)
    @Column(name = "PagibigMax", nullable = false)
    private double pagibigMax;
    @Basic(optional = false)
    @Column(name = "Minimum", nullable = false)
    private double minimum;

    public Boolean getSettingsID() {
        return settingsID;
    }

    public void setSettingsID(Boolean settingsID) {
        Boolean oldSettingsID = this.settingsID;
        this.settingsID = settingsID;
        changeSupport.firePropertyChange("settingsID", oldSettingsID, settingsID);
    }

    public Period getCurrentPeriod() {
        return currentPeriod;
    }

    /**
     * The event carries the Period objects themselves as old and new values, so listeners receive
     * entity references rather than keys.
     */
    public void setCurrentPeriod(Period currentPeriod) {
        Period oldCurrentPeriod = this.currentPeriod;
        this.currentPeriod = currentPeriod;
        changeSupport.firePropertyChange("currentPeriod", oldCurrentPeriod, currentPeriod);
    }

    public double getSssRatio() {
        return sssRatio;
    }

    public void setSssRatio(double sssRatio) {
        double oldSssRatio = this.sssRatio;
        this.sssRatio = sssRatio;
        changeSupport.firePropertyChange("sssRatio", oldSssRatio, sssRatio);
    }

    public Character getSssBasis() {
        return sssBasis;
    }

    public void setSssBasis(Character sssBasis) {
        Character oldSssBasis = this.sssBasis;
        this.sssBasis = sssBasis;
        changeSupport.firePropertyChange("sssBasis", oldSssBasis, sssBasis);
    }

    public Character getPhilhealthBasis() {
        return philhealthBasis;
    }

    public void setPhilhealthBasis(Character philhealthBasis) {
        Character oldPhilhealthBasis = this.philhealthBasis;
        this.philhealthBasis = philhealthBasis;
        changeSupport.firePropertyChange("philhealthBasis", oldPhilhealthBasis, philhealthBasis);
    }

    public double getPhilhealthFrom() {
        return philhealthFrom;
    }

    public void setPhilhealthFrom(double philhealthFrom) {
        double oldPhilhealthFrom = this.philhealthFrom;
        this.philhealthFrom = philhealthFrom;
        changeSupport.firePropertyChange("philhealthFrom", oldPhilhealthFrom, philhealthFrom);
    }

    public double getPhilhealthTo() {
        return philhealthTo;
    }

    public void setPhilhealthTo(double philhealthTo) {
        double oldPhilhealthTo = this.philhealthTo;
        this.philhealthTo = philhealthTo;
        changeSupport.firePropertyChange("philhealthTo", oldPhilhealthTo, philhealthTo);
    }

    public double getPhilhealthContri() {
        return philhealthContri;
    }

    public void setPhilhealthContri(double philhealthContri) {
        double oldPhilhealthContri = this.philhealthContri;
        this.philhealthContri = philhealthContri;
        changeSupport.firePropertyChange("philhealthContri", oldPhilhealthContri, philhealthContri);
    }

    public double getPhilhealthRatio() {
        return philhealthRatio;
    }

    public void setPhilhealthRatio(double philhealthRatio) {
        double oldPhilhealthRatio = this.philhealthRatio;
        this.philhealthRatio = philhealthRatio;
        changeSupport.firePropertyChange("philhealthRatio", oldPhilhealthRatio, philhealthRatio);
    }

    public double getPagibigRatio() {
        return pagibigRatio;
    }

    public void setPagibigRatio(double pagibigRatio) {
        double oldPagibigRatio = this.pagibigRatio;
        this.pagibigRatio = pagibigRatio;
        changeSupport.firePropertyChange("pagibigRatio", oldPagibigRatio, pagibigRatio);
    }

    public double getPagibigMax() {
        return pagibigMax;
    }

    public void setPagibigMax(double pagibigMax) {
        double oldPagibigMax = this.pagibigMax;
        this.pagibigMax = pagibigMax;
        changeSupport.firePropertyChange("pagibigMax", oldPagibigMax, pagibigMax);
    }

    public double getMinimum() {
        return minimum;
    }

    public void setMinimum(double minimum) {
        double oldMinimum = this.minimum;
        this.minimum = minimum;
        changeSupport.firePropertyChange("minimum", oldMinimum, minimum);
    }

    @Override
    public int hashCode() {
        // The hash comes from the Boolean key alone and is 0 while the key is null.
        return settingsID != null ? settingsID.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Settings)) {
            return false;
        }
        Settings other = (Settings) object;
        // Two settings are equal when their keys match or both keys are null. Because the check
        // uses instanceof, a subclass instance can also match.
        return this.settingsID == null ? other.settingsID == null : this.settingsID.equals(other.settingsID);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null key into the text "null" instead of throwing.
        return String.valueOf(settingsID);
    }

    @Override
    public Object getPrimarykey() {
        return settingsID;
    }

    @Override
    public String getSaveError() {
        // The checks run in a fixed order and return at the first failure. With both the period
        // and the SSS basis missing, the message names only Current Period.
        if (currentPeriod == null) {
            return msgValueRequired("Current Period");
        }
        if (sssBasis == null) {
            return msgValueRequired("SSS Basis");
        }
        if (philhealthBasis == null) {
            return msgValueRequired("Philhealth Basis");
        }
        return msgNoError();
    }
}
