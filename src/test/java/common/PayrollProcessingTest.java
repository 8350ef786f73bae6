/*
 * Tests the payroll processing steps and a day's hour rules, the first two against a freshly reset
 * database filled from fixtures. The first test commits its setup, then runs generateHours,
 * loadLeaves, loadLoans and loadDTR in that order on an unsaved payroll of the current period and
 * checks the generated days and lines. The second checks COLA, rest-day night overtime and the
 * vale deduction through recomputeHours, and the last builds a single day in memory.
 */
package common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import entity.Employee;
import entity.Employeeadjustment;
import entity.Employeeleave;
import entity.Holiday;
import entity.Leaves;
import entity.Leavetype;
import entity.Payroll;
import entity.Payrollhours;
import entity.Shift;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.Test;

import support.Db;
import support.Fixtures;

/**
 * The rules the payroll jobs rest on: day flags, leaves, loan instalments and the hours of a day.
 */
public class PayrollProcessingTest {

    @Test
    public void daysAreFlaggedLeavesLinkedPunchesLoadedAndLoansChargedUpToTheirBalance() throws Exception {
        EntityManager em = Db.reset();
        em.getTransaction().begin();
        Employee employee = Fixtures.employee(em, "E1", 'D', 500, Fixtures.section(em, "S1", true), Fixtures.shift(em));
        Holiday holiday = new Holiday();
        holiday.setDate(Date.valueOf("2026-12-08"));
        holiday.setType("Legal");
        holiday.setDescription("Holiday");
        em.persist(holiday);
        Leavetype sick = new Leavetype();
        sick.setLeaveTypeCode("SL");
        sick.setDescription("Sick");
        em.persist(sick);
        Employeeleave employeeleave = new Employeeleave();
        employeeleave.setEmployeeCode(employee);
        employeeleave.setLeaveTypeCode(sick);
        em.persist(employeeleave);
        Leaves leave = new Leaves();
        leave.setEmployeeLeaveID(employeeleave);
        // The leave spans the holiday and the day before it, so the assertions can show it linked
        // to one of them and not the other.
        leave.setLeaveStart(Date.valueOf("2026-12-07"));
        leave.setLeaveEnd(Date.valueOf("2026-12-08"));
        leave.setHours(8);
        leave.setPaid(true);
        leave.setStatus('A');
        em.persist(leave);
        Employeeadjustment loan = new Employeeadjustment();
        loan.setEmployeeCode(employee);
        loan.setAdjustmentTypeCode(Fixtures.adjustmentType(em, "L-1", 'L'));
        // The balance is 1000 - 900 = 100, below the monthly 400, so the loan line is expected to
        // be 100.
        loan.setAmount(1000);
        loan.setPaid(900);
        loan.setMonthly(400);
        loan.setRatio(0.5);
        em.persist(loan);
        employee.getEmployeeadjustmentList().add(loan);
        Fixtures.punch(em, "IDE1", Timestamp.valueOf("2026-12-02 08:20:00"));
        Fixtures.punch(em, "IDE1", Timestamp.valueOf("2026-12-02 17:10:00"));
        em.getTransaction().commit();

        Payroll payroll = new Payroll();
        payroll.setPeriodID(Variables.getCurrentPeriod());
        payroll.setEmployeeCode(employee);
        List<Payrollhours> days = payroll.getPayrollhoursList();
        PayrollProcessing processing = new PayrollProcessing();
        processing.generateHours(payroll, em, days);
        processing.loadLeaves(payroll, em, days);
        processing.loadLoans(payroll, em);
        // In1 is entered before punches are loaded, to show that loading still fills the original
        // times.
        days.get(1).setIn1(Time.valueOf("08:00:00"));
        processing.loadDTR(payroll, em, days);
        assertEquals("08:20", new SimpleDateFormat("HH:mm").format(days.get(1).getIn1Original()), "the first punch, though In1 is entered");
        assertEquals("17:10", new SimpleDateFormat("HH:mm").format(days.get(1).getOut2Original()));
        // The indices count days from the period start: 1 is the punched day, 5 a rest day, 6 the
        // leave's first day and 7 the holiday.
        assertTrue(days.get(5).getRest());
        assertEquals("REST", days.get(5).getShiftCode().getShiftCode());
        assertTrue(days.get(7).getLegal());
        assertEquals(leave, days.get(6).getLeaveID());
        assertNull(days.get(7).getLeaveID(), "no leave on a holiday");
        // The only adjustment line is the loan instalment, capped at the 100 balance.
        assertEquals(100, payroll.getAdjustmentList().get(0).getAmount(), 0.001);
        employee.reassignLoans();
        // After reassignLoans the loan's paid amount equals the 100 of that line.
        assertEquals(100, loan.getPaid(), 0.001);
    }

