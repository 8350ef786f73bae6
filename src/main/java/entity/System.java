/*
 * Maps the system table, a row keyed by a Boolean that carries an optional version string. Because
 * this class is named System and lives in package entity, the simple name System refers to it
 * throughout that package. Code there must therefore write java.lang.System in full. toString
 * returns the version, not the key, and getSaveError requires a non-empty version even though the
 * column allows null.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "system")
public class System extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "SystemID", nullable = false)
    private Boolean systemID;
    @Column(name = "Version", length = 10)
    private String version;

    public System() {
    }

    /**
     * Sets the key field directly, bypassing setSystemID, so no change event is fired.
     */
    public System(Boolean systemID) {
        this.systemID = systemID;
    }

    public Boolean getSystemID() {
        return systemID;
    }

    public void setSystemID(Boolean systemID) {
        Boolean oldSystemID = this.systemID;
        this.systemID = systemID;
        changeSupport.firePropertyChange("systemID", oldSystemID, systemID);
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        String oldVersion = this.version;
        this.version = version;
        changeSupport.firePropertyChange("version", oldVersion, version);
    }

    @Override
    public int hashCode() {
        // The hash and equals both use only the Boolean key, so a null key hashes to 0 and two
        // keyless instances are equal.
        return systemID != null ? systemID.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof System)) {
            return false;
        }
        System other = (System) object;
        return this.systemID == null ? other.systemID == null : this.systemID.equals(other.systemID);
    }

    @Override
    public String toString() {
        // Returns the version text rather than the key, so an instance without a version prints as
        // null.
        return version;
    }

    @Override
    public Object getPrimarykey() {
        return systemID;
    }

    @Override
    public String getSaveError() {
        if (version == null || version.isEmpty()) {
            return msgValueRequired("Version");
        }
        return msgNoError();
    }
}
