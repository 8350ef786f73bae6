/*
 * Shows Department rows in the CodeMaster code-and-description table, using the departmentCode
 * property.
 */
package form.master;

import entity.Department;

/**
 * The Department codes.
 */
public class DepartmentMaster extends CodeMaster {

    public DepartmentMaster() {
        super(Department.class, "departmentCode");
    }
}
