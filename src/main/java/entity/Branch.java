/*
 * JPA entity for a branch, keyed by a user-entered code with a required description. Setters fire
 * property changes so bound views refresh. Equality, hash and toString go by the code only, and
 * getSaveError rejects a null or empty code or description.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "branch")
public class Branch extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The primary key is assigned by the user, not generated, so it has to be set before saving.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "BranchCode", nullable = false, length = 15)
    private String branchCode;
    @Basic(optional = false)
    @Column(name = "Description", nullable = false, length = 50)
    private String description;

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        String oldBranchCode = this.branchCode;
        this.branchCode = branchCode;
        changeSupport.firePropertyChange("branchCode", oldBranchCode, branchCode);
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
        // A branch without a code hashes to 0.
        return branchCode != null ? branchCode.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Branch)) {
            return false;
        }
        Branch other = (Branch) object;
        // Codes are compared case-sensitively, and the description plays no part. Two branches
        // with null codes are equal.
        return this.branchCode == null ? other.branchCode == null : this.branchCode.equals(other.branchCode);
    }

    @Override
    public String toString() {
        // Returns the code, so a new branch with no code shows as null.
        return branchCode;
    }

    @Override
    public Object getPrimarykey() {
        return branchCode;
    }

    @Override
    public String getSaveError() {
        // Only the first missing field is reported, checking the code before the description.
        // Column lengths are left to the database.
        if (branchCode == null || branchCode.isEmpty()) {
            return msgValueRequired("Branch Code");
        }
        if (description == null || description.isEmpty()) {
            return msgValueRequired("Description");
        }
        return msgNoError();
    }
}
