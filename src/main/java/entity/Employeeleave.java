/*
 * Maps one employee leave row that links an employee to a leave type under a database-generated
 * ID. Both setters fire changes through the inherited changeSupport. getSaveError rejects a save
 * with either link missing, checking the employee first.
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
@Table(name = "employeeleave")
public class Employeeleave extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "EmployeeLeaveID", nullable = false)
    private Integer employeeLeaveID;
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private Employee employeeCode;
    @JoinColumn(name = "LeaveTypeCode", referencedColumnName = "LeaveTypeCode", nullable = false)
    @ManyToOne(optional = false)
    private Leavetype leaveTypeCode;

    public Integer getEmployeeLeaveID() {
        return employeeLeaveID;
    }

    public void setEmployeeLeaveID(Integer employeeLeaveID) {
        Integer oldEmployeeLeaveID = this.employeeLeaveID;
        this.employeeLeaveID = employeeLeaveID;
        changeSupport.firePropertyChange("employeeLeaveID", oldEmployeeLeaveID, employeeLeaveID);
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    public Leavetype getLeaveTypeCode() {
        return leaveTypeCode;
    }

    public void setLeaveTypeCode(Leavetype leaveTypeCode) {
        Leavetype oldLeaveTypeCode = this.leaveTypeCode;
        this.leaveTypeCode = leaveTypeCode;
        changeSupport.firePropertyChange("leaveTypeCode", oldLeaveTypeCode, leaveTypeCode);
    }

    @Override
    public int hashCode() {
        // A null ID hashes to 0, and equals below treats two null IDs as equal.
        return employeeLeaveID != null ? employeeLeaveID.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Employeeleave)) {
            return false;
        }
        Employeeleave other = (Employeeleave) object;
        return this.employeeLeaveID == null ? other.employeeLeaveID == null : this.employeeLeaveID.equals(other.employeeLeaveID);
    }

    @Override
    public String toString() {
        // Shows only the leave type's code, or an empty string when the type is unset.
        return leaveTypeCode == null ? "" : leaveTypeCode.getLeaveTypeCode();
    }

    @Override
    public Object getPrimarykey() {
        return employeeLeaveID;
    }

    @Override
    public String getSaveError() {
        if (employeeCode == null) {
            return msgValueRequired("Employee");
        }
        if (leaveTypeCode == null) {
            return msgValueRequired("Leave Type");
        }
        return msgNoError();
    }
}
