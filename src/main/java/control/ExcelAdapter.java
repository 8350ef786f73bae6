/*
 * Gives a table spreadsheet-style copy and paste through the system clipboard. The constructor
 * binds Ctrl+C and Ctrl+V while the table has focus, and actionPerformed tells them apart by
 * action command. Copy writes the cell at each crossing of a selected row and a selected column.
 * Paste splits clipboard text into lines and tab-separated pieces, writes them from the lead
 * selected cell onward, and converts each piece to its column's class through convert.
 */
package control;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;

/**
 * Copies the selected cells of a table to the clipboard as tab-separated text (Ctrl+C) and
 * pastes such text into the editable cells from the selected one on (Ctrl+V).
 */
public class ExcelAdapter implements ActionListener {

    private final JTable table;

    public ExcelAdapter(JTable table) {
        this.table = table;
        // The command strings "Copy" and "Paste" are what actionPerformed checks, and any command
        // other than "Copy" is treated as a paste.
        table.registerKeyboardAction(this, "Copy", KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK), JComponent.WHEN_FOCUSED);
        table.registerKeyboardAction(this, "Paste", KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_DOWN_MASK), JComponent.WHEN_FOCUSED);
    }

    public void actionPerformed(ActionEvent e) {
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        if ("Copy".equals(e.getActionCommand())) {
            StringBuilder text = new StringBuilder();
            int[] columns = table.getSelectedColumns();
            for (int row : table.getSelectedRows()) {
                for (int i = 0; i < columns.length; i++) {
                    Object value = table.getValueAt(row, columns[i]);
                    // A null cell copies as empty text so the columns stay aligned; values 5, null
                    // and "x" give the line "5\t\tx".
                    text.append(i > 0 ? "\t" : "").append(value == null ? "" : value);
                }
                text.append("\n");
            }
            StringSelection selection = new StringSelection(text.toString());
            clipboard.setContents(selection, selection);
        } else {
            try {
                // Any failure beeps, such as a clipboard with no text or a piece that will not
                // parse as the column's number type. Cells written before the failure keep their
                // new values.
                paste((String) clipboard.getData(DataFlavor.stringFlavor));
            } catch (Exception ex) {
                Toolkit.getDefaultToolkit().beep();
            }
        }
    }

    private void paste(String text) {
        int startRow = table.getSelectedRow();
        int startColumn = table.getSelectedColumn();
        // String.split drops trailing empty strings, so the final newline that copy adds does not
        // create an extra row.
        String[] lines = text.split("\n");
        // Rows and columns that would fall past the table's edge are dropped, not added. Read-only
        // cells are skipped but still take up their place in the grid.
        for (int i = 0; i < lines.length && startRow + i < table.getRowCount(); i++) {
            String[] cells = lines[i].split("\t");
            for (int j = 0; j < cells.length && startColumn + j < table.getColumnCount(); j++) {
                int row = startRow + i;
                int column = startColumn + j;
                if (table.isCellEditable(row, column)) {
                    table.setValueAt(convert(cells[j].trim(), table.getColumnClass(column)), row, column);
                }
            }
        }
    }

    private Object convert(String text, Class columnClass) {
        // Empty text clears the cell to null whatever the column class is.
        if (text.isEmpty()) {
            return null;
        }
        if (columnClass == Double.class) {
            return Double.valueOf(text);
        }
        if (columnClass == Integer.class) {
            return Integer.valueOf(text);
        }
        if (columnClass == Boolean.class) {
            // Boolean.valueOf gives true only for "true" in any letter case, so any other text
            // pastes as false.
            return Boolean.valueOf(text);
        }
        return text;
    }
}
