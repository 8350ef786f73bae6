/*
 * Maps one permission of an access group: a database-generated number as primary key, the owning
 * group and the right's text of up to 100 characters. Its usergroupCode field owns the join column
 * that Usergroup's rights list maps, so the link is stored from this side. Identity rests on the
 * generated number, and getSaveError requires the group and the text.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "usergrouprights")
public class Usergrouprights extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * IDENTITY leaves the field null until the insert runs, so a right that has not been stored
     * has no key.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "UsergroupRightsID", nullable = false)
    private Integer usergroupRightsID;
    @JoinColumn(name = "UsergroupCode", referencedColumnName = "UsergroupCode", nullable = false)
    @ManyToOne(optional = false)
    private Usergroup usergroupCode;
    @Basic(optional = false)
    @Column(name = "Rights", nullable = false, length = 100)
    private String rights;

    public Integer getUsergroupRightsID() {
        return usergroupRightsID;
    }

    public void setUsergroupRightsID(Integer usergroupRightsID) {
        Integer oldUsergroupRightsID = this.usergroupRightsID;
        this.usergroupRightsID = usergroupRightsID;
        changeSupport.firePropertyChange("usergroupRightsID", oldUsergroupRightsID, usergroupRightsID);
    }

    public Usergroup getUsergroupCode() {
        return usergroupCode;
    }

    public void setUsergroupCode(Usergroup usergroupCode) {
        Usergroup oldUsergroupCode = this.usergroupCode;
        this.usergroupCode = usergroupCode;
        changeSupport.firePropertyChange("usergroupCode", oldUsergroupCode, usergroupCode);
    }

    public String getRights() {
        return rights;
    }

    public void setRights(String rights) {
        String oldRights = this.rights;
        this.rights = rights;
        changeSupport.firePropertyChange("rights", oldRights, rights);
    }

    @Override
    public int hashCode() {
        // Before the insert every right hashes to 0 and all unsaved rights equal one another; the
        // hash changes once the key is assigned.
        return usergroupRightsID != null ? usergroupRightsID.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Usergrouprights)) {
            return false;
        }
        Usergrouprights other = (Usergrouprights) object;
        return this.usergroupRightsID == null ? other.usergroupRightsID == null : this.usergroupRightsID.equals(other.usergroupRightsID);
    }

    @Override
    public String toString() {
        // The text itself, e.g. "Bank - View", which is what Usergroup.hasRights compares.
        return rights;
    }

    @Override
    public Object getPrimarykey() {
        return usergroupRightsID;
    }

    @Override
    public String getSaveError() {
        // Group first, then text; an empty text fails like a null one.
        if (usergroupCode == null) {
            return msgValueRequired("Access Group");
        }
        if (rights == null || rights.isEmpty()) {
            return msgValueRequired("Rights");
        }
        return msgNoError();
    }
}
