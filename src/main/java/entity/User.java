/*
 * Maps one row of the user table: a login code as the primary key, a name, a password, a required
 * access group, a confi flag and two audit fields. The group is a many-to-one link stored in
 * UsergroupCode, and the sections the user may reach are a many-to-many list kept in the
 * useraccess join table. Every scalar setter fires a property change through the inherited
 * changeSupport, while the section list is replaced without one. Identity rests on the user code,
 * and getSaveError demands code, name, password and group in that order.
 */
package entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "user")
public class User extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "UserCode", nullable = false, length = 15)
    private String userCode;
    @Basic(optional = false)
    @Column(name = "Name", nullable = false, length = 50)
    private String name;
    @Basic(optional = false)
    @Column(name = "Password", nullable = false, length = 50)
    private String password;
    /**
     * Foreign key to the usergroup row's UsergroupCode; optional=false makes the provider treat
     * the link as required.
     */
    @JoinColumn(name = "UsergroupCode", referencedColumnName = "UsergroupCode", nullable = false)
    @ManyToOne(optional = false)
    private Usergroup usergroupCode;
    @Basic(optional = false)
    @Column(name = "Confi", nullable = false)
    private boolean confi;
    /**
     * The audit fields are nullable, unlike the rest, so a row can be stored before either is set.
     */
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    /**
     * Each useraccess row pairs one UserCode with one SectionCode; the list starts empty so a new
     * user yields an empty string from getAccessableCompaniesString.
     */
    @JoinTable(name = "useraccess", joinColumns = {
        @JoinColumn(name = "UserCode", referencedColumnName = "UserCode")}, inverseJoinColumns = {
        @JoinColumn(name = "SectionCode", referencedColumnName = "SectionCode")})
    @ManyToMany
    private List<Section> accessableCompanies = new ArrayList<>();

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        String oldUserCode = this.userCode;
        this.userCode = userCode;
        changeSupport.firePropertyChange("userCode", oldUserCode, userCode);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String oldName = this.name;
        this.name = name;
        changeSupport.firePropertyChange("name", oldName, name);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        String oldPassword = this.password;
        this.password = password;
        changeSupport.firePropertyChange("password", oldPassword, password);
    }

    public Usergroup getUsergroupCode() {
        return usergroupCode;
    }

    public void setUsergroupCode(Usergroup usergroupCode) {
        Usergroup oldUsergroupCode = this.usergroupCode;
        this.usergroupCode = usergroupCode;
        changeSupport.firePropertyChange("usergroupCode", oldUsergroupCode, usergroupCode);
    }

    public boolean isConfi() {
        return confi;
    }

    public void setConfi(boolean confi) {
        boolean oldConfi = this.confi;
        this.confi = confi;
        changeSupport.firePropertyChange("confi", oldConfi, confi);
    }

    public String getUpdatedID() {
        return updatedID;
    }

    /**
     * Overrides a setter of BaseEntity, so a call made through the base type reaches this field
     * and fires its event.
     */
    @Override
    public void setUpdatedID(String updatedID) {
        String oldUpdatedID = this.updatedID;
        this.updatedID = updatedID;
        changeSupport.firePropertyChange("updatedID", oldUpdatedID, updatedID);
    }

    public Date getUpdatedDate() {
        return updatedDate;
    }

    @Override
    public void setUpdatedDate(Date updatedDate) {
        Date oldUpdatedDate = this.updatedDate;
        this.updatedDate = updatedDate;
        changeSupport.firePropertyChange("updatedDate", oldUpdatedDate, updatedDate);
    }

    public List<Section> getAccessableCompanies() {
        return accessableCompanies;
    }

    /**
     * Replaces the list object itself and fires no property change.
     */
    public void setAccessableCompanies(List<Section> accessableCompanies) {
        this.accessableCompanies = accessableCompanies;
    }

    /**
     * The accessible section codes joined by ",", for FIND_IN_SET in the reports.
     */
    public String getAccessableCompaniesString() {
        // A comma goes before every code but the first: sections A and B give "A,B", a single
        // section gives its bare code, and no sections give "".
        StringBuilder codes = new StringBuilder();
        for (Section section : accessableCompanies) {
            if (codes.length() > 0) {
                codes.append(",");
            }
            codes.append(section.getSectionCode());
        }
        return codes.toString();
    }

    @Override
    public int hashCode() {
        return userCode != null ? userCode.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof User)) {
            return false;
        }
        User other = (User) object;
        // Null codes on both sides count as equal; otherwise the codes must match exactly.
        return this.userCode == null ? other.userCode == null : this.userCode.equals(other.userCode);
    }

    @Override
    public String toString() {
        // Returns the name, which is null until one is set.
        return name;
    }

    @Override
    public Object getPrimarykey() {
        return userCode;
    }

    @Override
    public String getSaveError() {
        // The checks run in this order and the first gap wins, so a user missing both code and
        // name is told only about the code; confi is a primitive and needs no check.
        if (userCode == null || userCode.isEmpty()) {
            return msgValueRequired("User Code");
        }
        if (name == null || name.isEmpty()) {
            return msgValueRequired("Name");
        }
        if (password == null || password.isEmpty()) {
            return msgValueRequired("Password");
        }
        if (usergroupCode == null) {
            return msgValueRequired("Access Group");
        }
        return msgNoError();
    }
}
