package form.transaction;

import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.swingbinding.JTableBinding;

/**
 * The loans of employees (type 'L'): the amount, paid back by a monthly amount split by the ratio
 * between the two halves of the month; the paid part is shown.
 */
public class LoanEntry extends EmployeeadjustmentEntry {

    public LoanEntry() {
        super('L');
    }

    @Override
    protected void addColumns(JTableBinding jTableBinding) {
        addColumn(jTableBinding, "${amount}", "Amount", Double.class);
        addColumn(jTableBinding, "${monthly}", "Monthly", Double.class);
        addColumn(jTableBinding, "${ratio}", "Ratio", Double.class);
        jTableBinding.addColumnBinding(ELProperty.create("${paid}")).setColumnName("Paid").setColumnClass(Double.class).setEditable(false);
    }
}
