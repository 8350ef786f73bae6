/*
 * Table cell editor that shows a number right-aligned in a given DecimalFormat pattern and reads
 * the typed text back as a Double.
 */
package editor;

import java.awt.Component;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Edits a Double cell in the given decimal pattern; an empty cell gives null.
 */
public class DoubleEditor extends DefaultCellEditor {

    private final DecimalFormat format;

    public DoubleEditor(String pattern) {
        super(new JTextField());
        // A pattern such as "#,##0.00" shows 1234.5 as "1,234.50". The pattern only shapes the
        // display, since parsing keeps every digit typed.
        format = new DecimalFormat(pattern);
        ((JTextField) getComponent()).setHorizontalAlignment(SwingConstants.RIGHT);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        return super.getTableCellEditorComponent(table, value == null ? "" : format.format(value), isSelected, row, column);
    }

    @Override
    public Object getCellEditorValue() {
        String text = ((JTextField) getComponent()).getText().trim();
        try {
            // DecimalFormat.parse reads the leading number and ignores what follows, so "12abc"
            // gives 12.0. Text that does not start with a number throws and gives null.
            return text.isEmpty() ? null : format.parse(text).doubleValue();
        } catch (ParseException ex) {
            return null;
        }
    }
}
