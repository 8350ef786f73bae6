package renderer;

/**
 * Shows the weekday of a date.
 */
public class DayOfWeekRenderer extends DateRenderer {

    public DayOfWeekRenderer() {
        super("EEE");
    }
}
