/*
 * Checks the Leaves window. Saving a row with no employee must be refused with a message, and the
 * blank row is then cancelled. Two one-day leaves of the same employee and leave type are then
 * added and saved one at a time. Both must be stored under a single Employeeleave, keeping the
 * paid flag and status.
 */
package form.transaction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import entity.Employee;
import entity.Employeeleave;
import entity.Leaves;
import entity.Leavetype;

import java.sql.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import support.Db;
import support.Fixtures;

/**
 * The Leaves window: a leave without employee is refused; two leaves of one employee and leave
 * type are saved on one Employeeleave.
 */
public class LeaveEntryTest {

    @Test
    public void leavesAreSavedOnTheEmployeesLeaveType() throws Exception {
        EntityManager em = Db.reset();
        em.getTransaction().begin();
        Fixtures.employee(em, "E1", 'D', 500, Fixtures.section(em, "S1", true), Fixtures.shift(em));
        Leavetype vacation = new Leavetype();
        vacation.setLeaveTypeCode("VL");
        vacation.setDescription("Vacation");
        em.persist(vacation);
        em.getTransaction().commit();
        LeaveEntry form = Db.open(LeaveEntry::new);
        JTable table = Db.find(form, "leavesTable");

        // The add-and-save on an empty row must raise the message; Cancel then discards that row
        // before the real entries.
        Db.click(form, "addButton");
        Db.clickLater(form, "saveButton");
        assertEquals("Employee is required.", Db.closeDialog());
        Db.click(form, "cancelButton");
        // Each day gets its own add and save, so the second save meets an existing Employeeleave.
        for (String day : new String[]{"2026-12-02", "2026-12-03"}) {
            Db.click(form, "addButton");
            Db.edt(() -> {
                // The row just added is taken as the last one in the table.
                int row = table.getRowCount() - 1;
                // Values in column order; the true becomes the paid flag and the "A" the status
                // 'A' checked below.
                Object[] values = {form.getBaseEntityManager().find(Employee.class, "E1"), form.getBaseEntityManager().find(Leavetype.class, "VL"),
                    Date.valueOf(day), Date.valueOf(day), 8.0, "", true, "A"};
                for (int i = 0; i < values.length; i++) {
                    table.setValueAt(values[i], row, i);
                }
            });
            Db.click(form, "saveButton");
        }
        Db.edt(() -> form.dispose());

        EntityManager check = Db.entityManager();
        List<Leaves> leaves = check.createQuery("SELECT l FROM Leaves l", Leaves.class).getResultList();
        assertEquals(2, leaves.size());
        // Two leaves but only one Employeeleave, so the second save reused the first.
        assertEquals(1, check.createQuery("SELECT e FROM Employeeleave e", Employeeleave.class).getResultList().size());
        assertEquals("VL", leaves.get(0).getEmployeeLeaveID().getLeaveTypeCode().getLeaveTypeCode());
        assertEquals('A', leaves.get(1).getStatus());
        assertTrue(leaves.get(1).isPaid());
    }
}
