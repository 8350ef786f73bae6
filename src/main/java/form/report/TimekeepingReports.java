/*
 * Builds a two-column grid window with a From and a To date field and eight report buttons.
 * ReportFields.dateField fills both fields from the current period. When a button is clicked, it
 * reads both fields through start and end and hands the dates and this window's entity manager to
 * a ReportLoader method. The Absences with Tardiness button instead packs the dates into a
 * parameter map. The entity manager is made in initComponents, and the constructor passes it to
 * the base form only after that.
 */
package form.report;

import common.ReportLoader;

import form.BaseForm;

import java.awt.Container;
import java.awt.GridLayout;
import java.beans.Beans;
import java.util.Date;
import java.util.HashMap;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.JFormattedTextField;

/**
 * Attendance, tardiness, overtime, raw logs, absences, DTR adjustment and shift reports of a date
 * range.
 */
public class TimekeepingReports extends BaseForm {

    public TimekeepingReports() {
        initComponents();
        setBaseEntityManager(entityManager);
    }

    private void initComponents() {
        // Beans.isDesignTime is true inside a GUI builder; there no persistence unit is opened and
        // the field stays null.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        Container pane = getContentPane();
        // Zero rows with two columns lets the grid grow a row per pair of components, so each
        // label sits left of its field and the buttons fill the cells two by two.
        pane.setLayout(new GridLayout(0, 2, 5, 5));

        startDateField = ReportFields.add(pane, "From:", "startDateField", ReportFields.dateField(false));
        endDateField = ReportFields.add(pane, "To:", "endDateField", ReportFields.dateField(true));

        ReportFields.button(pane, "dailyAttendanceButton", "Daily Attendance", e -> ReportLoader.showDailyAttendanceReport(start(), end(), entityManager));
        ReportFields.button(pane, "tardinessButton", "Tardiness", e -> ReportLoader.showTardinessReport(start(), end(), entityManager));
        ReportFields.button(pane, "overtimeButton", "Overtime", e -> ReportLoader.showOvertimeReport(start(), end(), entityManager));
        ReportFields.button(pane, "rawLogsButton", "Raw Logs", e -> ReportLoader.showRawLogs(start(), end(), entityManager));
        ReportFields.button(pane, "absencesWithoutLeaveButton", "Absences without Leave", e -> ReportLoader.showAbsencesWithoutLeave(start(), end(), entityManager));
        ReportFields.button(pane, "absencesWithTardinessButton", "Absences with Tardiness", e -> absencesWithTardiness());
        ReportFields.button(pane, "dtrAdjustmentButton", "DTR Adjustment", e -> ReportLoader.showDTRAdjustment(start(), end(), entityManager));
        ReportFields.button(pane, "employeeShiftButton", "Employee Shift", e -> ReportLoader.showEmployeeShiftReport(start(), end(), entityManager));
        pack();
    }

    /**
     * Returns the field's committed value, which is null when no current period filled it and no
     * valid date has been entered since.
     */
    private Date start() {
        return (Date) startDateField.getValue();
    }

    private Date end() {
        return (Date) endDateField.getValue();
    }

    /**
     * The dates go in under the keys StartDate and EndDate, with the report name
     * AbsencesWithTardiness, instead of as separate arguments as the other buttons pass them.
     */
    private void absencesWithTardiness() {
        HashMap params = new HashMap();
        params.put("StartDate", start());
        params.put("EndDate", end());
        ReportLoader.showAbsencesWithTardiness("AbsencesWithTardiness", params, entityManager);
    }

    private EntityManager entityManager;
    private JFormattedTextField startDateField;
    private JFormattedTextField endDateField;
}
