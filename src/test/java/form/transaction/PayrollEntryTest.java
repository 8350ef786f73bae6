/*
 * Drives the payroll window through its buttons on the event thread and checks the results by
 * rereading payrolls through a separate entity manager. Each test starts from the data made in
 * setUp: three employees, of which only those in company S1 are visible to the logged-in user,
 * with E2 confidential, plus two time-clock punches for E1 on one day. The add helper opens a new
 * payroll, picks the employee in the lookup and saves it, and the tests expect the numbers
 * PR-000001 and PR-000002 in call order.
 */
package form.transaction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import common.LoginInfo;
import common.ReportLoader;

import entity.Employee;
import entity.Payroll;
import entity.Payrollhours;
import entity.Section;
import entity.Shift;

import java.awt.Window;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.persistence.EntityManager;
import javax.swing.JTable;
import javax.swing.JTextField;

import lookup.BaseDialog;
import lookup.BaseLookup;

import net.sf.jasperreports.engine.JRException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import support.Db;
import support.Fixtures;

/**
 * The Payroll window: load with filters, add and save, generate hours, reload, assume present,
 * edit a day, print, cancel and delete.
 */
public class PayrollEntryTest {

    private PayrollEntry form;

    @BeforeEach
    public void setUp() throws Exception {
        // The fixtures below share one transaction on this entity manager and are committed before
        // the window is built.
        EntityManager em = Db.reset();
        em.getTransaction().begin();
        Section company = Fixtures.section(em, "S1", true);
        Shift day = Fixtures.shift(em);
        Fixtures.employee(em, "E1", 'D', 500, company, day);
        // E2 is monthly and confidential, so its payroll drops out of the summary once the user
        // loses confidential access in the second test.
        Fixtures.employee(em, "E2", 'M', 20000, company, day).setConfidential(true);
        // E3 belongs to company S2, which is not added to the user's accessible companies.
        Fixtures.employee(em, "E3", 'D', 400, Fixtures.section(em, "S2", false), day);
        // The punches use the ID number "IDE1" that Fixtures gives E1; the first saved day below
        // expects its in time to be the 08:10 punch.
        for (String punch : new String[]{"2026-12-01 08:10:00", "2026-12-01 17:30:00"}) {
            Fixtures.punch(em, "IDE1", Timestamp.valueOf(punch));
        }
        em.getTransaction().commit();
        form = Db.open(PayrollEntry::new);
    }

    @AfterEach
    public void tearDown() throws Exception {
        // Disposing on the event thread closes this test's window so the next test starts with a
        // fresh one.
        Db.edt(() -> form.dispose());
    }

    private void add(String employeeCode) throws Exception {
        Db.click(form, "addButton");
        // The lookup's entity is set directly instead of typing a code, and the employee is read
        // through the window's own entity manager.
        Db.edt(() -> ((BaseLookup) Db.find(form, "employeeCodeField")).setEntity(form.getBaseEntityManager().find(Employee.class, employeeCode)));
        Db.click(form, "saveButton");
    }

    /**
     * Reads through a new entity manager, so the payroll is not the instance the window holds and
     * reflects what was committed.
     */
    private static Payroll stored(String payrollNo) {
        return Db.entityManager().find(Payroll.class, payrollNo);
    }

    @Test
    public void addGenerateReloadAssumePresentAndEditADay() throws Exception {
        add("E1");
        // E1 is paid daily at 500, and the saved rate per day is that salary.
        assertEquals(500, stored("PR-000001").getRatePerDay());

        Db.click(form, "editButton");
        Db.click(form, "generateHoursButton");
        Db.click(form, "generateHoursButton");
        Db.click(form, "loadOthersButton");
        Db.click(form, "assumePresentButton");
        Db.click(form, "saveButton");
        Payroll saved = stored("PR-000001");
        assertEquals(15, saved.getPayrollhoursList().size());
        assertEquals(13, saved.getRegular());
        assertEquals(104, saved.getRegularWork());
        // Sorting by the entity's own ordering puts the punched day first, which the in-time check
        // below relies on.
        Collections.sort(saved.getPayrollhoursList());
        Payrollhours first = saved.getPayrollhoursList().get(0);
        assertEquals("08:10", new SimpleDateFormat("HH:mm").format(first.getIn1()));
        assertEquals(8.33, first.getTotal(), 0.01);
        assertEquals(130.42, saved.getPagibig(), 0.01);
        assertEquals(163.02, saved.getPhilhealth(), 0.001);
        double wages = saved.getTotalWages();

        Db.click(form, "editButton");
        JTable days = Db.find(form, "payrollhoursTable");
        // Column 12 of the day table holds regular overtime hours, and 2.0 on the first row
        // becomes regularOT 2 after saving.
        Db.edt(() -> days.setValueAt(2.0, 0, 12));
        Db.click(form, "saveButton");
        saved = stored("PR-000001");
        assertEquals(2, saved.getRegularOT());
        // The expected rise of 156.25 equals 2 hours × 62.5 (500 a day over 8 hours) × 1.25.
        assertEquals(wages + 156.25, saved.getTotalWages(), 0.001);
        // Net must equal total wages less Pag-IBIG, Philhealth, SSS and tax, with a tolerance of
        // about one cent for rounding.
        assertEquals(saved.getTotalWages() - saved.getPagibig() - saved.getPhilhealth() - saved.getSss() - saved.getTax(), saved.getNet(), 0.011);
    }

