/*
 * Checks the employee information report. It first chooses the one seeded employee and expects the
 * name, section and rate in the report. It then clears the lookup and expects the report to appear
 * with its name but no employee data.
 */
package form.report;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import entity.Employee;

import java.util.Map;

import javax.persistence.EntityManager;

import lookup.BaseLookup;

import org.junit.jupiter.api.Test;

import support.Db;
import support.Fixtures;

/**
 * The employee information report of the chosen employee; an empty report when none is chosen.
 */
public class _201ReportsTest {

    @Test
    public void showsTheChosenEmployeeAndAnEmptyReportWithoutOne() throws Exception {
        EntityManager em = Db.reset();
        em.getTransaction().begin();
        Fixtures.employee(em, "E1", 'D', 500, Fixtures.section(em, "S1", true), Fixtures.shift(em));
        em.getTransaction().commit();

        _201Reports form = Db.open(_201Reports::new);
        // The employee is fetched through the form's own entity manager.
        Db.edt(() -> ((BaseLookup) Db.find(form, "employeeField")).setEntity(form.getBaseEntityManager().find(Employee.class, "E1")));
        String text = Fixtures.reports(form, "employeeInfoButton").get("EmployeeInfo");
        // 500.00 is the rate given to the employee fixture.
        assertTrue(text.contains("LastE1") && text.contains("FirstE1") && text.contains("S1") && text.contains("500.00"), text);

        // Clearing the lookup to null must not stop the report from being produced.
        Db.edt(() -> ((BaseLookup) Db.find(form, "employeeField")).setEntity(null));
        Map<String, String> empty = Fixtures.reports(form, "employeeInfoButton");
        assertTrue(empty.get("EmployeeInfo").contains("EmployeeInfo"));
        assertFalse(empty.get("EmployeeInfo").contains("LastE1"));
        Db.edt(() -> form.dispose());
    }
}
