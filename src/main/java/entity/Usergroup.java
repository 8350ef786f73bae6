/*
 * Maps an access group: a code as primary key, a required description and the list of rights it
 * owns. The rights list is the inverse side of Usergrouprights.usergroupCode, with every operation
 * cascaded and orphans removed, so saving or deleting a group saves or deletes its rights too.
 * hasRights answers a permission question by scanning that list for an exact text match.
 */
package entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "usergroup")
public class Usergroup extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "UsergroupCode", nullable = false, length = 15)
    private String usergroupCode;
    @Basic(optional = false)
    @Column(name = "Description", nullable = false, length = 50)
    private String description;
    /**
     * Removing a right from this list deletes its row at the next commit; adding one stores the
     * link only if the right's own usergroupCode points back to this group, since that field owns
     * the join column.
     */
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "usergroupCode", orphanRemoval = true)
    private List<Usergrouprights> usergrouprightsList = new ArrayList<>();

    public String getUsergroupCode() {
        return usergroupCode;
    }

    public void setUsergroupCode(String usergroupCode) {
        String oldUsergroupCode = this.usergroupCode;
        this.usergroupCode = usergroupCode;
        changeSupport.firePropertyChange("usergroupCode", oldUsergroupCode, usergroupCode);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String oldDescription = this.description;
        this.description = description;
        changeSupport.firePropertyChange("description", oldDescription, description);
    }

    public List<Usergrouprights> getUsergrouprightsList() {
        return usergrouprightsList;
    }

    public void setUsergrouprightsList(List<Usergrouprights> usergrouprightsList) {
        this.usergrouprightsList = usergrouprightsList;
    }

    /**
     * True when one of the group's rights equals the given right, e.g. "Bank - View".
     */
    public boolean hasRights(String right) {
        // The argument must not be null, as equals is called on it; the comparison is exact and
        // case-sensitive, and the scan stops at the first match.
        for (Usergrouprights usergrouprights : usergrouprightsList) {
            if (right.equals(usergrouprights.getRights())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return usergroupCode != null ? usergroupCode.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Usergroup)) {
            return false;
        }
        Usergroup other = (Usergroup) object;
        return this.usergroupCode == null ? other.usergroupCode == null : this.usergroupCode.equals(other.usergroupCode);
    }

    @Override
    public String toString() {
        // Shows the code rather than the description.
        return usergroupCode;
    }

    @Override
    public Object getPrimarykey() {
        return usergroupCode;
    }

    @Override
    public String getSaveError() {
        // Code is checked before description, and an empty string fails like null.
        if (usergroupCode == null || usergroupCode.isEmpty()) {
            return msgValueRequired("Access Group Code");
        }
        if (description == null || description.isEmpty()) {
            return msgValueRequired("Description");
        }
        return msgNoError();
    }
}
