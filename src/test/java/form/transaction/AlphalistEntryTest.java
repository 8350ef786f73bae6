/*
 * Checks the 13th-month window. Of three employees, one is inactive. The daily employee has a 6000
 * payroll in period 1 and a 6500 payroll in period 2. Generating over period 1 must give two rows.
 * Saving twice must add the amount to the period 2 payroll only once, through a single adjustment
 * line that the alphalist row links to.
 */
package form.transaction;

import static org.junit.jupiter.api.Assertions.assertEquals;

import entity.Alphalist;
import entity.Employee;
import entity.Payroll;
import entity.Period;
import entity.Section;
import entity.Shift;

import java.util.List;

import javax.persistence.EntityManager;
import javax.swing.JTable;

import lookup.BaseLookup;

import org.junit.jupiter.api.Test;

import support.Db;
import support.Fixtures;

/**
 * 13th month: one row per active employee with total pay and amount; Save posts the amount to
 * the payroll of the period after the range, and a second Save of the loaded rows changes that line.
 */
public class AlphalistEntryTest {

    @Test
    public void generatesOneRowPerActiveEmployeeAndPostsTheAmountToTheNextPayroll() throws Exception {
        EntityManager em = Db.reset();
        em.getTransaction().begin();
        Section company = Fixtures.section(em, "S1", true);
        Shift day = Fixtures.shift(em);
        Employee daily = Fixtures.employee(em, "E1", 'D', 500, company, day);
        Fixtures.employee(em, "E2", 'M', 20000, company, day);
        // An inactive employee, which keeps the expected row count at two.
        Fixtures.employee(em, "E3", 'M', 20000, company, day).setStatus('I');
        Period first = em.find(Period.class, 1);
        // The only payroll inside the range; its 6000 is the total pay expected for E1.
        Fixtures.payroll(em, "PR-000001", daily, first, 6000);
        // Net of the period 2 payroll, which is the one expected to receive the 13th-month line.
        double net = Fixtures.payroll(em, "PR-000002", daily, Fixtures.period2(em), 6500).getNet();
        em.getTransaction().commit();

        AlphalistEntry form = Db.open(AlphalistEntry::new);
        // The range starts and ends at period 1.
        Db.edt(() -> {
            ((BaseLookup) Db.find(form, "periodStartField")).setEntity(form.getBaseEntityManager().find(Period.class, 1));
            ((BaseLookup) Db.find(form, "periodEndField")).setEntity(form.getBaseEntityManager().find(Period.class, 1));
        });
        JTable table = Db.find(form, "alphalistTable");
        // Two generate-and-save rounds; the end checks expect the second save to change the
        // existing line rather than add another.
        for (int save = 0; save < 2; save++) {
            Db.click(form, "generate13thButton");
            assertEquals(2, (int) Db.edt(() -> table.getRowCount()));
            assertEquals("LastE1", Db.edt(() -> table.getValueAt(0, 0)));
            // The amount 500.0 equals the 6000.0 total pay divided by 12.
            assertEquals(6000.0, Db.edt(() -> table.getValueAt(0, 2)));
            assertEquals(500.0, Db.edt(() -> table.getValueAt(0, 3)));
            Db.click(form, "saveButton");
        }
        Db.edt(() -> form.dispose());

        EntityManager check = Db.entityManager();
        Payroll payroll = check.find(Payroll.class, "PR-000002");
        // Adding 500 once, not 1000, shows the second save did not post the amount again.
        assertEquals(net + 500, payroll.getNet(), 0.001);
        assertEquals(1, payroll.getAdjustmentList().size());
        List<Alphalist> rows = check.createQuery("SELECT a FROM Alphalist a ORDER BY a.employeeCode.employeeCode").getResultList();
        assertEquals(2, rows.size());
        // Rows are sorted by employee code, so row 0 is E1, whose adjustment must be the payroll's
        // one line.
        assertEquals(payroll.getAdjustmentList().get(0), rows.get(0).getAdjustmentID());
        assertEquals(2L, check.createQuery("SELECT COUNT(e) FROM Employeeadjustment e").getSingleResult());
    }
}
