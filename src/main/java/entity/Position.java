/*
 * Maps a position row keyed by a caller-assigned code, with a required description. Setters fire
 * change events, and identity, hashing, toString and the primary key all use the code.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "\"position\"")
public class Position extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "PositionCode", nullable = false, length = 15)
    private String positionCode;
    @Basic(optional = false)
    @Column(name = "Description", nullable = false, length = 50)
    private String description;

    public String getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(String positionCode) {
        String oldPositionCode = this.positionCode;
        this.positionCode = positionCode;
        changeSupport.firePropertyChange("positionCode", oldPositionCode, positionCode);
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
        // Instances without a code all hash to 0 and are equal to one another.
        return positionCode != null ? positionCode.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Position)) {
            return false;
        }
        Position other = (Position) object;
        return this.positionCode == null ? other.positionCode == null : this.positionCode.equals(other.positionCode);
    }

    @Override
    public String toString() {
        return positionCode;
    }

    @Override
    public Object getPrimarykey() {
        return positionCode;
    }

    @Override
    public String getSaveError() {
        // Empty strings count as missing; the code is checked before the description, and only the
        // first failure is reported.
        if (positionCode == null || positionCode.isEmpty()) {
            return msgValueRequired("Position Code");
        }
        if (description == null || description.isEmpty()) {
            return msgValueRequired("Description");
        }
        return msgNoError();
    }
}
