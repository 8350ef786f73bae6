/*
 * Runs the Series window through the shared Cycle, keyed by prefix, and raises the last number of
 * XA- from 5 to 9 in column 1.
 */
package form.master;

import static org.junit.jupiter.api.Assertions.assertEquals;

import entity.Series;

import org.junit.jupiter.api.Test;

import support.Db;

/**
 * The Series window.
 */
public class SeriesMasterTest {

    @Test
    public void seriesAreAddedEditedDeletedAndRefusedWhenEmpty() throws Exception {
        Db.reset();
        SeriesMaster form = Cycle.run(SeriesMaster::new, "seriesTable", Series.class, new Object[]{"XA-", 5}, new Object[]{"XB-", 1}, 1, 9);
        assertEquals(9, Db.entityManager().find(Series.class, "XA-").getLastNumber());
        Db.edt(() -> form.dispose());
    }
}
