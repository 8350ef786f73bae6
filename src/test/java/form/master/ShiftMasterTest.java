/*
 * Runs the Shift window through the shared Cycle with the description in column 1 renamed, then
 * checks that the four times stored for S-1 read back unchanged. Times are parsed with HH:mm, so
 * they carry no date of their own, and the night row runs past midnight.
 */
package form.master;

import static org.junit.jupiter.api.Assertions.assertEquals;

import entity.Shift;

import java.text.SimpleDateFormat;

import org.junit.jupiter.api.Test;

import support.Db;

/**
 * The Shift window; the times are entered as times of day.
 */
public class ShiftMasterTest {

    @Test
    public void shiftsAreAddedEditedDeletedAndRefusedWhenEmpty() throws Exception {
        Db.reset();
        SimpleDateFormat time = new SimpleDateFormat("HH:mm");
        Object[] first = {"S-1", "Day", time.parse("08:00"), time.parse("12:00"), time.parse("13:00"), time.parse("17:00")};
        Object[] second = {"S-2", "Night", time.parse("20:00"), time.parse("00:00"), time.parse("01:00"), time.parse("05:00")};
        ShiftMaster form = Cycle.run(ShiftMaster::new, "shiftTable", Shift.class, first, second, 1, "Day shift");
        Shift saved = Db.entityManager().find(Shift.class, "S-1");
        assertEquals("08:00 12:00 13:00 17:00", time.format(saved.getIn1()) + " " + time.format(saved.getOut1()) + " "
                + time.format(saved.getIn2()) + " " + time.format(saved.getOut2()));
        Db.edt(() -> form.dispose());
    }
}
