/*
 * Checks that the six benefits report buttons each produce a report for a year-month. With one
 * payroll stored, every report must name the employee and carry its expected share amounts. After
 * switching to a later month, every report must still be produced, but without that employee. The
 * database is reset and seeded in a single committed transaction before the form opens, so the
 * form reads data that is already stored.
 */
package form.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import entity.Period;

import java.util.Map;

import javax.persistence.EntityManager;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import support.Db;
import support.Fixtures;

/**
 * The SSS, Philhealth and Pag-IBIG reports (also per department) of a year-month show each employee's
 * employee, employer and total shares; empty for a month without payrolls.
 */
public class BenefitsReportsTest {

    /**
     * Component names of the report buttons; the result map must hold exactly one text per button,
     * so a button added here also needs a row in the expected shares.
     */
    private static final String[] BUTTONS = {"sssContributionButton", "sssPerDepartmentButton", "philhealthContributionButton",
        "philhealthPerDepartmentButton", "pagibigContributionButton", "pagibigPerDepartmentButton"};

    @Test
    public void everyReportShowsTheSharesOfTheMonth() throws Exception {
        EntityManager em = Db.reset();
        em.getTransaction().begin();
        Fixtures.payrollWithDeductions(em, "PR-000001", Fixtures.employee(em, "E1", 'D', 500, Fixtures.section(em, "S1", true),
                Fixtures.shift(em)), em.find(Period.class, 1));
        em.getTransaction().commit();

        BenefitsReports form = Db.open(BenefitsReports::new);
        Db.edt(() -> ((JTextField) Db.find(form, "yearMonthField")).setText("2026-12"));
        Map<String, String> texts = Fixtures.reports(form, BUTTONS);
        assertEquals(BUTTONS.length, texts.size());
        // Each row is a report name followed by amounts; SSS lists three, for example 300.00 and
        // 600.00 summing to 900.00, while Philhealth and Pag-IBIG list two.
        String[][] shares = {{"SSSContribution", "300.00", "600.00", "900.00"}, {"SSSperDepartment", "300.00", "600.00", "900.00"},
            {"PhilhealthContribution", "150.00", "300.00"}, {"PhilhealthPerDepartment", "150.00", "300.00"},
            {"PagibigContribution", "100.00", "200.00"}, {"PagibigPerDepartment", "100.00", "200.00"}};
        for (String[] report : shares) {
            for (String part : report) {
                // The first part checked is the report name itself, so each text must also contain
                // its own name besides the amounts and the employee.
                assertTrue(texts.get(report[0]).contains(part) && texts.get(report[0]).contains("LastE1, FirstE1"), report[0] + " lacks " + part);
            }
        }

        // A month in which no payroll was seeded, so every report should come back empty of
        // employees.
        Db.edt(() -> ((JTextField) Db.find(form, "yearMonthField")).setText("2027-01"));
        texts = Fixtures.reports(form, BUTTONS);
        assertEquals(BUTTONS.length, texts.size());
        // The map keys are report names, so an empty report must still carry its name, which
        // proves it was produced.
        texts.forEach((name, text) -> assertTrue(text.contains(name) && !text.contains("LastE1"), text));
        Db.edt(() -> form.dispose());
    }
}
