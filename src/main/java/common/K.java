/*
 * Moves a date back by whole calendar days in the default time zone, so a negative count moves it
 * forward instead.
 */
package common;

import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers.
 */
public class K {

    public static Date minusDay(Date date, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, -days);
        return cal.getTime();
    }
}
