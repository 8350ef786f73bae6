/*
 * Maps the shift assigned to one employee on one date, keyed by an embedded employee code plus
 * date. The employee reference reads the same EmployeeCode column as the key but is neither
 * inserted nor updated, so the key alone decides which employee is stored. The shift link is
 * written normally. getSaveError checks the key parts first, then the shift.
 */
package entity;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "employeeshift")
public class Employeeshift extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @EmbeddedId
    private EmployeeshiftPK employeeshiftPK;
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false, insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Employee employee;
    @JoinColumn(name = "ShiftCode", referencedColumnName = "ShiftCode", nullable = false)
    @ManyToOne(optional = false)
    private Shift shiftCode;

    public EmployeeshiftPK getEmployeeshiftPK() {
        return employeeshiftPK;
    }

    public void setEmployeeshiftPK(EmployeeshiftPK employeeshiftPK) {
        EmployeeshiftPK oldEmployeeshiftPK = this.employeeshiftPK;
        this.employeeshiftPK = employeeshiftPK;
        changeSupport.firePropertyChange("employeeshiftPK", oldEmployeeshiftPK, employeeshiftPK);
    }

    public Employee getEmployee() {
        return employee;
    }

    public void setEmployee(Employee employee) {
        Employee oldEmployee = this.employee;
        this.employee = employee;
        changeSupport.firePropertyChange("employee", oldEmployee, employee);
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
        // Delegates to EmployeeshiftPK.hashCode; a null key hashes to 0.
        return employeeshiftPK != null ? employeeshiftPK.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Employeeshift)) {
            return false;
        }
        Employeeshift other = (Employeeshift) object;
        return this.employeeshiftPK == null ? other.employeeshiftPK == null : this.employeeshiftPK.equals(other.employeeshiftPK);
    }

    @Override
    public String toString() {
        return String.valueOf(employeeshiftPK);
    }

    @Override
    public Object getPrimarykey() {
        return employeeshiftPK;
    }

    @Override
    public String getSaveError() {
        if (employeeshiftPK == null || employeeshiftPK.getEmployeeCode() == null) {
            return msgValueRequired("Employee");
        }
        if (employeeshiftPK.getDate() == null) {
            return msgValueRequired("Date");
        }
        if (shiftCode == null) {
            return msgValueRequired("Shift");
        }
        return msgNoError();
    }
}
