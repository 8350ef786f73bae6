/*
 * Holds the employee or payroll a panel shows and announces each replacement as a bound property,
 * so bindings whose paths start at "employee" or "payroll" reread when it changes.
 */
package panel;

import entity.Employee;
import entity.Payroll;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Holds the entity a panel shows, so its bindings follow when the entity is replaced.
 */
public class EntityContainer {

    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private Employee employee;
    private Payroll payroll;

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    public Employee getEmployee() {
        return employee;
    }

    public void setEmployee(Employee employee) {
        Employee oldEmployee = this.employee;
        this.employee = employee;
        changeSupport.firePropertyChange("employee", oldEmployee, employee);
    }

    public Payroll getPayroll() {
        return payroll;
    }

    public void setPayroll(Payroll payroll) {
        Payroll oldPayroll = this.payroll;
        this.payroll = payroll;
        // No event fires when old and new are the same non-null payroll, which is why a refresh
        // passes through null.
        changeSupport.firePropertyChange("payroll", oldPayroll, payroll);
    }
}
