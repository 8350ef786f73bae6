/*
 * Maps a section row keyed by a caller-assigned code, with a required description. Setters fire
 * change events through changeSupport, and equality, hashing, toString and the primary key all use
 * the code.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "section")
public class Section extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Not generated, so it must be set before saving; the column allows up to 15 characters.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "SectionCode", nullable = false, length = 15)
    private String sectionCode;
    @Basic(optional = false)
    @Column(name = "Description", nullable = false, length = 50)
    private String description;

    public String getSectionCode() {
        return sectionCode;
    }

    public void setSectionCode(String sectionCode) {
        String oldSectionCode = this.sectionCode;
        this.sectionCode = sectionCode;
        changeSupport.firePropertyChange("sectionCode", oldSectionCode, sectionCode);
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
        return sectionCode != null ? sectionCode.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Section)) {
            return false;
        }
        Section other = (Section) object;
        return this.sectionCode == null ? other.sectionCode == null : this.sectionCode.equals(other.sectionCode);
    }

    @Override
    public String toString() {
        // Returns the bare code, which is null on a new instance.
        return sectionCode;
    }

    @Override
    public Object getPrimarykey() {
        return sectionCode;
    }

    @Override
    public String getSaveError() {
        // Blank and null values both fail; the first failing field's message is returned.
        if (sectionCode == null || sectionCode.isEmpty()) {
            return msgValueRequired("Company Code");
        }
        if (description == null || description.isEmpty()) {
            return msgValueRequired("Description");
        }
        return msgNoError();
    }
}
