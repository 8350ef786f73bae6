package form.transaction;

import org.jdesktop.swingbinding.JTableBinding;

/**
 * The allowances of employees (type 'A'): a monthly amount, paid by the ratio in the first half
 * of the month and the rest in the second.
 */
public class AllowanceEntry extends EmployeeadjustmentEntry {

    public AllowanceEntry() {
        super('A');
    }

    @Override
    protected void addColumns(JTableBinding jTableBinding) {
        addColumn(jTableBinding, "${monthly}", "Monthly", Double.class);
        addColumn(jTableBinding, "${ratio}", "Ratio", Double.class);
    }
}
