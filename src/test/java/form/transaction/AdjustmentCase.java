package form.transaction;

import static org.junit.jupiter.api.Assertions.assertEquals;

import entity.Adjustmenttype;
import entity.BaseEntity;
import entity.Employee;
import entity.Employeeadjustment;

import java.util.function.Supplier;

import javax.persistence.EntityManager;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

import support.Db;
import support.Fixtures;

/**
 * The case the three employee-adjustment windows share: only rows and adjustment types of the
 * window's type are offered, a row without employee is refused, and a row is added and saved.
 */
class AdjustmentCase {

    /**
     * Enters a row for a new employee with the values of the window's own columns (entities are
     * taken from the window's entity manager) and returns the row as stored.
     */
    static Employeeadjustment run(EntityManager em, Supplier<EmployeeadjustmentEntry> window, char type, Object... values) throws Exception {
        em.getTransaction().begin();
        Employee employee = Fixtures.employee(em, "E1", 'D', 500, Fixtures.section(em, "S1", true), Fixtures.shift(em));
        Fixtures.adjustmentType(em, "T-1", type);
        Employeeadjustment other = new Employeeadjustment();
        other.setEmployeeCode(employee);
        other.setAdjustmentTypeCode(Fixtures.adjustmentType(em, "O-1", type == 'L' ? 'A' : 'L'));
        em.persist(other);
        em.getTransaction().commit();
        EmployeeadjustmentEntry form = Db.edt(() -> window.get());
        Db.edt(() -> form.setVisible(true));
        JTable table = Db.find(form, "employeeadjustmentTable");
        assertEquals(0, (int) Db.edt(() -> table.getRowCount()));
        JComboBox types = (JComboBox) ((DefaultCellEditor) table.getDefaultEditor(Adjustmenttype.class)).getComponent();
        for (int i = 0; i < types.getItemCount(); i++) {
            assertEquals(type, ((Adjustmenttype) types.getItemAt(i)).getType());
        }

        Db.click(form, "addButton");
        Db.clickLater(form, "saveButton");
        assertEquals("Employee is required.", Db.closeDialog());
        Db.click(form, "cancelButton");

        Db.click(form, "addButton");
        Db.edt(() -> {
            EntityManager formEm = form.getBaseEntityManager();
            table.setValueAt(formEm.find(Employee.class, "E1"), 0, 0);
            table.setValueAt(formEm.find(Adjustmenttype.class, "T-1"), 0, 1);
            for (int i = 0; i < values.length; i++) {
                Object value = values[i] instanceof BaseEntity ? formEm.find(values[i].getClass(), ((BaseEntity) values[i]).getPrimarykey()) : values[i];
                table.setValueAt(value, 0, i + 2);
            }
        });
        Db.click(form, "saveButton");
        Db.edt(() -> form.dispose());
        return (Employeeadjustment) Db.entityManager()
                .createQuery("SELECT e FROM Employeeadjustment e WHERE e.adjustmentTypeCode.type = :type").setParameter("type", type).getSingleResult();
    }
}
