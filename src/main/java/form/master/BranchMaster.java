/*
 * Shows Branch rows in the CodeMaster code-and-description table, using the branchCode property.
 */
package form.master;

import entity.Branch;

/**
 * The Branch codes.
 */
public class BranchMaster extends CodeMaster {

    public BranchMaster() {
        super(Branch.class, "branchCode");
    }
}
