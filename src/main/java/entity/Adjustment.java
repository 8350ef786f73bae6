/*
 * JPA entity for one adjustment amount tied to one payroll and one employee adjustment, identified
 * by an ID that the database generates. Each setter fires a property change through BaseEntity so
 * bound views refresh. Equality and hash use only the ID, and getSaveError checks the two required
 * links before a save.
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
@Table(name = "adjustment")
public class Adjustment extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * IDENTITY generation leaves the ID null until the row is inserted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "AdjustmentID", nullable = false)
    private Integer adjustmentID;
    @JoinColumn(name = "PayrollNo", referencedColumnName = "PayrollNo", nullable = false)
    @ManyToOne(optional = false)
    private Payroll payrollNo;
    @JoinColumn(name = "EmployeeAdjustmentID", referencedColumnName = "EmployeeAdjustmentID", nullable = false)
    @ManyToOne(optional = false)
    private Employeeadjustment employeeAdjustmentID;
    /**
     * Being primitive, the amount defaults to 0, which is why getSaveError does not check it.
     */
    @Basic(optional = false)
    @Column(name = "Amount", nullable = false)
    private double amount;

    public Integer getAdjustmentID() {
        return adjustmentID;
    }

    public void setAdjustmentID(Integer adjustmentID) {
        Integer oldAdjustmentID = this.adjustmentID;
        this.adjustmentID = adjustmentID;
        // PropertyChangeSupport fires no event when the old and new values are equal and both
        // non-null.
        changeSupport.firePropertyChange("adjustmentID", oldAdjustmentID, adjustmentID);
    }

    public Payroll getPayrollNo() {
        return payrollNo;
    }

    public void setPayrollNo(Payroll payrollNo) {
        Payroll oldPayrollNo = this.payrollNo;
        this.payrollNo = payrollNo;
        changeSupport.firePropertyChange("payrollNo", oldPayrollNo, payrollNo);
    }

    public Employeeadjustment getEmployeeAdjustmentID() {
        return employeeAdjustmentID;
    }

    public void setEmployeeAdjustmentID(Employeeadjustment employeeAdjustmentID) {
        Employeeadjustment oldEmployeeAdjustmentID = this.employeeAdjustmentID;
        this.employeeAdjustmentID = employeeAdjustmentID;
        changeSupport.firePropertyChange("employeeAdjustmentID", oldEmployeeAdjustmentID, employeeAdjustmentID);
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        double oldAmount = this.amount;
        this.amount = amount;
        changeSupport.firePropertyChange("amount", oldAmount, amount);
    }

    @Override
    public int hashCode() {
        // The hash is 0 before the ID is assigned and changes afterward, so an instance put in a
        // hash set before saving sits in a different bucket once saved.
        return adjustmentID != null ? adjustmentID.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Adjustment)) {
            return false;
        }
        Adjustment other = (Adjustment) object;
        // Two unsaved adjustments, both with null IDs, compare equal.
        return this.adjustmentID == null ? other.adjustmentID == null : this.adjustmentID.equals(other.adjustmentID);
    }

    @Override
    public String toString() {
        // An unsaved adjustment shows as the text "null".
        return String.valueOf(adjustmentID);
    }

    @Override
    public Object getPrimarykey() {
        return adjustmentID;
    }

    @Override
    public String getSaveError() {
        // Checks run in this order and only the first missing link is reported.
        if (payrollNo == null) {
            return msgValueRequired("Payroll");
        }
        if (employeeAdjustmentID == null) {
            return msgValueRequired("Employee Adjustment");
        }
        return msgNoError();
    }
}
