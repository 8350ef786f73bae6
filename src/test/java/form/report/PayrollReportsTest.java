/*
 * Checks eight payroll reports, covering the register, payslips, accounting, withholding tax and
 * statutory reports. A single payroll in period 1 for company S1 is seeded, along with an empty
 * period 2. The form's period, company, December 2026 date range and year-month are set on the
 * event thread, and then every button is pressed. Each report must contain the expected name and
 * amounts. After the period and month are switched, each report must still appear but without the
 * payroll.
 */
package form.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import entity.Period;
import entity.Section;

import java.util.Map;

import javax.persistence.EntityManager;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

import lookup.BaseLookup;

import org.junit.jupiter.api.Test;

import support.Db;
import support.Fixtures;

/**
 * Register, payslips and accounting reports of a period, withholding tax and statutory reports of a year-month
 * show the payroll's amounts; empty reports for a period and month without payrolls.
 */
public class PayrollReportsTest {

    /**
     * Component names of the report buttons; the result map is checked for one text per button.
     */
    private static final String[] BUTTONS = {"payrollRegisterButton", "payslipButton", "payslipMonthlyButton", "accountingReportButton",
        "accountingReportAllButton", "withholdingTaxButton", "statutoryButton", "statutoryPerDepartmentButton"};

    @Test
    public void everyReportShowsThePayrollOfThePeriod() throws Exception {
        EntityManager em = Db.reset();
        em.getTransaction().begin();
        Fixtures.payrollWithDeductions(em, "PR-000001", Fixtures.employee(em, "E1", 'D', 500, Fixtures.section(em, "S1", true),
                Fixtures.shift(em)), em.find(Period.class, 1));
        // An empty second period for the later no-data run.
        Fixtures.period2(em);
        em.getTransaction().commit();

        PayrollReports form = Db.open(PayrollReports::new);
        // All five filters are set in one event-thread call; the period and company come from the
        // form's entity manager, and the dates and month cover December 2026.
        Db.edt(() -> {
            ((BaseLookup) Db.find(form, "periodField")).setEntity(form.getBaseEntityManager().find(Period.class, 1));
            ((BaseLookup) Db.find(form, "companyField")).setEntity(form.getBaseEntityManager().find(Section.class, "S1"));
            ((JFormattedTextField) Db.find(form, "startDateField")).setValue(java.sql.Date.valueOf("2026-12-01"));
            ((JFormattedTextField) Db.find(form, "endDateField")).setValue(java.sql.Date.valueOf("2026-12-31"));
            ((JTextField) Db.find(form, "yearMonthField")).setText("2026-12");
        });
        Map<String, String> texts = Fixtures.reports(form, BUTTONS);
        assertEquals(BUTTONS.length, texts.size());
        String name = "LastE1, FirstE1";
        // Expected parts per report, headed by the report name; the register's 6,000.00 less
        // 300.00, 150.00 and 100.00 gives the 5,450.00 net.
        String[][] expected = {{"PayrollRegister", name, "PR-000001", "6,000.00", "300.00", "150.00", "100.00", "5,450.00"},
            {"Payslip", name, "6,000.00", "5,450.00"}, {"PayslipMonthly", name, "6,000.00", "5,450.00"},
            {"AccountingReport", "6,000.00", "5,450.00"}, {"AccountingReportAll", "6,000.00", "5,450.00"},
            {"WithholdingTax", name, "5,450.00"}, {"Statutory", name, "300.00", "150.00", "100.00"},
            {"StatutoryPerDepartment", name, "300.00", "150.00", "100.00"}};
        for (String[] report : expected) {
            for (String part : report) {
                // The failure message includes the full report text to ease diagnosis.
                assertTrue(texts.get(report[0]).contains(part), report[0] + " lacks " + part + ":\n" + texts.get(report[0]));
            }
        }

        // Only the period and year-month change; the company and the December date range stay as
        // set before.
        Db.edt(() -> {
            ((BaseLookup) Db.find(form, "periodField")).setEntity(form.getBaseEntityManager().find(Period.class, 2));
            ((JTextField) Db.find(form, "yearMonthField")).setText("2027-01");
        });
        texts = Fixtures.reports(form, BUTTONS);
        assertEquals(BUTTONS.length, texts.size());
        // Each key is the report name, so every report must still be produced yet show neither the
        // gross nor the employee.
        texts.forEach((report, text) -> assertTrue(text.contains(report) && !text.contains("6,000.00") && !text.contains("LastE1"), text));
        Db.edt(() -> form.dispose());
    }
}
