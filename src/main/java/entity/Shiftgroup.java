/*
 * Maps a shift group row, keyed by a text code with a required description, and holds the list of
 * its Shiftgroupdetail rows. The list is the inverse side of the relationship: the shiftGroupCode
 * field on each detail holds the foreign key. Cascade ALL carries saves and deletes of the group
 * over to its details. orphanRemoval deletes a detail once it is removed from this list.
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
@Table(name = "shiftgroup")
public class Shiftgroup extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "ShiftGroupCode", nullable = false, length = 15)
    private String shiftGroupCode;
    @Basic(optional = false)
    @Column(name = "Description", nullable = false, length = 50)
    private String description;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "shiftGroupCode", orphanRemoval = true)
    private List<Shiftgroupdetail> shiftgroupdetailList = new ArrayList<>();

    public String getShiftGroupCode() {
        return shiftGroupCode;
    }

    public void setShiftGroupCode(String shiftGroupCode) {
        String oldShiftGroupCode = this.shiftGroupCode;
        this.shiftGroupCode = shiftGroupCode;
        changeSupport.firePropertyChange("shiftGroupCode", oldShiftGroupCode, shiftGroupCode);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String oldDescription = this.description;
        this.description = description;
        changeSupport.firePropertyChange("description", oldDescription, description);
    }

    /**
     * Returns the live list, not a copy. Adding a detail here is not enough on its own, because
     * the owning side is the detail's shiftGroupCode, which must also be set to this group.
     */
    public List<Shiftgroupdetail> getShiftgroupdetailList() {
        return shiftgroupdetailList;
    }

    /**
     * Unlike the other setters this fires no property change, so listeners are not told when the
     * whole list is swapped.
     */
    public void setShiftgroupdetailList(List<Shiftgroupdetail> shiftgroupdetailList) {
        this.shiftgroupdetailList = shiftgroupdetailList;
    }

    @Override
    public int hashCode() {
        return shiftGroupCode != null ? shiftGroupCode.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Shiftgroup)) {
            return false;
        }
        Shiftgroup other = (Shiftgroup) object;
        return this.shiftGroupCode == null ? other.shiftGroupCode == null : this.shiftGroupCode.equals(other.shiftGroupCode);
    }

    @Override
    public String toString() {
        return shiftGroupCode;
    }

    @Override
    public Object getPrimarykey() {
        return shiftGroupCode;
    }

    @Override
    public String getSaveError() {
        // Only null and the empty string are refused; the detail list may be empty and the group
        // still passes.
        if (shiftGroupCode == null || shiftGroupCode.isEmpty()) {
            return msgValueRequired("Shift Group Code");
        }
        if (description == null || description.isEmpty()) {
            return msgValueRequired("Description");
        }
        return msgNoError();
    }
}
