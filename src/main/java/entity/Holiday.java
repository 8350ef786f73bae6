/*
 * Maps one holiday row keyed by its calendar date, with a type of up to 10 characters and a
 * description of up to 50. Setters fire changes through the inherited changeSupport. Equality and
 * hashing follow the date, and getSaveError requires all three fields.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "holiday")
public class Holiday extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "Date", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date date;
    @Basic(optional = false)
    @Column(name = "Type", nullable = false, length = 10)
    private String type;
    @Basic(optional = false)
    @Column(name = "Description", nullable = false, length = 50)
    private String description;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        Date oldDate = this.date;
        this.date = date;
        changeSupport.firePropertyChange("date", oldDate, date);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        String oldType = this.type;
        this.type = type;
        changeSupport.firePropertyChange("type", oldType, type);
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
        return date != null ? date.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Holiday)) {
            return false;
        }
        Holiday other = (Holiday) object;
        // Compares java.util.Date values, so two dates on the same day but with different times
        // are not equal.
        return this.date == null ? other.date == null : this.date.equals(other.date);
    }

    @Override
    public String toString() {
        // Returns the description, which is null on a new holiday.
        return description;
    }

    @Override
    public Object getPrimarykey() {
        return date;
    }

    @Override
    public String getSaveError() {
        if (date == null) {
            return msgValueRequired("Date");
        }
        if (type == null || type.isEmpty()) {
            return msgValueRequired("Type");
        }
        if (description == null || description.isEmpty()) {
            return msgValueRequired("Description");
        }
        return msgNoError();
    }
}
