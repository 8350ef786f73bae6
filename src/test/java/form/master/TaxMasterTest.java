package form.master;

import static org.junit.jupiter.api.Assertions.assertEquals;

import common.Variables;

import entity.Taxbracket;
import entity.Taxtable;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import support.Db;

/**
 * The Tax window: tax rows through the cycle, then the bracket row saved along with a tax row and
 * seen by the tax computation.
 */
public class TaxMasterTest {

    @Test
    public void taxRowsAndTheBracketAreSaved() throws Exception {
        Db.reset();
        Object[] first = {"Z", 0.0, 10000.0, 20000.0, 30000.0, 40000.0, 50000.0, 60000.0, 70000.0};
        Object[] second = {"Y", 0.0, 1.0, 2.0, 3.0, 4.0, 5.0, 6.0, 7.0};
        TaxMaster form = Cycle.run(TaxMaster::new, "taxtableTable", Taxtable.class, first, second, 2, 15000.0);
        assertEquals(15000.0, Db.entityManager().find(Taxtable.class, "Z").getAmount2());

        JTable bracket = Db.find(form, "taxbracketTable");
        Cycle.select(Db.find(form, "taxtableTable"), "Z");
        Db.click(form, "editButton");
        Db.edt(() -> bracket.setValueAt(123.0, 0, 2));
        Db.click(form, "saveButton");
        assertEquals(123.0, Db.entityManager().createQuery("SELECT t FROM Taxbracket t", Taxbracket.class).getSingleResult().getAmount2());
        // 15000 reaches the edited second threshold exactly, so the tax is the bracket's fixed amount.
        assertEquals(123.0, Variables.getTax("Z", 15000.0, true));
        Db.edt(() -> form.dispose());
    }
}
