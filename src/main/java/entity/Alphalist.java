/*
 * JPA entity for one employee's income summary over a range of periods, with a database-generated
 * ID. The full constructor fills in the employee and period range, sums the payroll wages of the
 * periods in that range, and stores the total and a rounded twelfth of it. Setters fire property
 * changes for bound views. Equality and hash use only the ID, and getSaveError checks the employee
 * and both periods.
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
@Table(name = "alphalist")
public class Alphalist extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * IDENTITY generation leaves the ID null until the row is inserted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "AlphalistID", nullable = false)
    private Integer alphalistID;
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private Employee employeeCode;
    /**
     * Both range ends point at PeriodID in the period table. The constructor compares these IDs
     * numerically, not by period dates.
     */
    @JoinColumn(name = "PeriodStart", referencedColumnName = "PeriodID", nullable = false)
    @ManyToOne(optional = false)
    private Period periodStart;
    @JoinColumn(name = "PeriodEnd", referencedColumnName = "PeriodID", nullable = false)
    @ManyToOne(optional = false)
    private Period periodEnd;
    /**
     * Both amounts are nullable Doubles. The no-argument constructor leaves them null, while the
     * full constructor always sets them.
     */
    @Column(name = "GrossIncome")
    private Double grossIncome;
    @Column(name = "FourteenthMonth")
    private Double fourteenthMonth;
    /**
     * This link is optional and the constructor leaves it null.
     */
    @JoinColumn(name = "AdjustmentID", referencedColumnName = "AdjustmentID")
    @ManyToOne
    private Adjustment adjustmentID;

    public Alphalist() {
    }

    /**
     * Gross income is the employee's total wages over the payrolls of the periods from
     * periodStart to periodEnd (by period ID, both included); the month amount is a twelfth of it.
     */
    public Alphalist(Employee employee, Period periodStart, Period periodEnd, boolean include) {
        this.employeeCode = employee;
        this.periodStart = periodStart;
        this.periodEnd = periodEnd;
        // The include flag lives in BaseEntity as a transient field, so it is not saved with the
        // row.
        setInclude(include);
        double gross = 0;
        // Every payroll in the employee's list is checked against the range, one by one.
        for (Payroll payroll : employee.getPayrollList()) {
            int periodID = payroll.getPeriodID().getPeriodID();
            // With a start ID of 3 and an end ID of 5, the payrolls of periods 3, 4 and 5 are
            // summed, and those of 2 and 6 are skipped. If the start ID is greater than the end
            // ID, nothing matches and the gross is 0.
            if (periodID >= periodStart.getPeriodID() && periodID <= periodEnd.getPeriodID()) {
                gross += payroll.getTotalWages();
            }
        }
        grossIncome = gross;
        // round2 rounds to cents, so a gross of 100000 gives 8333.333… and is stored as 8333.33.
        fourteenthMonth = round2(grossIncome / 12);
    }

    public Integer getAlphalistID() {
        return alphalistID;
    }

    public void setAlphalistID(Integer alphalistID) {
        Integer oldAlphalistID = this.alphalistID;
        this.alphalistID = alphalistID;
        changeSupport.firePropertyChange("alphalistID", oldAlphalistID, alphalistID);
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    public Period getPeriodStart() {
        return periodStart;
    }

    public void setPeriodStart(Period periodStart) {
        Period oldPeriodStart = this.periodStart;
        this.periodStart = periodStart;
        changeSupport.firePropertyChange("periodStart", oldPeriodStart, periodStart);
    }

    public Period getPeriodEnd() {
        return periodEnd;
    }

    public void setPeriodEnd(Period periodEnd) {
        Period oldPeriodEnd = this.periodEnd;
        this.periodEnd = periodEnd;
        changeSupport.firePropertyChange("periodEnd", oldPeriodEnd, periodEnd);
    }

    public Double getGrossIncome() {
        return grossIncome;
    }

    public void setGrossIncome(Double grossIncome) {
        Double oldGrossIncome = this.grossIncome;
        this.grossIncome = grossIncome;
        changeSupport.firePropertyChange("grossIncome", oldGrossIncome, grossIncome);
    }

    public Double getFourteenthMonth() {
        return fourteenthMonth;
    }

    public void setFourteenthMonth(Double fourteenthMonth) {
        Double oldFourteenthMonth = this.fourteenthMonth;
        this.fourteenthMonth = fourteenthMonth;
        changeSupport.firePropertyChange("fourteenthMonth", oldFourteenthMonth, fourteenthMonth);
    }

    public Adjustment getAdjustmentID() {
        return adjustmentID;
    }

    public void setAdjustmentID(Adjustment adjustmentID) {
        Adjustment oldAdjustmentID = this.adjustmentID;
        this.adjustmentID = adjustmentID;
        changeSupport.firePropertyChange("adjustmentID", oldAdjustmentID, adjustmentID);
    }

    @Override
    public int hashCode() {
        return alphalistID != null ? alphalistID.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Alphalist)) {
            return false;
        }
        Alphalist other = (Alphalist) object;
        // Two unsaved rows, both with null IDs, compare equal.
        return this.alphalistID == null ? other.alphalistID == null : this.alphalistID.equals(other.alphalistID);
    }

    @Override
    public String toString() {
        return String.valueOf(alphalistID);
    }

    @Override
    public Object getPrimarykey() {
        return alphalistID;
    }

    @Override
    public String getSaveError() {
        // Only the first missing value is reported. The amounts and the adjustment link are not
        // checked.
        if (employeeCode == null) {
            return msgValueRequired("Employee");
        }
        if (periodStart == null) {
            return msgValueRequired("Period Start");
        }
        if (periodEnd == null) {
            return msgValueRequired("Period End");
        }
        return msgNoError();
    }
}
