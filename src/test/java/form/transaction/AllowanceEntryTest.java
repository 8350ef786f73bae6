/*
 * Saves an allowance through the shared adjustment case, filling monthly 2000.0 and ratio 0.4 into
 * the window's own columns, then checks the stored employee and values.
 */
package form.transaction;

import static org.junit.jupiter.api.Assertions.assertEquals;

import entity.Employeeadjustment;

import org.junit.jupiter.api.Test;

import support.Db;

/**
 * The Allowance window.
 */
public class AllowanceEntryTest {

    @Test
    public void allowanceIsSavedWithMonthlyAmountAndRatio() throws Exception {
        // The extra values fill the columns after employee and type, in order: monthly, then
        // ratio.
        Employeeadjustment saved = AdjustmentCase.run(Db.reset(), AllowanceEntry::new, 'A', 2000.0, 0.4);
        assertEquals("E1", saved.getEmployeeCode().getEmployeeCode());
        assertEquals(2000, saved.getMonthly(), 0.001);
        assertEquals(0.4, saved.getRatio(), 0.001);
    }
}
