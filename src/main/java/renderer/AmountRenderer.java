package renderer;

import java.text.DecimalFormat;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows an amount as "#,##0.00", right aligned.
 */
public class AmountRenderer extends DefaultTableCellRenderer {

    public AmountRenderer() {
        setHorizontalAlignment(SwingConstants.RIGHT);
    }

    @Override
    protected void setValue(Object value) {
        setText(value instanceof Number ? new DecimalFormat("#,##0.00").format(value) : "");
    }
}
