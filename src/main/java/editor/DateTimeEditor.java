/*
 * Table cell editor that shows only the hour and minute of a date and, on commit, puts the typed
 * time onto the day of a fixed base date. Seconds and milliseconds are cleared, and text that is
 * empty or does not parse gives null.
 */
package editor;

import java.awt.Component;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Edits a time of day as "HH:mm" on the given base date; an empty cell gives null.
 */
public class DateTimeEditor extends DefaultCellEditor {

    /**
     * Supplies the year, month and day of every value this editor returns.
     */
    private final Date base;
    private final SimpleDateFormat format = new SimpleDateFormat("HH:mm");

    public DateTimeEditor(Date base) {
        super(new JTextField());
        this.base = base;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        return super.getTableCellEditorComponent(table, value == null ? "" : format.format(value), isSelected, row, column);
    }

    @Override
    public Object getCellEditorValue() {
        String text = ((JTextField) getComponent()).getText().trim();
        if (text.isEmpty()) {
            return null;
        }
        try {
            Calendar time = Calendar.getInstance();
            // Parsing "HH:mm" alone yields a time on the format's own default day, so only its
            // hour and minute fields are used.
            time.setTime(format.parse(text));
            Calendar cal = Calendar.getInstance();
            cal.setTime(base);
            // Example: "14:30" gives the base date's day at 14:30:00.000 in the default time zone,
            // whatever time of day the base date held.
            cal.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
            cal.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            return cal.getTime();
        } catch (ParseException ex) {
            // Unparsable text gives null, which clears the cell rather than keeping the old time.
            return null;
        }
    }
}
