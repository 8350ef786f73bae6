/*
 * Checks eight timekeeping reports over a date range. One payroll has two day rows: one with an
 * adjusted, later time-in and a late time-out, and one with no times. A raw punch is also stored.
 * For a December range, each report must show its expected times or hours along with the employee.
 * For a January range, each report must appear without the employee.
 */
package form.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import entity.Payroll;
import entity.Payrollhours;
import entity.Period;
import entity.Shift;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.swing.JFormattedTextField;

import org.junit.jupiter.api.Test;

import support.Db;
import support.Fixtures;

/**
 * The timekeeping reports show a late, adjusted day with overtime and an absent day; empty for a range without days.
 */
public class TimekeepingReportsTest {

    /**
     * Component names of the report buttons; the result map is checked for one text per button.
     */
    private static final String[] BUTTONS = {"dailyAttendanceButton", "tardinessButton", "overtimeButton", "rawLogsButton",
        "absencesWithoutLeaveButton", "absencesWithTardinessButton", "dtrAdjustmentButton", "employeeShiftButton"};

    /**
     * Persists a day row carrying only payroll, date and shift; the caller sets times on the
     * returned entity before the commit so they are stored with it.
     */
    private static Payrollhours day(EntityManager em, Payroll payroll, Shift shift, String date) {
        Payrollhours hours = new Payrollhours();
        hours.setPayrollNo(payroll);
        hours.setPayrollDate(Date.valueOf(date));
        hours.setShiftCode(shift);
        em.persist(hours);
        return hours;
    }

    /**
     * Sets both date fields on the event thread; the reports read the range from these fields.
     */
    private static void range(TimekeepingReports form, String start, String end) throws Exception {
        Db.edt(() -> {
            ((JFormattedTextField) Db.find(form, "startDateField")).setValue(Date.valueOf(start));
            ((JFormattedTextField) Db.find(form, "endDateField")).setValue(Date.valueOf(end));
        });
    }

    @Test
    public void everyReportShowsTheDaysOfTheRange() throws Exception {
        EntityManager em = Db.reset();
        em.getTransaction().begin();
        Shift shift = Fixtures.shift(em);
        // A plain payroll of 6000 is enough here, since only day rows matter.
        Payroll payroll = Fixtures.payroll(em, "PR-000001", Fixtures.employee(em, "E1", 'D', 500, Fixtures.section(em, "S1", true), shift),
                em.find(Period.class, 1), 6000);
        // A late day with original time-in 08:30 adjusted to 09:00 and a 19:00 time-out.
        Payrollhours late = day(em, payroll, shift, "2026-12-01");
        late.setIn1Original(Time.valueOf("08:30:00"));
        late.setIn1(Time.valueOf("09:00:00"));
        late.setOut2Original(Time.valueOf("19:00:00"));
        // A day with no times, expected to be reported as an absence.
        day(em, payroll, shift, "2026-12-02");
        // A raw punch matching the late day's original time-in.
        Fixtures.punch(em, "IDE1", Timestamp.valueOf("2026-12-01 08:30:00"));
        em.getTransaction().commit();

        TimekeepingReports form = Db.open(TimekeepingReports::new);
        range(form, "2026-12-01", "2026-12-15");
        Map<String, String> texts = Fixtures.reports(form, BUTTONS);
        assertEquals(BUTTONS.length, texts.size());
        // Against the DAY shift of 08:00 to 17:00, time-in 09:00 gives the 1.00 of tardiness and
        // time-out 19:00 gives the 2.00 of overtime; the adjustment report shows both 08:30 and
        // 09:00.
        String[][] expected = {{"DailyAttendanceReport", "2026-12-01", "09:00", "19:00", "9.00"}, {"Tardiness", "2026-12-01", "1.00"},
            {"OvertimeReport", "19:00", "2.00"}, {"RawLogs", "IDE1", "2026-12-01 08:30"}, {"AbsencesWithoutLeave", "2026-12-02"},
            {"AbsencesWithTardiness", "Absent", "Tardy", "1.00"}, {"DTRAdjustment", "08:30", "09:00"},
            {"EmployeeShiftReport", "DAY", "08:00", "17:00"}};
        for (String[] report : expected) {
            for (String part : report) {
                assertTrue(texts.get(report[0]).contains(part) && texts.get(report[0]).contains("LastE1, FirstE1"), report[0] + " lacks " + part);
            }
        }

        // A range with no day rows or punches.
        range(form, "2027-01-01", "2027-01-31");
        texts = Fixtures.reports(form, BUTTONS);
        assertEquals(BUTTONS.length, texts.size());
        texts.forEach((report, text) -> assertTrue(text.contains(report) && !text.contains("LastE1"), text));
        Db.edt(() -> form.dispose());
    }
}
