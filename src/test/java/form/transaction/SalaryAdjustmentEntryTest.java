/*
 * Runs the shared adjustment case on a freshly reset database with the salary adjustment window,
 * type 'S', amount 300 and the current period, then checks the stored amount and start period.
 */
package form.transaction;

import static org.junit.jupiter.api.Assertions.assertEquals;

import common.Variables;

import entity.Employeeadjustment;

import org.junit.jupiter.api.Test;

import support.Db;

/**
 * The Salary Adjustment Entry window.
 */
public class SalaryAdjustmentEntryTest {

    @Test
    public void salaryAdjustmentIsSavedWithAmountAndPeriod() throws Exception {
        Employeeadjustment saved = AdjustmentCase.run(Db.reset(), SalaryAdjustmentEntry::new, 'S', 300.0, Variables.getCurrentPeriod());
        assertEquals(300, saved.getAmount(), 0.001);
        assertEquals(Variables.getCurrentPeriod().getPeriodID(), saved.getPeriodStart().getPeriodID());
    }
}
