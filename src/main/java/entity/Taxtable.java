/*
 * Maps one row of the taxtable table: a required status string of up to ten characters is the
 * primary key, and eight required double amounts belong to it. Each setter stores the new value
 * and then reports the old and new pair through the inherited changeSupport, so bound components
 * follow edits. Equality, hashing, toString and getPrimarykey all rest on the status alone, and
 * getSaveError checks only that the status is filled in before a save.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "taxtable")
public class Taxtable extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Assigned by the caller, not generated, so a new row has no key until one is typed in; the
     * column allows at most ten characters.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "WtaxStatus", nullable = false, length = 10)
    private String wtaxStatus;
    /**
     * The amounts are primitives, so a new row starts at 0.0 in all eight and can never write a
     * null into these non-null columns.
     */
    @Basic(optional = false)
    @Column(name = "Amount1", nullable = false)
    private double amount1;
    @Basic(optional = false)
    @Column(name = "Amount2", nullable = false)
    private double amount2;
    @Basic(optional = false)
    @Column(name = "Amount3", nullable = false)
    private double amount3;
    @Basic(optional = false)
    @Column(name = "Amount4", nullable = false)
    private double amount4;
    @Basic(optional = false)
    @Column(name = "Amount5", nullable = false)
    private double amount5;
    @Basic(optional = false)
    @Column(name = "Amount6", nullable = false)
    private double amount6;
    @Basic(optional = false)
    @Column(name = "Amount7", nullable = false)
    private double amount7;
    @Basic(optional = false)
    @Column(name = "Amount8", nullable = false)
    private double amount8;

    public String getWtaxStatus() {
        return wtaxStatus;
    }

    public void setWtaxStatus(String wtaxStatus) {
        // The old value is read before the assignment so the event carries both; the doubles are
        // boxed, and an old and new value that are equal fire no event.
        String oldWtaxStatus = this.wtaxStatus;
        this.wtaxStatus = wtaxStatus;
        changeSupport.firePropertyChange("wtaxStatus", oldWtaxStatus, wtaxStatus);
    }

    public double getAmount1() {
        return amount1;
    }

    public void setAmount1(double amount1) {
        double oldAmount1 = this.amount1;
        this.amount1 = amount1;
        changeSupport.firePropertyChange("amount1", oldAmount1, amount1);
    }

    public double getAmount2() {
        return amount2;
    }

    public void setAmount2(double amount2) {
        double oldAmount2 = this.amount2;
        this.amount2 = amount2;
        changeSupport.firePropertyChange("amount2", oldAmount2, amount2);
    }

    public double getAmount3() {
        return amount3;
    }

    public void setAmount3(double amount3) {
        double oldAmount3 = this.amount3;
        this.amount3 = amount3;
        changeSupport.firePropertyChange("amount3", oldAmount3, amount3);
    }

    public double getAmount4() {
        return amount4;
    }

    public void setAmount4(double amount4) {
        double oldAmount4 = this.amount4;
        this.amount4 = amount4;
        changeSupport.firePropertyChange("amount4", oldAmount4, amount4);
    }

    public double getAmount5() {
        return amount5;
    }

    public void setAmount5(double amount5) {
        double oldAmount5 = this.amount5;
        this.amount5 = amount5;
        changeSupport.firePropertyChange("amount5", oldAmount5, amount5);
    }

    public double getAmount6() {
        return amount6;
    }

    public void setAmount6(double amount6) {
        double oldAmount6 = this.amount6;
        this.amount6 = amount6;
        changeSupport.firePropertyChange("amount6", oldAmount6, amount6);
    }

    public double getAmount7() {
        return amount7;
    }

    public void setAmount7(double amount7) {
        double oldAmount7 = this.amount7;
        this.amount7 = amount7;
        changeSupport.firePropertyChange("amount7", oldAmount7, amount7);
    }

    public double getAmount8() {
        return amount8;
    }

    public void setAmount8(double amount8) {
        double oldAmount8 = this.amount8;
        this.amount8 = amount8;
        changeSupport.firePropertyChange("amount8", oldAmount8, amount8);
    }

    @Override
    public int hashCode() {
        // Matches equals: only the key counts, and a row with no key hashes to 0.
        return wtaxStatus != null ? wtaxStatus.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Taxtable)) {
            return false;
        }
        Taxtable other = (Taxtable) object;
        // Two rows that both lack a key compare equal; otherwise the strings are compared exactly,
        // case included.
        return this.wtaxStatus == null ? other.wtaxStatus == null : this.wtaxStatus.equals(other.wtaxStatus);
    }

    @Override
    public String toString() {
        // String.valueOf turns a missing key into the text null instead of throwing.
        return String.valueOf(wtaxStatus);
    }

    @Override
    public Object getPrimarykey() {
        return wtaxStatus;
    }

    @Override
    public String getSaveError() {
        // Rejects both null and the empty string; the amounts need no check since they cannot be
        // null.
        if (wtaxStatus == null || wtaxStatus.isEmpty()) {
            return msgValueRequired("Tax Status");
        }
        return msgNoError();
    }
}
