/*
 * Maps a leave type row keyed by a short code that the caller assigns, with a required
 * description. Setters report each change through changeSupport, and equality, hashing, toString
 * and the primary key all use the code.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "leavetype")
public class Leavetype extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * No generated value: the code must be set before saving, and getSaveError enforces that.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "LeaveTypeCode", nullable = false, length = 15)
    private String leaveTypeCode;
    @Basic(optional = false)
    @Column(name = "Description", nullable = false, length = 50)
    private String description;

    public String getLeaveTypeCode() {
        return leaveTypeCode;
    }

    public void setLeaveTypeCode(String leaveTypeCode) {
        String oldLeaveTypeCode = this.leaveTypeCode;
        this.leaveTypeCode = leaveTypeCode;
        changeSupport.firePropertyChange("leaveTypeCode", oldLeaveTypeCode, leaveTypeCode);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String oldDescription = this.description;
        this.description = description;
        changeSupport.firePropertyChange("description", oldDescription, description);
    }

    @Override
    public int hashCode() {
        // Instances without a code all hash to 0 and are equal to one another.
        return leaveTypeCode != null ? leaveTypeCode.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Leavetype)) {
            return false;
        }
        Leavetype other = (Leavetype) object;
        return this.leaveTypeCode == null ? other.leaveTypeCode == null : this.leaveTypeCode.equals(other.leaveTypeCode);
    }

    @Override
    public String toString() {
        // Returns the bare code, which is null on a new instance.
        return leaveTypeCode;
    }

    @Override
    public Object getPrimarykey() {
        return leaveTypeCode;
    }

    @Override
    public String getSaveError() {
        // Empty strings count as missing, so a blank code or description is refused; the code is
        // checked first.
        if (leaveTypeCode == null || leaveTypeCode.isEmpty()) {
            return msgValueRequired("Leave Type Code");
        }
        if (description == null || description.isEmpty()) {
            return msgValueRequired("Description");
        }
        return msgNoError();
    }
}
