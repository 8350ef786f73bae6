/*
 * Offers six contribution reports as buttons under one year-month text field. Each button passes
 * the field's text and the form's entity manager to a ReportLoader method. The entity manager is
 * created in initComponents and only afterwards handed to the inherited form by the constructor,
 * so that order must stay.
 */
package form.report;

import common.ReportLoader;

import form.BaseForm;

import java.awt.Container;
import java.awt.GridLayout;
import java.beans.Beans;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.JTextField;

/**
 * SSS, Philhealth and Pag-IBIG contributions of a year and month, each also per department.
 */
public class BenefitsReports extends BaseForm {

    public BenefitsReports() {
        initComponents();
        setBaseEntityManager(entityManager);
    }

    private void initComponents() {
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        Container pane = getContentPane();
        // Zero rows lets the grid take as many rows as its components need, two cells to a row
        // with 5-pixel gaps.
        pane.setLayout(new GridLayout(0, 2, 5, 5));

        yearMonthField = ReportFields.add(pane, "Year-Month (yyyy-MM):", "yearMonthField", ReportFields.yearMonthField());

        // Each lambda reads the text when its button is clicked, so the report uses whatever is
        // typed then; the text is passed on as a string with no check here.
        ReportFields.button(pane, "sssContributionButton", "SSS Contribution", e -> ReportLoader.showSSSContribution(yearMonthField.getText(), entityManager));
        ReportFields.button(pane, "sssPerDepartmentButton", "SSS per Department", e -> ReportLoader.showSSSperDepartment(yearMonthField.getText(), entityManager));
        ReportFields.button(pane, "philhealthContributionButton", "Philhealth Contribution", e -> ReportLoader.showPhilhealthContribution(yearMonthField.getText(), entityManager));
        ReportFields.button(pane, "philhealthPerDepartmentButton", "Philhealth per Department", e -> ReportLoader.showPhilhealthPerDepartment(yearMonthField.getText(), entityManager));
        ReportFields.button(pane, "pagibigContributionButton", "Pag-IBIG Contribution", e -> ReportLoader.showPagibigContribution(yearMonthField.getText(), entityManager));
        ReportFields.button(pane, "pagibigPerDepartmentButton", "Pag-IBIG per Department", e -> ReportLoader.showPagibigPerDepartment(yearMonthField.getText(), entityManager));
        pack();
    }

    private EntityManager entityManager;
    private JTextField yearMonthField;
}
