/*
 * Maps one row of the ssstable table: a salary range given by salaryFrom and salaryTo, together
 * with an employee and an employer contribution amount. The key is generated by the database on
 * insert, so a new instance carries a null ID until then. Each setter passes old and new values to
 * the inherited changeSupport. Equality, hashing and toString all rest on the key.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "ssstable")
public class Ssstable extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Filled in by the database, so the application should leave it null on new rows;
     * getPrimarykey returns null until the insert has happened.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "SssTableID", nullable = false)
    private Integer sssTableID;
    /**
     * All four amounts are primitive doubles, so they default to 0.0 and cannot be null. The
     * non-null column rule is met even when a value was never set.
     */
    @Basic(optional = false)
    @Column(name = "SalaryFrom", nullable = false)
    private double salaryFrom;
    @Basic(optional = false)
    @Column(name = "SalaryTo", nullable = false)
    private double salaryTo;
    @Basic(optional = false)
    @Column(name = "EmployeeContribution", nullable = false)
    private double employeeContribution;
    @Basic(optional = false)
    @Column(name = "EmployerContribution", nullable = false)
    private double employerContribution;

    public Integer getSssTableID() {
        return sssTableID;
    }

    public void setSssTableID(Integer sssTableID) {
        Integer oldSssTableID = this.sssTableID;
        this.sssTableID = sssTableID;
        changeSupport.firePropertyChange("sssTableID", oldSssTableID, sssTableID);
    }

    public double getSalaryFrom() {
        return salaryFrom;
    }

    public void setSalaryFrom(double salaryFrom) {
        double oldSalaryFrom = this.salaryFrom;
        this.salaryFrom = salaryFrom;
        changeSupport.firePropertyChange("salaryFrom", oldSalaryFrom, salaryFrom);
    }

    public double getSalaryTo() {
        return salaryTo;
    }

    public void setSalaryTo(double salaryTo) {
        double oldSalaryTo = this.salaryTo;
        this.salaryTo = salaryTo;
        changeSupport.firePropertyChange("salaryTo", oldSalaryTo, salaryTo);
    }

    public double getEmployeeContribution() {
        return employeeContribution;
    }

    public void setEmployeeContribution(double employeeContribution) {
        double oldEmployeeContribution = this.employeeContribution;
        this.employeeContribution = employeeContribution;
        changeSupport.firePropertyChange("employeeContribution", oldEmployeeContribution, employeeContribution);
    }

    public double getEmployerContribution() {
        return employerContribution;
    }

    public void setEmployerContribution(double employerContribution) {
        double oldEmployerContribution = this.employerContribution;
        this.employerContribution = employerContribution;
        changeSupport.firePropertyChange("employerContribution", oldEmployerContribution, employerContribution);
    }

    @Override
    public int hashCode() {
        return sssTableID != null ? sssTableID.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Ssstable)) {
            return false;
        }
        Ssstable other = (Ssstable) object;
        // With both keys null, two unsaved rows compare equal. Once the database assigns IDs,
        // distinct rows differ by ID even if their ranges and amounts are the same.
        return this.sssTableID == null ? other.sssTableID == null : this.sssTableID.equals(other.sssTableID);
    }

    @Override
    public String toString() {
        return String.valueOf(sssTableID);
    }

    @Override
    public Object getPrimarykey() {
        return sssTableID;
    }

    @Override
    public String getSaveError() {
        // No field is checked, so every instance passes: the doubles cannot be null and the ID is
        // supplied by the database.
        return msgNoError();
    }
}
