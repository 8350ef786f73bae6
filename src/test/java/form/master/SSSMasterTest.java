package form.master;

import static org.junit.jupiter.api.Assertions.assertEquals;

import common.Variables;

import entity.Ssstable;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import support.Db;

/**
 * The SSS window: two rows added, one edited, one deleted, the saved table seen by the payroll
 * rules and shown again on reopening. The table has no required values.
 */
public class SSSMasterTest {

    @Test
    public void rowsAreAddedEditedDeletedAndUsed() throws Exception {
        Db.reset();
        SSSMaster form = Cycle.open(SSSMaster::new);
        JTable table = Db.find(form, "ssstableTable");
        for (Object[] values : new Object[][]{{1e9, 2e9, 100.0, 200.0}, {2e9, 3e9, 300.0, 400.0}}) {
            Db.click(form, "addButton");
            Db.edt(() -> {
                for (int i = 0; i < values.length; i++) {
                    table.setValueAt(values[i], table.getSelectedRow(), i);
                }
            });
            Db.click(form, "saveButton");
        }
        Cycle.select(table, 1e9);
        Db.click(form, "editButton");
        Db.edt(() -> table.setValueAt(150.0, table.getSelectedRow(), 2));
        Db.click(form, "saveButton");
        assertEquals(150.0, Variables.getSssBracket(1.5e9).getEmployeeContribution());
        assertEquals(400.0, Variables.getSssBracket(2.5e9).getEmployerContribution());
        Cycle.select(table, 2e9);
        Db.click(form, "deleteButton");
        Db.edt(() -> form.dispose());

        SSSMaster reopened = Cycle.open(SSSMaster::new);
        JTable shown = Db.find(reopened, "ssstableTable");
        assertEquals(Cycle.count(Ssstable.class), (long) Db.edt(() -> shown.getRowCount()));
        int row = Cycle.select(shown, 1e9);
        assertEquals(150.0, Db.edt(() -> shown.getValueAt(row, 2)));
        assertEquals(-1, Cycle.select(shown, 2e9));
        Db.edt(() -> reopened.dispose());
    }
}
