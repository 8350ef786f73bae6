package form.transaction;

import entity.Period;

import org.jdesktop.swingbinding.JTableBinding;

/**
 * The salary adjustments of employees (type 'S'): an amount taken in full by the payroll of the
 * chosen period.
 */
public class SalaryAdjustmentEntry extends EmployeeadjustmentEntry {

    public SalaryAdjustmentEntry() {
        super('S');
    }

    @Override
    protected void addColumns(JTableBinding jTableBinding) {
        addColumn(jTableBinding, "${amount}", "Amount", Double.class);
        addColumn(jTableBinding, "${periodStart}", "Period", Period.class);
        setComboEditor(Period.class, "periodCombo", getBaseEntityManager().createQuery("SELECT p FROM Period p ORDER BY p.periodID"));
    }
}
