/*
 * Paints unselected table cells light gray.
 */
package renderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows the value on a light gray background.
 */
public class LightGrayRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Applied after the superclass call, which resets the background on every call; selected
        // cells keep the selection color it set.
        if (!isSelected) {
            setBackground(Color.lightGray);
        }
        return this;
    }
}
