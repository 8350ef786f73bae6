/*
 * JPA entity for a bank, keyed by a code the user enters and carrying a required description.
 * Setters fire property changes for bound views. Equality, hash and toString rely on the code
 * alone, and getSaveError requires both fields to be non-empty.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "bank")
public class Bank extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The code is the primary key and is not generated, so it must be filled in before saving.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "BankCode", nullable = false, length = 15)
    private String bankCode;
    @Basic(optional = false)
    @Column(name = "Description", nullable = false, length = 50)
    private String description;

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        String oldBankCode = this.bankCode;
        this.bankCode = bankCode;
        changeSupport.firePropertyChange("bankCode", oldBankCode, bankCode);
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
        // Two banks with the same code hash alike even if their descriptions differ.
        return bankCode != null ? bankCode.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Bank)) {
            return false;
        }
        Bank other = (Bank) object;
        // Comparison is case-sensitive and ignores the description. Two banks with null codes
        // compare equal.
        return this.bankCode == null ? other.bankCode == null : this.bankCode.equals(other.bankCode);
    }

    @Override
    public String toString() {
        // Shows the code rather than the description, and null for a new bank.
        return bankCode;
    }

    @Override
    public Object getPrimarykey() {
        return bankCode;
    }

    @Override
    public String getSaveError() {
        // Empty text fails as well as null. The 15- and 50-character column limits are not checked
        // here.
        if (bankCode == null || bankCode.isEmpty()) {
            return msgValueRequired("Bank Code");
        }
        if (description == null || description.isEmpty()) {
            return msgValueRequired("Description");
        }
        return msgNoError();
    }
}
