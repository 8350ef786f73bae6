/*
 * JPA entity for a department, keyed by a code the user types in and holding a required
 * description. Each setter fires a property change through BaseEntity for bound views. Equality,
 * hash and toString depend only on the code, and getSaveError rejects a null or empty code or
 * description.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "department")
public class Department extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The key is user-entered rather than generated, so saving without it fails validation first.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "DepartmentCode", nullable = false, length = 15)
    private String departmentCode;
    @Basic(optional = false)
    @Column(name = "Description", nullable = false, length = 50)
    private String description;

    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        String oldDepartmentCode = this.departmentCode;
        this.departmentCode = departmentCode;
        changeSupport.firePropertyChange("departmentCode", oldDepartmentCode, departmentCode);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String oldDescription = this.description;
        this.description = description;
        changeSupport.firePropertyChange("description", oldDescription, description);
    }

    @Override
    public int hashCode() {
        // The hash follows the code, so changing the code of a department held in a hash set
        // leaves it in the wrong bucket.
        return departmentCode != null ? departmentCode.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Department)) {
            return false;
        }
        Department other = (Department) object;
        // Comparison is case-sensitive and ignores the description. Two departments with null
        // codes compare equal.
        return this.departmentCode == null ? other.departmentCode == null : this.departmentCode.equals(other.departmentCode);
    }

    @Override
    public String toString() {
        // Returns the code, which is null for a department not yet filled in.
        return departmentCode;
    }

    @Override
    public Object getPrimarykey() {
        return departmentCode;
    }

    @Override
    public String getSaveError() {
        // Checks the code first and the description second, and returns only the first message.
        // Lengths beyond the column limits are not checked here.
        if (departmentCode == null || departmentCode.isEmpty()) {
            return msgValueRequired("Department Code");
        }
        if (description == null || description.isEmpty()) {
            return msgValueRequired("Description");
        }
        return msgNoError();
    }
}
