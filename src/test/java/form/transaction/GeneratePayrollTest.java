/*
 * Checks payroll generation for the current period. The seed includes a daily employee with a loan
 * and a punch, a monthly employee on a shift group whose first period day is REST, an inactive
 * employee, and an employee in section S2 created with false. The first generate must make two
 * payrolls and the second none. Each payroll must have one day row per period day, and the loan
 * must produce a line of 100.
 */
package form.transaction;

import static org.junit.jupiter.api.Assertions.assertEquals;

import common.Variables;

import entity.Employeeadjustment;
import entity.Payroll;
import entity.Period;
import entity.Section;
import entity.Shift;
import entity.Shiftgroup;
import entity.Shiftgroupdetail;

import java.sql.Timestamp;
import java.util.List;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.Test;

import support.Db;
import support.Fixtures;

/**
 * The Generate Payroll window: a payroll with its day rows, punches and loan line for each active
 * employee of an accessible company, on the shift group's dated shifts; a second run makes none.
 */
public class GeneratePayrollTest {

    @Test
    public void payrollsAreMadeOnceForActiveEmployeesOfAccessibleCompanies() throws Exception {
        EntityManager em = Db.reset();
        // Read before seeding because the group detail and the punch are dated from this period.
        Period period = Variables.getCurrentPeriod();
        em.getTransaction().begin();
        Section company = Fixtures.section(em, "S1", true);
        Shift day = Fixtures.shift(em);
        // With monthly 200 and ratio 0.5, the expected loan line is 200 × 0.5 = 100.
        Employeeadjustment loan = new Employeeadjustment();
        loan.setEmployeeCode(Fixtures.employee(em, "E1", 'D', 500, company, day));
        loan.setAdjustmentTypeCode(Fixtures.adjustmentType(em, "L-1", 'L'));
        loan.setAmount(1000);
        loan.setMonthly(200);
        loan.setRatio(0.5);
        em.persist(loan);
        Shiftgroup group = new Shiftgroup();
        group.setShiftGroupCode("G1");
        group.setDescription("Group 1");
        em.persist(group);
        // Makes the period's first day a REST day for the group.
        Shiftgroupdetail rest = new Shiftgroupdetail();
        rest.setShiftGroupCode(group);
        rest.setDate(period.getPeriodStart());
        rest.setShiftCode(em.find(Shift.class, "REST"));
        em.persist(rest);
        // E2 gets its shifts from the group rather than its own shift.
        Fixtures.employee(em, "E2", 'M', 20000, company, day).setShiftGroupCode(group);
        // E3 is inactive and E4 is in S2, so neither is expected to get a payroll.
        Fixtures.employee(em, "E3", 'D', 500, company, day).setStatus('I');
        Fixtures.employee(em, "E4", 'D', 500, Fixtures.section(em, "S2", false), day);
        // A punch at 08:00 on the first period day for E1's ID.
        Fixtures.punch(em, "IDE1", new Timestamp(period.getPeriodStart().getTime() + 8 * 3600000L));
        em.getTransaction().commit();
        GeneratePayroll form = Db.open(GeneratePayroll::new);

        // The return value is the number of payrolls made; a repeated run must make none.
        assertEquals(2, (int) Db.edt(() -> form.generate()));
        assertEquals(0, (int) Db.edt(() -> form.generate()));
        Db.edt(() -> form.dispose());

        List<Payroll> payrolls = Db.entityManager()
                .createQuery("SELECT p FROM Payroll p WHERE p.periodID.periodID = :period ORDER BY p.employeeCode.employeeCode", Payroll.class)
                .setParameter("period", period.getPeriodID()).getResultList();
        assertEquals(2, payrolls.size());
        assertEquals("E1", payrolls.get(0).getEmployeeCode().getEmployeeCode());
        assertEquals("E2", payrolls.get(1).getEmployeeCode().getEmployeeCode());
        assertEquals(100, payrolls.get(0).getAdjustmentList().get(0).getAmount(), 0.001);
        // Days counted inclusively; for example, a period from the 1st to the 15th gives 14 ×
        // 86400000 ms ÷ 86400000 + 1 = 15 rows.
        long days = (period.getPeriodEnd().getTime() - period.getPeriodStart().getTime()) / 86400000L + 1;
        for (Payroll payroll : payrolls) {
            assertEquals(days, payroll.getPayrollhoursList().size());
        }
        // Only the punched day should have an original time-in.
        assertEquals(1, payrolls.get(0).getPayrollhoursList().stream().filter(hours -> hours.getIn1Original() != null).count());
        assertEquals("DAY", payrolls.get(0).getPayrollhoursList().get(0).getShiftCode().getShiftCode());
        // E2's first day takes REST from the group and is flagged as a rest day, while E1 keeps
        // DAY.
        assertEquals("REST", payrolls.get(1).getPayrollhoursList().get(0).getShiftCode().getShiftCode());
        assertEquals(true, payrolls.get(1).getPayrollhoursList().get(0).getRest());
    }
}
