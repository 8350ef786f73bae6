/*
 * Maps one shiftgroupdetail row, which assigns a Shift to a Shiftgroup for one calendar date. Its
 * key is generated by the database, so it stays null until the row is inserted. The shiftGroupCode
 * field is the owning side of the group's detail list and writes the ShiftGroupCode foreign key;
 * shiftCode likewise writes the ShiftCode column. Despite their names, both fields hold entity
 * references, not codes.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "shiftgroupdetail")
public class Shiftgroupdetail extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * IDENTITY generation leaves this null before the insert. In that state hashCode returns 0 and
     * equals treats any two unsaved details as equal, so a HashSet would keep only one of them.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "ShiftGroupDetailID", nullable = false)
    private Integer shiftGroupDetailID;
    @JoinColumn(name = "ShiftGroupCode", referencedColumnName = "ShiftGroupCode", nullable = false)
    @ManyToOne(optional = false)
    private Shiftgroup shiftGroupCode;
    /**
     * TemporalType.DATE keeps only the calendar day; any time of day in the Date is dropped on
     * save.
     */
    @Basic(optional = false)
    @Column(name = "Date", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date date;
    @JoinColumn(name = "ShiftCode", referencedColumnName = "ShiftCode", nullable = false)
    @ManyToOne(optional = false)
    private Shift shiftCode;

    public Integer getShiftGroupDetailID() {
        return shiftGroupDetailID;
    }

    public void setShiftGroupDetailID(Integer shiftGroupDetailID) {
        Integer oldShiftGroupDetailID = this.shiftGroupDetailID;
        this.shiftGroupDetailID = shiftGroupDetailID;
        changeSupport.firePropertyChange("shiftGroupDetailID", oldShiftGroupDetailID, shiftGroupDetailID);
    }

    public Shiftgroup getShiftGroupCode() {
        return shiftGroupCode;
    }

    /**
     * Setting this alone is what links the detail to a group in the database. The group's own list
     * does not update itself, so add the detail there too if the in-memory list must match.
     */
    public void setShiftGroupCode(Shiftgroup shiftGroupCode) {
        Shiftgroup oldShiftGroupCode = this.shiftGroupCode;
        this.shiftGroupCode = shiftGroupCode;
        changeSupport.firePropertyChange("shiftGroupCode", oldShiftGroupCode, shiftGroupCode);
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        Date oldDate = this.date;
        this.date = date;
        changeSupport.firePropertyChange("date", oldDate, date);
    }

    public Shift getShiftCode() {
        return shiftCode;
    }

    public void setShiftCode(Shift shiftCode) {
        Shift oldShiftCode = this.shiftCode;
        this.shiftCode = shiftCode;
        changeSupport.firePropertyChange("shiftCode", oldShiftCode, shiftCode);
    }

    @Override
    public int hashCode() {
        return shiftGroupDetailID != null ? shiftGroupDetailID.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Shiftgroupdetail)) {
            return false;
        }
        Shiftgroupdetail other = (Shiftgroupdetail) object;
        return this.shiftGroupDetailID == null ? other.shiftGroupDetailID == null : this.shiftGroupDetailID.equals(other.shiftGroupDetailID);
    }

    @Override
    public String toString() {
        // Shows the key through String.valueOf, which gives "null" for a detail not yet saved.
        return String.valueOf(shiftGroupDetailID);
    }

    @Override
    public Object getPrimarykey() {
        return shiftGroupDetailID;
    }

    @Override
    public String getSaveError() {
        // The three checks return at the first missing value, in the order group, date, shift.
        if (shiftGroupCode == null) {
            return msgValueRequired("Shift Group");
        }
        if (date == null) {
            return msgValueRequired("Date");
        }
        if (shiftCode == null) {
            return msgValueRequired("Shift");
        }
        return msgNoError();
    }
}
