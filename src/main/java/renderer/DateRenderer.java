package renderer;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a date in the renderer's pattern, "yyyy-MM-dd" by default.
 */
public class DateRenderer extends DefaultTableCellRenderer {

    private final String pattern;

    public DateRenderer() {
        this("yyyy-MM-dd");
    }

    protected DateRenderer(String pattern) {
        this.pattern = pattern;
    }

    @Override
    protected void setValue(Object value) {
        setText(value instanceof Date ? new SimpleDateFormat(pattern).format(value) : "");
    }
}
