/*
 * Composite key of employee code and calendar date, embedded in Employeeshift. Its setters fire no
 * change events. Equality compares both parts, with null matching only null.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Embeddable
public class EmployeeshiftPK implements Serializable {

    private static final long serialVersionUID = 1L;
    @Basic(optional = false)
    @Column(name = "EmployeeCode", nullable = false, length = 15)
    private String employeeCode;
    @Basic(optional = false)
    @Column(name = "Date", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date date;

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The two part hashes are added, so a key of "A" with a null date hashes to 65, the hash
        // of "A".
        hash += (employeeCode != null ? employeeCode.hashCode() : 0);
        hash += (date != null ? date.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof EmployeeshiftPK)) {
            return false;
        }
        EmployeeshiftPK other = (EmployeeshiftPK) object;
        return (employeeCode == null ? other.employeeCode == null : employeeCode.equals(other.employeeCode))
                && (date == null ? other.date == null : date.equals(other.date));
    }

    @Override
    public String toString() {
        return employeeCode + ", " + date;
    }
}
