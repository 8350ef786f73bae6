/*
 * JPA entity for an adjustment type, keyed by a code the user enters. It holds a description, a
 * one-character type and two flags, taxable and deduction. Setters fire property changes for bound
 * views. Equality, hash and toString all use the code alone, and getSaveError checks the required
 * text fields and the type.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "adjustmenttype")
public class Adjustmenttype extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The key is not generated, so it must be set before saving, and two types with the same code
     * are the same row.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "AdjustmentTypeCode", nullable = false, length = 15)
    private String adjustmentTypeCode;
    @Basic(optional = false)
    @Column(name = "Description", nullable = false, length = 50)
    private String description;
    /**
     * The type is a nullable Character in Java even though the column is not nullable, so
     * getSaveError checks it explicitly.
     */
    @Basic(optional = false)
    @Column(name = "Type", nullable = false)
    private Character type;
    /**
     * The two boolean flags default to false and need no check before saving.
     */
    @Basic(optional = false)
    @Column(name = "Taxable", nullable = false)
    private boolean taxable;
    @Basic(optional = false)
    @Column(name = "Deduction", nullable = false)
    private boolean deduction;

    public String getAdjustmentTypeCode() {
        return adjustmentTypeCode;
    }

    public void setAdjustmentTypeCode(String adjustmentTypeCode) {
        String oldAdjustmentTypeCode = this.adjustmentTypeCode;
        this.adjustmentTypeCode = adjustmentTypeCode;
        changeSupport.firePropertyChange("adjustmentTypeCode", oldAdjustmentTypeCode, adjustmentTypeCode);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String oldDescription = this.description;
        this.description = description;
        changeSupport.firePropertyChange("description", oldDescription, description);
    }

    public Character getType() {
        return type;
    }

    public void setType(Character type) {
        Character oldType = this.type;
        this.type = type;
        changeSupport.firePropertyChange("type", oldType, type);
    }

    public boolean isTaxable() {
        return taxable;
    }

    public void setTaxable(boolean taxable) {
        boolean oldTaxable = this.taxable;
        this.taxable = taxable;
        changeSupport.firePropertyChange("taxable", oldTaxable, taxable);
    }

    public boolean isDeduction() {
        return deduction;
    }

    public void setDeduction(boolean deduction) {
        boolean oldDeduction = this.deduction;
        this.deduction = deduction;
        changeSupport.firePropertyChange("deduction", oldDeduction, deduction);
    }

    @Override
    public int hashCode() {
        return adjustmentTypeCode != null ? adjustmentTypeCode.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Adjustmenttype)) {
            return false;
        }
        Adjustmenttype other = (Adjustmenttype) object;
        // Comparison is case-sensitive, so "Bonus" and "BONUS" are different types.
        return this.adjustmentTypeCode == null ? other.adjustmentTypeCode == null : this.adjustmentTypeCode.equals(other.adjustmentTypeCode);
    }

    @Override
    public String toString() {
        // Returns the code itself, which is null for a new, unfilled type.
        return adjustmentTypeCode;
    }

    @Override
    public Object getPrimarykey() {
        return adjustmentTypeCode;
    }

    @Override
    public String getSaveError() {
        // Empty text is rejected as well as null. The column lengths of 15 and 50 characters are
        // not checked here.
        if (adjustmentTypeCode == null || adjustmentTypeCode.isEmpty()) {
            return msgValueRequired("Adjustment Type Code");
        }
        if (description == null || description.isEmpty()) {
            return msgValueRequired("Description");
        }
        // Reached only when code and description are present, since the first failing check
        // returns its message.
        if (type == null) {
            return msgValueRequired("Type");
        }
        return msgNoError();
    }
}
