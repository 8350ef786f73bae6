/*
 * Saves a loan through the shared adjustment case with amount, monthly and ratio in column order,
 * then checks the stored values and that paid is zero.
 */
package form.transaction;

import static org.junit.jupiter.api.Assertions.assertEquals;

import entity.Employeeadjustment;

import org.junit.jupiter.api.Test;

import support.Db;

/**
 * The Loan Entry window.
 */
public class LoanEntryTest {

    @Test
    public void loanIsSavedWithAmountMonthlyAndRatio() throws Exception {
        // 10000.0, 1000.0 and 0.5 fill the amount, monthly and ratio columns, which follow
        // employee and type.
        Employeeadjustment saved = AdjustmentCase.run(Db.reset(), LoanEntry::new, 'L', 10000.0, 1000.0, 0.5);
        assertEquals(10000, saved.getAmount(), 0.001);
        assertEquals(1000, saved.getMonthly(), 0.001);
        assertEquals(0.5, saved.getRatio(), 0.001);
        assertEquals(0, saved.getPaid(), 0.001);
    }
}
