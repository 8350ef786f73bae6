package form.master;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import entity.BaseEntity;

import form.BaseForm;

import java.util.concurrent.Callable;

import javax.swing.JTable;

import support.Db;

/**
 * Runs a list window's cycle through its buttons: two rows added and saved, a cell of the first
 * edited and saved, the second deleted, an empty row refused, then the window reopened and its
 * rows compared with the database. The key is in column 0 and is not edited on Edit.
 */
class Cycle {

    /**
     * Returns the reopened window.
     */
    static <T extends BaseForm> T run(Callable<T> window, String tableName, Class type, Object[] first, Object[] second, int column, Object edited) throws Exception {
        T form = Db.open(window);
        JTable table = Db.find(form, tableName);
        for (Object[] values : new Object[][]{first, second}) {
            Db.click(form, "addButton");
            Db.edt(() -> set(table, values));
            Db.click(form, "saveButton");
        }
        select(table, first[0]);
        Db.click(form, "editButton");
        assertFalse(Db.edt(() -> table.isCellEditable(table.getSelectedRow(), 0)), "the key of a stored row is not edited");
        Db.edt(() -> table.setValueAt(edited, table.getSelectedRow(), column));
        Db.click(form, "saveButton");
        select(table, second[0]);
        Db.click(form, "deleteButton");
        long count = count(type);
        Db.click(form, "addButton");
        Db.clickLater(form, "saveButton");
        assertEquals(((BaseEntity) type.getConstructor().newInstance()).getSaveError(), Db.closeDialog());
        Db.click(form, "cancelButton");
        assertEquals(count, count(type));
        Db.edt(() -> form.dispose());

        T reopened = Db.open(window);
        JTable shown = Db.find(reopened, tableName);
        assertEquals(count, (long) Db.edt(() -> shown.getRowCount()));
        int row = select(shown, first[0]);
        assertEquals(edited, Db.edt(() -> shown.getValueAt(row, column)));
        assertEquals(-1, select(shown, second[0]));
        assertNotNull(Db.entityManager().find(type, first[0]));
        assertNull(Db.entityManager().find(type, second[0]));
        return reopened;
    }

    static void set(JTable table, Object[] values) {
        for (int i = 0; i < values.length; i++) {
            table.setValueAt(values[i], table.getSelectedRow(), i);
        }
    }

    /**
     * Selects the row with the key in column 0; returns its index or -1.
     */
    static int select(JTable table, Object key) throws Exception {
        return Db.edt(() -> {
            for (int i = 0; i < table.getRowCount(); i++) {
                if (key.equals(table.getValueAt(i, 0))) {
                    table.setRowSelectionInterval(i, i);
                    return i;
                }
            }
            return -1;
        });
    }

    static long count(Class type) {
        return (Long) Db.entityManager().createQuery("SELECT COUNT(e) FROM " + type.getSimpleName() + " e").getSingleResult();
    }
}
