/*
 * Runs the Bank window, whose grid is named table, through the shared Cycle with the description
 * in column 1 edited, then reads the stored description back.
 */
package form.master;

import static org.junit.jupiter.api.Assertions.assertEquals;

import entity.Bank;

import org.junit.jupiter.api.Test;

import support.Db;

/**
 * The code lists, through the Bank window.
 */
public class CodeMasterTest {

    @Test
    public void bankCodesAreAddedEditedDeletedAndRefusedWhenEmpty() throws Exception {
        Db.reset();
        BankMaster bank = Cycle.run(BankMaster::new, "table", Bank.class, new Object[]{"B1", "Bank One"}, new Object[]{"B2", "Bank Two"}, 1, "First Bank");
        assertEquals("First Bank", Db.entityManager().find(Bank.class, "B1").getDescription());
        Db.edt(() -> bank.dispose());
    }
}
