/*
 * Maps one row of the dtr table: a database-generated ID, an ID number of at most 15 characters
 * and a full timestamp. Each setter stores the new value and then fires a change through the
 * inherited changeSupport with the old and new value. getSaveError reports the first required
 * field that is missing before a save.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "dtr")
public class Dtr extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "DtrID", nullable = false)
    private Integer dtrID;
    @Basic(optional = false)
    @Column(name = "IDNo", nullable = false, length = 15)
    private String idNo;
    @Basic(optional = false)
    @Column(name = "Date", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date date;

    public Integer getDtrID() {
        return dtrID;
    }

    public void setDtrID(Integer dtrID) {
        Integer oldDtrID = this.dtrID;
        this.dtrID = dtrID;
        changeSupport.firePropertyChange("dtrID", oldDtrID, dtrID);
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        String oldIdNo = this.idNo;
        this.idNo = idNo;
        changeSupport.firePropertyChange("idNo", oldIdNo, idNo);
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        Date oldDate = this.date;
        this.date = date;
        changeSupport.firePropertyChange("date", oldDate, date);
    }

    @Override
    public int hashCode() {
        // Unsaved rows, whose ID is still null, all hash to 0.
        return dtrID != null ? dtrID.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Dtr)) {
            return false;
        }
        Dtr other = (Dtr) object;
        // Two instances whose IDs are both null compare equal, which matches their shared hash of
        // 0.
        return this.dtrID == null ? other.dtrID == null : this.dtrID.equals(other.dtrID);
    }

    @Override
    public String toString() {
        return String.valueOf(dtrID);
    }

    @Override
    public Object getPrimarykey() {
        return dtrID;
    }

    @Override
    public String getSaveError() {
        if (idNo == null || idNo.isEmpty()) {
            return msgValueRequired("ID No.");
        }
        if (date == null) {
            return msgValueRequired("Date");
        }
        return msgNoError();
    }
}
