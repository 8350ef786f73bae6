/*
 * Renders table dates with a pattern fixed per renderer, so subclasses only choose the pattern.
 */
package renderer;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a date in the renderer's pattern, "yyyy-MM-dd" by default.
 */
public class DateRenderer extends DefaultTableCellRenderer {

    private final SimpleDateFormat format;

    public DateRenderer() {
        this("yyyy-MM-dd");
    }

    public DateRenderer(String pattern) {
        format = new SimpleDateFormat(pattern);
    }

    @Override
    protected void setValue(Object value) {
        // Null or any non-date value leaves the cell empty.
        setText(value instanceof Date ? format.format(value) : "");
    }
}
