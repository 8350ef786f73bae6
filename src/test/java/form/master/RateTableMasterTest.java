/*
 * Drives the SSS and Philhealth grids through one helper. Two adjoining rows are added and the
 * first row's column 2 is changed. A check then runs against Variables, the second row is deleted,
 * and the reopened grid is compared with the stored count and the edit.
 */
package form.master;

import static org.junit.jupiter.api.Assertions.assertEquals;

import common.Variables;

import entity.Philhealthtable;
import entity.Ssstable;

import java.util.concurrent.Callable;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import support.Db;

/**
 * The SSS and Philhealth windows: two rows added, one edited, one deleted, the saved table seen by
 * the payroll rules and shown again on reopening. The tables have no required values.
 */
public class RateTableMasterTest {

    @Test
    public void sssRowsAreAddedEditedDeletedAndUsed() throws Exception {
        run(SSSMaster::new, "ssstableTable", Ssstable.class, () -> {
            // 1.5e9 falls in the first row, whose column 2 was edited to 150; 2.5e9 falls in the
            // second row, whose column 3 is 400.
            assertEquals(150.0, Variables.getSssBracket(1.5e9).getEmployeeContribution());
            assertEquals(400.0, Variables.getSssBracket(2.5e9).getEmployerContribution());
        });
    }

    @Test
    public void philhealthRowsAreAddedEditedDeletedAndUsed() throws Exception {
        run(PhilhealthMaster::new, "philhealthtableTable", Philhealthtable.class, () -> {
            assertEquals(150.0, Variables.getPhilhealthBracket(1.5e9).getEmployeeShare());
            assertEquals(400.0, Variables.getPhilhealthBracket(2.5e9).getEmployerShare());
        });
    }

    /**
     * usedByRules runs after the edit but before the delete, so both rows are still stored when
     * the lookups run.
     */
    private static <T extends form.BaseForm> void run(Callable<T> window, String tableName, Class type, Runnable usedByRules) throws Exception {
        Db.reset();
        T form = Db.open(window);
        JTable table = Db.find(form, tableName);
        for (Object[] values : new Object[][]{{1e9, 2e9, 100.0, 200.0}, {2e9, 3e9, 300.0, 400.0}}) {
            Db.click(form, "addButton");
            Db.edt(() -> Cycle.set(table, values));
            Db.click(form, "saveButton");
        }
        // Rows are selected by the lower bound in column 0.
        Cycle.select(table, 1e9);
        Db.click(form, "editButton");
        Db.edt(() -> table.setValueAt(150.0, table.getSelectedRow(), 2));
        Db.click(form, "saveButton");
        usedByRules.run();
        Cycle.select(table, 2e9);
        Db.click(form, "deleteButton");
        Db.edt(() -> form.dispose());

        T reopened = Db.open(window);
        JTable shown = Db.find(reopened, tableName);
        // Compares against the stored count, so the deleted row must be gone from both the grid
        // and the database.
        assertEquals(Cycle.count(type), (long) Db.edt(() -> shown.getRowCount()));
        int row = Cycle.select(shown, 1e9);
        assertEquals(150.0, Db.edt(() -> shown.getValueAt(row, 2)));
        assertEquals(-1, Cycle.select(shown, 2e9));
        Db.edt(() -> reopened.dispose());
    }
}
