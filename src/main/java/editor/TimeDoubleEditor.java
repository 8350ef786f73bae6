/*
 * Table cell editor for a number of hours. It shows the value through TimeRenderer.formatHours and
 * accepts either hours and minutes split by a colon or a plain decimal number. Empty or unparsable
 * text gives whatever getEmptyValue returns.
 */
package editor;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

import renderer.TimeRenderer;

/**
 * Edits hours given as "h:mm" or as a decimal number; an empty cell gives the empty value.
 */
public class TimeDoubleEditor extends DefaultCellEditor {

    public TimeDoubleEditor() {
        super(new JTextField());
    }

    /**
     * Subclasses override this to choose what empty or bad text gives; here it is null.
     */
    protected Double getEmptyValue() {
        return null;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        String text = value == null ? "" : TimeRenderer.formatHours(((Number) value).doubleValue());
        return super.getTableCellEditorComponent(table, text, isSelected, row, column);
    }

    @Override
    public Object getCellEditorValue() {
        String text = ((JTextField) getComponent()).getText().trim();
        try {
            if (text.isEmpty()) {
                return getEmptyValue();
            }
            if (text.contains(":")) {
                String[] parts = text.split(":");
                // "7:30" gives 7 + 30/60 = 7.5. Minutes are not limited to 0..59, so "1:90" gives
                // 2.5.
                return Integer.parseInt(parts[0]) + Integer.parseInt(parts[1]) / 60.0;
            }
            // Plain numeric text is taken as hours directly, so "7.5" gives 7.5.
            return Double.valueOf(text);
        } catch (NumberFormatException ex) {
            // Bad number text falls back to the empty value instead of raising an error.
            return getEmptyValue();
        }
    }
}
