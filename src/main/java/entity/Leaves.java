/*
 * Maps one row of the leaves table: a leave taken against an employee-leave record, with start and
 * end dates, hours, a half marker, a paid flag and a one-character status. Each setter stores the
 * new value and then reports the old and new values through changeSupport, so listeners see every
 * edit. Identity, hashing and toString all rest on the database-assigned LeaveID. getSaveError
 * checks the required link and fields in a fixed order before a save.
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
@Table(name = "leaves")
public class Leaves extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Assigned by the database on insert (identity column), so it stays null on a new instance
     * until the row is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "LeaveID", nullable = false)
    private Integer leaveID;
    /**
     * Required link: the row cannot exist without an Employeeleave, and that record's own save
     * error is passed up as this one's.
     */
    @JoinColumn(name = "EmployeeLeaveID", referencedColumnName = "EmployeeLeaveID", nullable = false)
    @ManyToOne(optional = false)
    private Employeeleave employeeLeaveID;
    @Basic(optional = false)
    @Column(name = "LeaveStart", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date leaveStart;
    @Basic(optional = false)
    @Column(name = "LeaveEnd", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date leaveEnd;
    @Basic(optional = false)
    @Column(name = "Hours", nullable = false)
    private double hours;
    /**
     * The only optional column here; getSaveError never checks it, and the column caps it at 10
     * characters.
     */
    @Column(name = "Half", length = 10)
    private String half;
    @Basic(optional = false)
    @Column(name = "Paid", nullable = false)
    private boolean paid;
    /**
     * Boxed so that null can mark an unset status, which getSaveError rejects.
     */
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private Character status;

    public Integer getLeaveID() {
        return leaveID;
    }

    public void setLeaveID(Integer leaveID) {
        Integer oldLeaveID = this.leaveID;
        this.leaveID = leaveID;
        // Fired after the field is assigned, so a listener that reads the bean back sees the new
        // value.
        changeSupport.firePropertyChange("leaveID", oldLeaveID, leaveID);
    }

    public Employeeleave getEmployeeLeaveID() {
        return employeeLeaveID;
    }

    public void setEmployeeLeaveID(Employeeleave employeeLeaveID) {
        Employeeleave oldEmployeeLeaveID = this.employeeLeaveID;
        this.employeeLeaveID = employeeLeaveID;
        changeSupport.firePropertyChange("employeeLeaveID", oldEmployeeLeaveID, employeeLeaveID);
    }

    public Date getLeaveStart() {
        return leaveStart;
    }

    public void setLeaveStart(Date leaveStart) {
        Date oldLeaveStart = this.leaveStart;
        this.leaveStart = leaveStart;
        changeSupport.firePropertyChange("leaveStart", oldLeaveStart, leaveStart);
    }

    public Date getLeaveEnd() {
        return leaveEnd;
    }

    public void setLeaveEnd(Date leaveEnd) {
        Date oldLeaveEnd = this.leaveEnd;
        this.leaveEnd = leaveEnd;
        changeSupport.firePropertyChange("leaveEnd", oldLeaveEnd, leaveEnd);
    }

    public double getHours() {
        return hours;
    }

    public void setHours(double hours) {
        double oldHours = this.hours;
        this.hours = hours;
        changeSupport.firePropertyChange("hours", oldHours, hours);
    }

    public String getHalf() {
        return half;
    }

    public void setHalf(String half) {
        String oldHalf = this.half;
        this.half = half;
        changeSupport.firePropertyChange("half", oldHalf, half);
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        boolean oldPaid = this.paid;
        this.paid = paid;
        changeSupport.firePropertyChange("paid", oldPaid, paid);
    }

    public Character getStatus() {
        return status;
    }

    public void setStatus(Character status) {
        Character oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
    }

    @Override
    public int hashCode() {
        // Instances without an ID all hash to 0, so a new instance's hash changes once the
        // database assigns its ID.
        return leaveID != null ? leaveID.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Leaves)) {
            return false;
        }
        Leaves other = (Leaves) object;
        // Two instances whose IDs are both null count as equal; otherwise the IDs are compared
        // with Integer.equals.
        return this.leaveID == null ? other.leaveID == null : this.leaveID.equals(other.leaveID);
    }

    @Override
    public String toString() {
        return String.valueOf(leaveID);
    }

    @Override
    public Object getPrimarykey() {
        return leaveID;
    }

    @Override
    public String getSaveError() {
        // Checks run in order and only the first failure's message is returned, so a missing link
        // hides every later error.
        if (employeeLeaveID == null) {
            return msgValueRequired("Leave Type");
        }
        // a row without employee or leave type is refused first
        if (!employeeLeaveID.getSaveError().isEmpty()) {
            return employeeLeaveID.getSaveError();
        }
        if (leaveStart == null) {
            return msgValueRequired("Leave Start");
        }
        if (leaveEnd == null) {
            return msgValueRequired("Leave End");
        }
        if (status == null) {
            return msgValueRequired("Status");
        }
        // Hours, half and paid are not checked before saving.
        return msgNoError();
    }
}
