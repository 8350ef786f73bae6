/*
 * Checks the bank transmittal report for a chosen period. It seeds an employee with a bank account
 * and one payroll in period 1, plus a second period with no payroll. With period 1 chosen, the
 * report must show the account, the name and the net pay; with period 2 chosen, only the report
 * name must appear.
 */
package form.report;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import entity.Employee;
import entity.Period;

import javax.persistence.EntityManager;

import lookup.BaseLookup;

import org.junit.jupiter.api.Test;

import support.Db;
import support.Fixtures;

/**
 * The bank transmittal lists the account and net pay of each payroll of the period; empty for a period without
 * payrolls.
 */
public class ChinaDownloadTest {

    @Test
    public void theBankTransmittalListsTheNetPayOfThePeriod() throws Exception {
        EntityManager em = Db.reset();
        em.getTransaction().begin();
        Employee employee = Fixtures.employee(em, "E1", 'D', 500, Fixtures.section(em, "S1", true), Fixtures.shift(em));
        // Set inside the open transaction, before the payroll is built and the commit runs, so the
        // stored employee carries the account the report must print.
        employee.setBankAccountNo("0011-2233");
        Fixtures.payrollWithDeductions(em, "PR-000001", employee, em.find(Period.class, 1));
        // Gives the form a period with no payrolls for the empty case.
        Fixtures.period2(em);
        em.getTransaction().commit();

        ChinaDownload form = Db.open(ChinaDownload::new);
        BaseLookup period = Db.find(form, "periodField");
        // The period is fetched through the form's own entity manager so that the lookup holds an
        // entity the form manages.
        Db.edt(() -> period.setEntity(form.getBaseEntityManager().find(Period.class, 1)));
        String text = Fixtures.reports(form, "bankTransmittalButton").get("BankTransmittalBPI");
        // 5,450.00 is the net expected from the payroll fixture.
        assertTrue(text.contains("0011-2233") && text.contains("LastE1, FirstE1") && text.contains("5,450.00"), text);

        // Switching to the payroll-less period must still produce the report, since only the
        // employee is expected to disappear.
        Db.edt(() -> period.setEntity(form.getBaseEntityManager().find(Period.class, 2)));
        String empty = Fixtures.reports(form, "bankTransmittalButton").get("BankTransmittalBPI");
        assertTrue(empty.contains("BankTransmittalBPI"));
        assertFalse(empty.contains("LastE1"));
        Db.edt(() -> form.dispose());
    }
}
