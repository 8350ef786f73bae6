package renderer;

/**
 * Shows the date of a payroll day.
 */
public class PayrollDateRenderer extends DateRenderer {

    public PayrollDateRenderer() {
        super("MM/dd/yyyy");
    }
}
