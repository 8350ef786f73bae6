/*
 * Maps a pay period row: an assigned ID, start and end dates and a quincena number that must be 1
 * or 2. Setters report each change through changeSupport. Identity uses the ID, and toString
 * renders the ID with both dates for display.
 */
package entity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "period")
public class Period extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Not generated, so the caller supplies the ID; getSaveError refuses null.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "PeriodID", nullable = false)
    private Integer periodID;
    @Basic(optional = false)
    @Column(name = "PeriodStart", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date periodStart;
    @Basic(optional = false)
    @Column(name = "PeriodEnd", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date periodEnd;
    /**
     * Primitive int, so an unset value is 0, which getSaveError rejects.
     */
    @Basic(optional = false)
    @Column(name = "Quincena", nullable = false)
    private int quincena;

    public Integer getPeriodID() {
        return periodID;
    }

    public void setPeriodID(Integer periodID) {
        Integer oldPeriodID = this.periodID;
        this.periodID = periodID;
        changeSupport.firePropertyChange("periodID", oldPeriodID, periodID);
    }

    public Date getPeriodStart() {
        return periodStart;
    }

    public void setPeriodStart(Date periodStart) {
        Date oldPeriodStart = this.periodStart;
        this.periodStart = periodStart;
        changeSupport.firePropertyChange("periodStart", oldPeriodStart, periodStart);
    }

    public Date getPeriodEnd() {
        return periodEnd;
    }

    public void setPeriodEnd(Date periodEnd) {
        Date oldPeriodEnd = this.periodEnd;
        this.periodEnd = periodEnd;
        changeSupport.firePropertyChange("periodEnd", oldPeriodEnd, periodEnd);
    }

    public int getQuincena() {
        return quincena;
    }

    public void setQuincena(int quincena) {
        int oldQuincena = this.quincena;
        this.quincena = quincena;
        changeSupport.firePropertyChange("quincena", oldQuincena, quincena);
    }

    @Override
    public int hashCode() {
        // All periods without an ID hash to 0 and are equal to one another.
        return periodID != null ? periodID.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Period)) {
            return false;
        }
        Period other = (Period) object;
        return this.periodID == null ? other.periodID == null : this.periodID.equals(other.periodID);
    }

    // "<id>: yyyy-MM-dd - yyyy-MM-dd"
    @Override
    public String toString() {
        // A fresh formatter is built on every call, since SimpleDateFormat keeps mutable state; no
        // instance is shared between calls.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // A null date prints as empty text and a null ID as the text null, so an unsaved period
        // still renders without throwing.
        return periodID + ": " + (periodStart == null ? "" : format.format(periodStart))
                + " - " + (periodEnd == null ? "" : format.format(periodEnd));
    }

    @Override
    public Object getPrimarykey() {
        return periodID;
    }

    @Override
    public String getSaveError() {
        if (periodID == null) {
            return msgValueRequired("Period ID");
        }
        if (periodStart == null) {
            return msgValueRequired("Period Start");
        }
        if (periodEnd == null) {
            return msgValueRequired("Period End");
        }
        // Any value other than 1 or 2, including the default 0, is reported with the missing-value
        // message.
        if (quincena != 1 && quincena != 2) {
            return msgValueRequired("Quincena");
        }
        return msgNoError();
    }
}
