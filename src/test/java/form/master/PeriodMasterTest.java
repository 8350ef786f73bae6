/*
 * Runs the Period window through the shared Cycle, keyed by period ID, and shortens period 900 by
 * moving its end date in column 2 from the 15th to the 14th.
 */
package form.master;

import static org.junit.jupiter.api.Assertions.assertEquals;

import entity.Period;

import java.sql.Date;

import org.junit.jupiter.api.Test;

import support.Db;

/**
 * The Period window.
 */
public class PeriodMasterTest {

    @Test
    public void periodsAreAddedEditedDeletedAndRefusedWhenEmpty() throws Exception {
        Db.reset();
        Object[] first = {900, Date.valueOf("2040-01-01"), Date.valueOf("2040-01-15"), 1};
        Object[] second = {901, Date.valueOf("2040-01-16"), Date.valueOf("2040-01-31"), 2};
        PeriodMaster form = Cycle.run(PeriodMaster::new, "periodTable", Period.class, first, second, 2, Date.valueOf("2040-01-14"));
        Period saved = Db.entityManager().find(Period.class, 900);
        // toString joins the ID, the start date and the edited end date.
        assertEquals("900: 2040-01-01 - 2040-01-14", saved.toString());
        assertEquals(1, saved.getQuincena());
        Db.edt(() -> form.dispose());
    }
}
