/*
 * Gathers a period lookup, a company lookup, two payslip dates and a year-month text field into a
 * two-column grid, and gives each of eight report buttons the inputs it needs. Period reports read
 * the period lookup, monthly payslips also read the two dates, and the tax and statutory reports
 * read the year-month text. All of them share the form's entity manager, which the constructor
 * hands to the inherited form once initComponents has created it.
 */
package form.report;

import common.ReportLoader;

import entity.Section;

import form.BaseForm;

import java.awt.Container;
import java.awt.GridLayout;
import java.beans.Beans;
import java.util.Date;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

import lookup.BaseLookup;

/**
 * Payroll register and payslips of a period, accounting reports of a period, withholding tax and
 * statutory reports of a year and month.
 */
public class PayrollReports extends BaseForm {

    public PayrollReports() {
        initComponents();
        setBaseEntityManager(entityManager);
    }

    private void initComponents() {
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        Container pane = getContentPane();
        pane.setLayout(new GridLayout(0, 2, 5, 5));

        periodField = ReportFields.add(pane, "Period:", "periodField", ReportFields.lookup(BaseLookup.LookupType.Period));
        companyField = ReportFields.add(pane, "Company:", "companyField", ReportFields.lookup(BaseLookup.LookupType.Section));
        startDateField = ReportFields.add(pane, "Monthly Payslip From:", "startDateField", ReportFields.dateField(false));
        endDateField = ReportFields.add(pane, "To:", "endDateField", ReportFields.dateField(true));
        yearMonthField = ReportFields.add(pane, "Year-Month (yyyy-MM):", "yearMonthField", ReportFields.yearMonthField());

        // With no company chosen, null is passed as the section code instead of calling
        // getSectionCode on a missing entity; otherwise the chosen Section's code is passed.
        ReportFields.button(pane, "payrollRegisterButton", "Payroll Register", e -> ReportLoader.showPayrollRegister(ReportFields.periodID(periodField),
                companyField.getEntity() == null ? null : ((Section) companyField.getEntity()).getSectionCode(), entityManager));
        ReportFields.button(pane, "payslipButton", "Payslips", e -> ReportLoader.showPayslip(null, ReportFields.periodID(periodField), null, entityManager));
        // getValue gives the last committed value of each date field, so text still being typed is
        // not seen, and the cast expects the fields to hold Date values.
        ReportFields.button(pane, "payslipMonthlyButton", "Monthly Payslips", e -> ReportLoader.showPayslipMonthly(null, ReportFields.periodID(periodField),
                (Date) startDateField.getValue(), (Date) endDateField.getValue(), null, entityManager));
        ReportFields.button(pane, "accountingReportButton", "Accounting Report", e -> ReportLoader.showAccountingReport(ReportFields.periodID(periodField), entityManager));
        ReportFields.button(pane, "accountingReportAllButton", "Accounting Report (All)", e -> ReportLoader.showAccountingReportAll(ReportFields.periodID(periodField), entityManager));
        // This button and the two below read the year-month field's text when clicked and pass it
        // on as a string with no check here.
        ReportFields.button(pane, "withholdingTaxButton", "Withholding Tax", e -> ReportLoader.showWithholdingTax(yearMonthField.getText(), null, entityManager));
        ReportFields.button(pane, "statutoryButton", "Statutory", e -> ReportLoader.showStatutory(yearMonthField.getText(), null, entityManager));
        ReportFields.button(pane, "statutoryPerDepartmentButton", "Statutory per Department", e -> ReportLoader.showStatutoryPerDepartment(yearMonthField.getText(), null, entityManager));
        pack();
    }

    private EntityManager entityManager;
    private BaseLookup periodField;
    private BaseLookup companyField;
    private JFormattedTextField startDateField;
    private JFormattedTextField endDateField;
    private JTextField yearMonthField;
}
