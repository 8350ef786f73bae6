/*
 * Maps one row of the series table, keyed by a text prefix and carrying an int lastNumber. Each
 * setter stores the new value and then passes old and new values to the inherited changeSupport,
 * so bound listeners see every edit. equals, hashCode, toString and getPrimarykey all work from
 * the prefix. getSaveError accepts an instance only when the prefix is non-empty.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "series")
public class Series extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "Prefix", nullable = false, length = 15)
    private String prefix;
    /**
     * Primitive int, so a new instance starts at 0 and can never be null, which is why
     * getSaveError does not check it.
     */
    @Basic(optional = false)
    @Column(name = "LastNumber", nullable = false)
    private int lastNumber;

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        String oldPrefix = this.prefix;
        this.prefix = prefix;
        changeSupport.firePropertyChange("prefix", oldPrefix, prefix);
    }

    public int getLastNumber() {
        return lastNumber;
    }

    public void setLastNumber(int lastNumber) {
        int oldLastNumber = this.lastNumber;
        this.lastNumber = lastNumber;
        changeSupport.firePropertyChange("lastNumber", oldLastNumber, lastNumber);
    }

    @Override
    public int hashCode() {
        return prefix != null ? prefix.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Series)) {
            return false;
        }
        Series other = (Series) object;
        return this.prefix == null ? other.prefix == null : this.prefix.equals(other.prefix);
    }

    @Override
    public String toString() {
        return prefix;
    }

    @Override
    public Object getPrimarykey() {
        return prefix;
    }

    @Override
    public String getSaveError() {
        // Only null and the zero-length string are refused here; a prefix longer than the
        // 15-character column still passes this check.
        if (prefix == null || prefix.isEmpty()) {
            return msgValueRequired("Prefix");
        }
        return msgNoError();
    }
}
