/*
 * Table cell editor that shows a date as text in a plain text field and parses the typed text back
 * into a Date.
 */
package editor;

import java.awt.Component;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Edits a date as "yyyy-MM-dd"; an empty cell gives null.
 */
public class DateEditor extends DefaultCellEditor {

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    public DateEditor() {
        super(new JTextField());
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The field is loaded with formatted text, so the typed value is always parsed back in the
        // same pattern.
        return super.getTableCellEditorComponent(table, value == null ? "" : format.format(value), isSelected, row, column);
    }

    @Override
    public Object getCellEditorValue() {
        String text = ((JTextField) getComponent()).getText().trim();
        // The format is lenient by default, so an out-of-range month or day rolls over into the
        // following month or year instead of failing.
        try {
            return text.isEmpty() ? null : format.parse(text);
        } catch (ParseException ex) {
            // Text that does not parse also gives null, so a typo clears the cell rather than
            // keeping the old date.
            return null;
        }
    }
}
