/*
 * Maps one row of a table that pairs a salary range, given as from and to amounts, with an
 * employee share and an employer share. The ID comes from the database identity column. Setters
 * report each change through changeSupport, and identity, hashing and toString use that ID.
 * Nothing in this class looks a row up by salary or computes a share from it, and getSaveError
 * accepts every row.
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
@Table(name = "philhealthtable")
public class Philhealthtable extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Null until the row is inserted, so new rows hash to 0 and are equal to one another until
     * then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "PhilhealthTableID", nullable = false)
    private Integer philhealthTableID;
    /**
     * Primitive doubles: unset amounts are 0.0, never null, so a new row is stored with 0.0 in any
     * column not set.
     */
    @Basic(optional = false)
    @Column(name = "SalaryFrom", nullable = false)
    private double salaryFrom;
    @Basic(optional = false)
    @Column(name = "SalaryTo", nullable = false)
    private double salaryTo;
    @Basic(optional = false)
    @Column(name = "EmployeeShare", nullable = false)
    private double employeeShare;
    @Basic(optional = false)
    @Column(name = "EmployerShare", nullable = false)
    private double employerShare;

    public Integer getPhilhealthTableID() {
        return philhealthTableID;
    }

    public void setPhilhealthTableID(Integer philhealthTableID) {
        Integer oldPhilhealthTableID = this.philhealthTableID;
        this.philhealthTableID = philhealthTableID;
        changeSupport.firePropertyChange("philhealthTableID", oldPhilhealthTableID, philhealthTableID);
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

    public double getEmployeeShare() {
        return employeeShare;
    }

    public void setEmployeeShare(double employeeShare) {
        double oldEmployeeShare = this.employeeShare;
        this.employeeShare = employeeShare;
        changeSupport.firePropertyChange("employeeShare", oldEmployeeShare, employeeShare);
    }

    public double getEmployerShare() {
        return employerShare;
    }

    public void setEmployerShare(double employerShare) {
        double oldEmployerShare = this.employerShare;
        this.employerShare = employerShare;
        changeSupport.firePropertyChange("employerShare", oldEmployerShare, employerShare);
    }

    @Override
    public int hashCode() {
        return philhealthTableID != null ? philhealthTableID.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Philhealthtable)) {
            return false;
        }
        Philhealthtable other = (Philhealthtable) object;
        return this.philhealthTableID == null ? other.philhealthTableID == null : this.philhealthTableID.equals(other.philhealthTableID);
    }

    @Override
    public String toString() {
        // String.valueOf prints the text null for a new row rather than throwing.
        return String.valueOf(philhealthTableID);
    }

    @Override
    public Object getPrimarykey() {
        return philhealthTableID;
    }

    @Override
    public String getSaveError() {
        // No checks run: any range and any shares pass, with no ordering test between from and to
        // and no sign test on the amounts.
        return msgNoError();
    }
}
