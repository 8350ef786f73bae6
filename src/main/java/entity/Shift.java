/*
 * Maps a row of the shift table: a text code as key, a required description and up to two in/out
 * time pairs. The times are mapped with TemporalType.TIME, so only the time of day is stored and
 * the date part of each Date is not kept. Each setter passes old and new values to the inherited
 * changeSupport. Identity, hashing and toString follow shiftCode.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "shift")
public class Shift extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "ShiftCode", nullable = false, length = 15)
    private String shiftCode;
    @Basic(optional = false)
    @Column(name = "Description", nullable = false, length = 50)
    private String description;
    /**
     * In1 through Out2 have no nullable = false, so any of them may be left null, and getSaveError
     * does not look at them.
     */
    @Column(name = "In1")
    @Temporal(TemporalType.TIME)
    private Date in1;
    @Column(name = "Out1")
    @Temporal(TemporalType.TIME)
    private Date out1;
    @Column(name = "In2")
    @Temporal(TemporalType.TIME)
    private Date in2;
    @Column(name = "Out2")
    @Temporal(TemporalType.TIME)
    private Date out2;

    public String getShiftCode() {
        return shiftCode;
    }

    public void setShiftCode(String shiftCode) {
        String oldShiftCode = this.shiftCode;
        this.shiftCode = shiftCode;
        changeSupport.firePropertyChange("shiftCode", oldShiftCode, shiftCode);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String oldDescription = this.description;
        this.description = description;
        changeSupport.firePropertyChange("description", oldDescription, description);
    }

    public Date getIn1() {
        return in1;
    }

    /**
     * The Date passed in is stored as given, not copied. Later changes made to that same Date
     * object show through this entity without any change event.
     */
    public void setIn1(Date in1) {
        Date oldIn1 = this.in1;
        this.in1 = in1;
        changeSupport.firePropertyChange("in1", oldIn1, in1);
    }

    public Date getOut1() {
        return out1;
    }

    public void setOut1(Date out1) {
        Date oldOut1 = this.out1;
        this.out1 = out1;
        changeSupport.firePropertyChange("out1", oldOut1, out1);
    }

    public Date getIn2() {
        return in2;
    }

    public void setIn2(Date in2) {
        Date oldIn2 = this.in2;
        this.in2 = in2;
        changeSupport.firePropertyChange("in2", oldIn2, in2);
    }

    public Date getOut2() {
        return out2;
    }

    public void setOut2(Date out2) {
        Date oldOut2 = this.out2;
        this.out2 = out2;
        changeSupport.firePropertyChange("out2", oldOut2, out2);
    }

    @Override
    public int hashCode() {
        // A null code hashes to 0; otherwise the String hash of the code is used, matching equals,
        // which also compares only shiftCode.
        return shiftCode != null ? shiftCode.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Shift)) {
            return false;
        }
        Shift other = (Shift) object;
        return this.shiftCode == null ? other.shiftCode == null : this.shiftCode.equals(other.shiftCode);
    }

    @Override
    public String toString() {
        return shiftCode;
    }

    @Override
    public Object getPrimarykey() {
        return shiftCode;
    }

    @Override
    public String getSaveError() {
        // isEmpty refuses only the zero-length string. A code made of spaces passes, and the
        // 15-character column limit is not checked here.
        if (shiftCode == null || shiftCode.isEmpty()) {
            return msgValueRequired("Shift Code");
        }
        // Reached only once the code is present, so a shift missing both values reports Shift Code
        // first.
        if (description == null || description.isEmpty()) {
            return msgValueRequired("Description");
        }
        return msgNoError();
    }
}