    @Test
    public void wagesPayColaByHoursNightOnRestDayOvertimeAndLessVale() throws Exception {
        EntityManager em = Db.reset();
        em.getTransaction().begin();
        Employee employee = Fixtures.employee(em, "E1", 'D', 800, Fixtures.section(em, "S1", true), Fixtures.shift(em));
        // An earlier payroll of the same period holds one stored day whose Total is then set to
        // NULL in SQL; clear drops cached entities, so later reads see the null.
        Payroll earlier = Fixtures.payroll(em, "PR-000000", employee, Variables.getCurrentPeriod(), 0);
        em.persist(new Payrollhours(earlier, Date.valueOf("2026-11-30")));
        em.flush();
        em.createNativeQuery("UPDATE payrollhours SET Total = NULL").executeUpdate();
        em.getTransaction().commit();
        em.clear();

        employee.setCola(50.0);
        Payroll payroll = new Payroll();
        payroll.setPeriodID(Variables.getCurrentPeriod());
        payroll.setEmployeeCode(employee);
        // The new payroll has no days yet, so COLA alone yields no wages.
        payroll.recomputeHours();
        assertEquals(0, payroll.getTotalWages(), 0.001, "no COLA without special-rest hours");

        employee.setCola(null);
        List<Payrollhours> days = payroll.getPayrollhoursList();
        new PayrollProcessing().generateHours(payroll, em, days);
        // On the rest day, approved overtime with one night hour is expected to show as 1 hour of
        // rest-day overtime at night.
        days.get(5).setOvertimeApproved(10.0);
        days.get(5).setNight(1.0);
        payroll.recomputeHours();
        assertEquals(1, payroll.getRestOTNight(), 0.001);
        double net = payroll.getNet();
        payroll.setVale(100);
        assertEquals(net - 100, payroll.getNet(), 0.001);
    }

    @Test
    public void aDaysHoursFollowItsTimesAndShift() {
        Shift shift = new Shift();
        shift.setIn1(Time.valueOf("08:00:00"));
        shift.setOut1(Time.valueOf("12:00:00"));
        shift.setIn2(Time.valueOf("13:00:00"));
        shift.setOut2(Time.valueOf("17:00:00"));
        // Built in memory without a payroll: a shift of 8:00–12:00 and 13:00–17:00, with only the
        // first and last original punches.
        Payrollhours day = new Payrollhours(null, Date.valueOf("2026-12-01"));
        day.setShiftCode(shift);
        day.setIn1Original(Time.valueOf("08:30:00"));
        day.setOut2Original(Time.valueOf("16:00:00"));
        // 8:30–12:00 (3.5) plus 13:00–16:00 (3) gives 6.5; late is 0.5 against 8:00 and undertime
        // 1.0 against 17:00, and with no break punches there is no overbreak.
        assertEquals(6.5, day.getTotal(), 0.001);
        assertEquals(0.5, day.getLate(), 0.001);
        assertEquals(1.0, day.getUndertime(), 0.001);
        assertNull(day.getOverbreak());
        // Entered times take the place of the originals in the computation.
        day.setIn1(Time.valueOf("07:45:00"));
        day.setOut1(Time.valueOf("12:00:00"));
        day.setIn2(Time.valueOf("13:30:00"));
        day.setOut2(Time.valueOf("19:00:00"));
        // 7:45–12:00 (4.25) plus 13:30–19:00 (5.5) gives 9.75; the 1.5-hour break is 0.5 over the
        // shift's hour, and staying until 19:00 gives 2 hours of overtime.
        assertEquals(9.75, day.getTotal(), 0.001);
        assertEquals(0.0, day.getLate(), 0.001);
        assertEquals(0.5, day.getOverbreak(), 0.001);
        assertEquals(2.0, day.getOvertimeActual(), 0.001);
        assertFalse(day.getUndertime() > 0);
    }
}
