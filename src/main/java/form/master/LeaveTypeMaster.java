/*
 * Shows Leavetype rows in the CodeMaster code-and-description table, using the leaveTypeCode
 * property.
 */
package form.master;

import entity.Leavetype;

/**
 * The Leavetype codes.
 */
public class LeaveTypeMaster extends CodeMaster {

    public LeaveTypeMaster() {
        super(Leavetype.class, "leaveTypeCode");
    }
}
