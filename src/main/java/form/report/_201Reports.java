/*
 * Builds a small two-column window with an employee lookup and one button that opens the employee
 * information report through ReportLoader. The button passes the chosen employee's code and this
 * window's entity manager.
 */
package form.report;

import common.ReportLoader;

import entity.Employee;

import form.BaseForm;

import java.awt.Container;
import java.awt.GridLayout;
import java.beans.Beans;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;

import lookup.BaseLookup;

/**
 * The employee information report of an employee.
 */
public class _201Reports extends BaseForm {

    public _201Reports() {
        initComponents();
        setBaseEntityManager(entityManager);
    }

    private void initComponents() {
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        Container pane = getContentPane();
        pane.setLayout(new GridLayout(0, 2, 5, 5));

        employeeField = ReportFields.add(pane, "Employee:", "employeeField", ReportFields.lookup(BaseLookup.LookupType.Employee));

        // With no employee chosen, the report is still asked for, with a null code; nothing here
        // blocks the click.
        ReportFields.button(pane, "employeeInfoButton", "Employee Information", e -> ReportLoader.showEmployeeInfo(
                employeeField.getEntity() == null ? null : ((Employee) employeeField.getEntity()).getEmployeeCode(), entityManager));
        pack();
    }

    private EntityManager entityManager;
    private BaseLookup employeeField;
}
