/*
 * After the shared Cycle renames group G-1, its days grid gets two dated rows, one without a
 * shift, so the save is refused and nothing is stored. Once the shift is set both days are saved.
 * Removing the first then leaves only the Sunday in the database and in the grid.
 */
package form.master;

import static org.junit.jupiter.api.Assertions.assertEquals;

import entity.Shift;
import entity.Shiftgroup;
import entity.Shiftgroupdetail;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import support.Db;

/**
 * The Shift Group window: groups through the cycle, then days added, refused without a shift,
 * saved and removed.
 */
public class ShiftGroupMasterTest {

    @Test
    public void groupsAndTheirDaysAreSaved() throws Exception {
        Db.reset();
        ShiftGroupMaster form = Cycle.run(ShiftGroupMaster::new, "shiftgroupTable", Shiftgroup.class,
                new Object[]{"G-1", "Group One"}, new Object[]{"G-2", "Group Two"}, 1, "Group 1");
        JTable days = Db.find(form, "shiftgroupdetailTable");
        // The REST shift is read through the form's own entity manager and used as the grid's
        // shift value.
        Shift rest = form.getBaseEntityManager().find(Shift.class, "REST");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date saturday = format.parse("2024-01-06");
        Date sunday = format.parse("2024-01-07");

        Cycle.select(Db.find(form, "shiftgroupTable"), "G-1");
        Db.click(form, "editButton");
        // Two blank day rows are added; the first gets a date and a shift, the second only a date.
        Db.click(form, "addDayButton");
        Db.click(form, "addDayButton");
        Db.edt(() -> {
            days.setValueAt(saturday, 0, 0);
            days.setValueAt(rest, 0, 1);
            days.setValueAt(sunday, 1, 0);
        });
        Db.clickLater(form, "saveButton");
        assertEquals(new Shiftgroupdetail().msgValueRequired("Shift"), Db.closeDialog());
        // The refused save stores neither day; the missing shift is then filled in and the same
        // edit saved.
        assertEquals(0, days("G-1").size());
        Db.edt(() -> days.setValueAt(rest, 1, 1));
        Db.click(form, "saveButton");
        assertEquals(2, days("G-1").size());

        Db.click(form, "editButton");
        Db.edt(() -> days.setRowSelectionInterval(0, 0));
        Db.click(form, "removeDayButton");
        Db.click(form, "saveButton");
        List<Shiftgroupdetail> saved = days("G-1");
        assertEquals(1, saved.size());
        assertEquals(sunday, saved.get(0).getDate());
        assertEquals(1, (int) Db.edt(() -> days.getRowCount()));
        Db.edt(() -> form.dispose());
    }

    /**
     * Reads a group's days from the database by the group's code.
     */
    private static List<Shiftgroupdetail> days(String code) {
        return Db.entityManager().createQuery("SELECT d FROM Shiftgroupdetail d WHERE d.shiftGroupCode.shiftGroupCode = :code", Shiftgroupdetail.class)
                .setParameter("code", code).getResultList();
    }
}
