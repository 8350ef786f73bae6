/*
 * Puts the Adjustment Type window through the shared Cycle, with the type column edited from its
 * Allowance label to Salary Deduction.
 */
package form.master;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import entity.Adjustmenttype;

import org.junit.jupiter.api.Test;

import support.Db;

/**
 * The Adjustment Type window; the type is shown and chosen by its label.
 */
public class AdjustmentTypeMasterTest {

    @Test
    public void typesAreAddedEditedDeletedAndRefusedWhenEmpty() throws Exception {
        Db.reset();
        Object[] first = {"T-1", "Type One", "Allowance", true, false};
        Object[] second = {"T-2", "Type Two", "Loan", false, true};
        AdjustmentTypeMaster form = Cycle.run(AdjustmentTypeMaster::new, "adjustmenttypeTable", Adjustmenttype.class, first, second, 2, "Salary Deduction");
        Adjustmenttype saved = Db.entityManager().find(Adjustmenttype.class, "T-1");
        // The label Salary Deduction is stored as the character S, while the taxable and deduction
        // flags keep the values from columns 3 and 4 of the first row.
        assertEquals('S', saved.getType());
        assertTrue(saved.isTaxable());
        assertFalse(saved.isDeduction());
        Db.edt(() -> form.dispose());
    }
}
