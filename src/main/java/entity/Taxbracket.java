/*
 * Maps a row of the taxbracket table: an Integer key plus eight numbered amount columns and eight
 * numbered percentage columns, all non-null doubles. The key has no @GeneratedValue, so the caller
 * must assign it before saving, which is why getSaveError refuses a null taxBracketID. Every
 * setter stores the value and then passes old and new values to the inherited changeSupport under
 * a property name matching the field. Equality, hashing and toString rest on the key alone.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "taxbracket")
public class Taxbracket extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Assigned by the application, not by the database. Two brackets given the same ID are equal
     * here and would collide on the primary key when saved.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "TaxBracketID", nullable = false)
    private Integer taxBracketID;
    /**
     * Amount1 to Amount8 and the Percentage columns are primitives that default to 0.0. An
     * unfilled bracket therefore saves with zeros rather than failing the non-null columns.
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
    /**
     * No scale or conversion is applied on set or get; each percentage comes back exactly as it
     * was stored.
     */
    @Basic(optional = false)
    @Column(name = "Percentage1", nullable = false)
    private double percentage1;
    @Basic(optional = false)
    @Column(name = "Percentage2", nullable = false)
    private double percentage2;
    @Basic(optional = false)
    @Column(name = "Percentage3", nullable = false)
    private double percentage3;
    @Basic(optional = false)
    @Column(name = "Percentage4", nullable = false)
    private double percentage4;
    @Basic(optional = false)
    @Column(name = "Percentage5", nullable = false)
    private double percentage5;
    @Basic(optional = false)
    @Column(name = "Percentage6", nullable = false)
    private double percentage6;
    @Basic(optional = false)
    @Column(name = "Percentage7", nullable = false)
    private double percentage7;
    @Basic(optional = false)
    @Column(name = "Percentage8", nullable = false)
    private double percentage8;

    public Integer getTaxBracketID() {
        return taxBracketID;
    }

    /**
     * Changing the key on an instance changes its hashCode. An instance already held in a
     * hash-based collection may then no longer be found there.
     */
    public void setTaxBracketID(Integer taxBracketID) {
        Integer oldTaxBracketID = this.taxBracketID;
        this.taxBracketID = taxBracketID;
        changeSupport.firePropertyChange("taxBracketID", oldTaxBracketID, taxBracketID);
    }

    public double getAmount1() {
        return amount1;
    }

    /**
     * The property name passed to firePropertyChange matches the field name, so listeners bound to
     * "amount1" receive it. The same pattern repeats for each amount and percentage.
     */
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

    public double getPercentage1() {
        return percentage1;
    }

    /**
     * The field is assigned before the event fires, so a listener that reads the getter during the
     * event already sees the new value.
     */
    public void setPercentage1(double percentage1) {
        double oldPercentage1 = this.percentage1;
        this.percentage1 = percentage1;
        changeSupport.firePropertyChange("percentage1", oldPercentage1, percentage1);
    }

    public double getPercentage2() {
        return percentage2;
    }

    public void setPercentage2(double percentage2) {
        double oldPercentage2 = this.percentage2;
        this.percentage2 = percentage2;
        changeSupport.firePropertyChange("percentage2", oldPercentage2, percentage2);
    }

    public double getPercentage3() {
        return percentage3;
    }

    public void setPercentage3(double percentage3) {
        double oldPercentage3 = this.percentage3;
        this.percentage3 = percentage3;
        changeSupport.firePropertyChange("percentage3", oldPercentage3, percentage3);
    }

    public double getPercentage4() {
        return percentage4;
    }

    public void setPercentage4(double percentage4) {
        double oldPercentage4 = this.percentage4;
        this.percentage4 = percentage4;
        changeSupport.firePropertyChange("percentage4", oldPercentage4, percentage4);
    }

    public double getPercentage5() {
        return percentage5;
    }

    public void setPercentage5(double percentage5) {
        double oldPercentage5 = this.percentage5;
        this.percentage5 = percentage5;
        changeSupport.firePropertyChange("percentage5", oldPercentage5, percentage5);
    }

    public double getPercentage6() {
        return percentage6;
    }

    public void setPercentage6(double percentage6) {
        double oldPercentage6 = this.percentage6;
        this.percentage6 = percentage6;
        changeSupport.firePropertyChange("percentage6", oldPercentage6, percentage6);
    }

    public double getPercentage7() {
        return percentage7;
    }

    public void setPercentage7(double percentage7) {
        double oldPercentage7 = this.percentage7;
        this.percentage7 = percentage7;
        changeSupport.firePropertyChange("percentage7", oldPercentage7, percentage7);
    }

    public double getPercentage8() {
        return percentage8;
    }

    public void setPercentage8(double percentage8) {
        double oldPercentage8 = this.percentage8;
        this.percentage8 = percentage8;
        changeSupport.firePropertyChange("percentage8", oldPercentage8, percentage8);
    }

    @Override
    public int hashCode() {
        // A null key hashes to 0; otherwise Integer.hashCode returns the int itself, so bracket 3
        // hashes to 3.
        return taxBracketID != null ? taxBracketID.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Taxbracket)) {
            return false;
        }
        Taxbracket other = (Taxbracket) object;
        // Compares keys only: two brackets with ID 3 are equal even if every amount and percentage
        // differs.
        return this.taxBracketID == null ? other.taxBracketID == null : this.taxBracketID.equals(other.taxBracketID);
    }

    @Override
    public String toString() {
        // String.valueOf prints the key, or "null" when it has not been assigned.
        return String.valueOf(taxBracketID);
    }

    @Override
    public Object getPrimarykey() {
        return taxBracketID;
    }

    @Override
    public String getSaveError() {
        // Only the key is checked. With taxBracketID null the message names Tax Bracket ID;
        // otherwise the bracket passes whatever its amounts hold.
        if (taxBracketID == null) {
            return msgValueRequired("Tax Bracket ID");
        }
        return msgNoError();
    }
}
