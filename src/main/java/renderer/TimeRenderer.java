/*
 * Renders a cell as a clock time when it holds a date, or as hours and minutes when it holds a
 * number, with an optional fixed background for unselected cells.
 */
package renderer;

import java.awt.Color;
import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a time of day as "HH:mm" and a number of hours as "h:mm", on an optional background.
 */
public class TimeRenderer extends DefaultTableCellRenderer {

    private final Color background;
    private final SimpleDateFormat format = new SimpleDateFormat("HH:mm");

    public TimeRenderer() {
        this(null);
    }

    public TimeRenderer(Color background) {
        this.background = background;
    }

    public static String formatHours(double hours) {
        // Hours are rounded to whole minutes: 1.5 gives 90, shown as 1:30, and 7.999 gives 480,
        // shown as 8:00.
        long minutes = Math.round(hours * 60);
        return String.format("%d:%02d", minutes / 60, Math.abs(minutes % 60));
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // A null background keeps the default colors, and selected cells always keep the selection
        // color.
        if (background != null && !isSelected) {
            setBackground(background);
        }
        return this;
    }

    @Override
    protected void setValue(Object value) {
        // Checked before Number, so java.sql.Time values, being Dates, show as HH:mm; anything
        // else is blank.
        if (value instanceof Date) {
            setText(format.format(value));
        } else if (value instanceof Number) {
            setText(formatHours(((Number) value).doubleValue()));
        } else {
            setText("");
        }
    }
}
