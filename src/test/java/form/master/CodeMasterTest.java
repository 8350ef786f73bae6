package form.master;

import static org.junit.jupiter.api.Assertions.assertEquals;

import entity.Bank;
import entity.Section;

import org.junit.jupiter.api.Test;

import support.Db;

/**
 * The code lists, through the Bank and Company windows.
 */
public class CodeMasterTest {

    @Test
    public void bankAndCompanyCodesAreAddedEditedDeletedAndRefusedWhenEmpty() throws Exception {
        Db.reset();
        BankMaster bank = Cycle.run(BankMaster::new, "table", Bank.class, new Object[]{"B1", "Bank One"}, new Object[]{"B2", "Bank Two"}, 1, "First Bank");
        assertEquals("First Bank", Cycle.db().find(Bank.class, "B1").getDescription());
        Db.edt(() -> bank.dispose());
        SectionMaster company = Cycle.run(SectionMaster::new, "table", Section.class, new Object[]{"C1", "Company One"}, new Object[]{"C2", "Company Two"}, 1, "First Company");
        assertEquals("First Company", Cycle.db().find(Section.class, "C1").getDescription());
        Db.edt(() -> company.dispose());
    }
}