    @Test
    public void loadFiltersByCompanyEmployeeAndConfidentialityThenCancelAndDelete() throws Exception {
        add("E1");
        add("E2");
        // With no filters set, the payrolls of E1 and E2 in company S1 are both listed.
        Db.click(form, "filterButton");
        JTable summary = Db.find(form, "summaryTable");
        assertEquals(2, (int) Db.edt(() -> summary.getRowCount()));
        // Without confidential access, E2's payroll is hidden, and the flag is set back right
        // after.
        LoginInfo.getUser().setConfi(false);
        Db.click(form, "filterButton");
        assertEquals(1, (int) Db.edt(() -> summary.getRowCount()));
        LoginInfo.getUser().setConfi(true);
        Db.edt(() -> ((BaseLookup) Db.find(form, "employeeCodeFilter")).setEntity(form.getBaseEntityManager().find(Employee.class, "E2")));
        Db.click(form, "filterButton");
        assertEquals("PR-000002", Db.edt(() -> summary.getValueAt(0, 1)));
        // Both payrolls are in period 1, so filtering on period 2 leaves no rows, and period 1
        // brings both back further down.
        Db.edt(() -> ((JTextField) Db.find(form, "periodFilter")).setText("2"));
        Db.click(form, "filterButton");
        assertEquals(0, (int) Db.edt(() -> summary.getRowCount()));
        Db.edt(() -> ((JTextField) Db.find(form, "periodFilter")).setText("1"));
        Db.edt(() -> ((BaseLookup) Db.find(form, "employeeCodeFilter")).setEntity(null));

        Db.click(form, "filterButton");
        Db.click(form, "addButton");
        // Cancelling a new payroll must leave the summary with the same two rows.
        Db.click(form, "cancelButton");
        assertEquals(2, (int) Db.edt(() -> summary.getRowCount()));

        Db.edt(() -> summary.setRowSelectionInterval(0, 0));
        String payrollNo = (String) Db.edt(() -> summary.getValueAt(0, 1));
        // Printing the selected row has to show at least one report viewer; Fixtures.reports
        // closes the viewers again.
        assertFalse(Fixtures.reports(form, "printButton").isEmpty());
        Db.click(form, "deleteButton");
        assertNull(stored(payrollNo));
        assertEquals(1, (int) Db.edt(() -> summary.getRowCount()));
    }

    @Test
    public void theEmployeeLookupOffersAndAcceptsOnlyEmployeesWithoutAPayrollInThePeriod() throws Exception {
        add("E1");
        Db.click(form, "addButton");
        BaseLookup lookup = Db.find(form, "employeeCodeField");
        // The lookup returns a raw list of employees, and E1 must be missing because it already
        // has a payroll in the period.
        List offered = Db.edt(() -> lookup.getList());
        assertNotNull(offered);
        assertEquals(2, offered.size());
        assertTrue(offered.stream().noneMatch(e -> ((Employee) e).getEmployeeCode().equals("E1")));
        JTextField typed = Db.find(lookup, "codeField");
        // E2 is typed first and E1 second, and the lookup must refuse E1 and keep E2.
        for (String code : new String[]{"E2", "E1"}) {
            Db.edt(() -> {
                typed.setText(code);
                typed.postActionEvent();
            });
        }
        assertEquals("E2", Db.edt(() -> ((Employee) lookup.getEntity()).getEmployeeCode()));
    }

    @Test
    public void withNoRowAdjustmentsDoesNothingAndAFailedPayslipIsToldAndEndsItsTransaction() throws Exception {
        add("E1");
        JTable summary = Db.find(form, "summaryTable");
        Db.edt(() -> summary.clearSelection());
        // clickLater keeps this thread free if a modal dialog opens, and the next edt call is
        // queued behind the click, so it checks after the click has run.
        Db.clickLater(form, "adjustmentsButton");
        assertFalse(Db.edt(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof BaseDialog && w.isShowing())));

        Db.edt(() -> summary.setRowSelectionInterval(0, 0));
        EntityManager em = form.getBaseEntityManager();
        // Renaming the period table makes the payslip's SQL fail until the finally block renames
        // it back.
        sql("RENAME TABLE period TO period_gone");
        try {
            Db.clickLater(form, "printButton");
            // The failure has to be shown to the user, and afterwards no transaction may stay open
            // on the window's entity manager.
            assertEquals("Error executing SQL statement for: Payslip.", Db.closeDialog());
            assertFalse(em.getTransaction().isActive());
            // A direct report load fails with JRException and likewise leaves no transaction open.
            assertThrows(JRException.class, () -> ReportLoader.getPDF("Payslip", new HashMap(), em));
            assertFalse(em.getTransaction().isActive());
        } finally {
            sql("RENAME TABLE period_gone TO period");
        }
    }

    /**
     * Runs a native statement in its own committed transaction, on an entity manager separate from
     * the window's.
     */
    private static void sql(String statement) {
        EntityManager em = Db.entityManager();
        em.getTransaction().begin();
        em.createNativeQuery(statement).executeUpdate();
        em.getTransaction().commit();
    }
}
