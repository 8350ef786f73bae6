/*
 * Runs the Holiday window through the shared Cycle, keyed by date, with the type in column 1
 * changed from Legal to Special; the stored row keeps its description.
 */
package form.master;

import static org.junit.jupiter.api.Assertions.assertEquals;

import entity.Holiday;

import java.sql.Date;

import org.junit.jupiter.api.Test;

import support.Db;

/**
 * The Holiday window.
 */
public class HolidayMasterTest {

    @Test
    public void holidaysAreAddedEditedDeletedAndRefusedWhenEmpty() throws Exception {
        Db.reset();
        Object[] first = {Date.valueOf("2040-12-25"), "Legal", "Christmas"};
        Object[] second = {Date.valueOf("2040-11-01"), "Special", "All Saints"};
        HolidayMaster form = Cycle.run(HolidayMaster::new, "holidayTable", Holiday.class, first, second, 1, "Special");
        // The date in first[0] is the row's key.
        Holiday saved = Db.entityManager().find(Holiday.class, first[0]);
        assertEquals("Special", saved.getType());
        assertEquals("Christmas", saved.getDescription());
        Db.edt(() -> form.dispose());
    }
}
