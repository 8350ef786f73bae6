/*
 * Renames group G1 through the shared Cycle, then adds two rights, each typed into the new last
 * row of the rights grid, and saves. It then removes the first right to check that the stored list
 * shrinks and loses that right.
 */
package form.master;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import entity.Usergroup;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import support.Db;

/**
 * The Access Group window and the rights of a group.
 */
public class UsergroupMasterTest {

    @Test
    public void groupsAreKeptWithTheirRights() throws Exception {
        Db.reset();
        UsergroupMaster form = Cycle.run(UsergroupMaster::new, "usergroupTable", Usergroup.class, new Object[]{"G1", "Group One"}, new Object[]{"G2", "Group Two"}, 1, "First Group");

        Cycle.select(Db.find(form, "usergroupTable"), "G1");
        Db.click(form, "editButton");
        JTable rights = Db.find(form, "rightsTable");
        for (String right : new String[]{"Bank - View", "Branch - View"}) {
            Db.click(form, "addRightButton");
            // The row count minus one addresses the row addRightButton just appended.
            Db.edt(() -> rights.setValueAt(right, rights.getRowCount() - 1, 0));
        }
        Db.click(form, "saveButton");
        Usergroup saved = Db.entityManager().find(Usergroup.class, "G1");
        assertEquals(2, saved.getUsergrouprightsList().size());
        assertTrue(saved.hasRights("Bank - View"));

        Db.click(form, "editButton");
        // Row 0 holds Bank - View, the first right added, so removing it leaves only Branch -
        // View.
        Db.edt(() -> rights.setRowSelectionInterval(0, 0));
        Db.click(form, "removeRightButton");
        Db.click(form, "saveButton");
        saved = Db.entityManager().find(Usergroup.class, "G1");
        assertEquals(1, saved.getUsergrouprightsList().size());
        assertFalse(saved.hasRights("Bank - View"));
        Db.edt(() -> form.dispose());
    }
}
