/*
 * Renders table amounts right aligned, with grouping and two decimals.
 */
package renderer;

import java.text.DecimalFormat;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows an amount as "#,##0.00", right aligned.
 */
public class AmountRenderer extends DefaultTableCellRenderer {

    private final DecimalFormat format = new DecimalFormat("#,##0.00");

    public AmountRenderer() {
        setHorizontalAlignment(SwingConstants.RIGHT);
    }

    @Override
    protected void setValue(Object value) {
        // Any non-number, null included, shows blank; 1234.5 shows as 1,234.50.
        setText(value instanceof Number ? format.format(value) : "");
    }
}
