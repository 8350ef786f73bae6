/*
 * Adds two employees through the grid and the salary and pay type fields, edits the first, deletes
 * the second and has a third without a company refused. It then reopens the window to compare the
 * grid, the salary field and the stored rows. Rows are found by employee code in column 0 through
 * Cycle.select.
 */
package form.master;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import entity.Employee;
import entity.Section;

import javax.persistence.EntityManager;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import support.Db;
import support.Fixtures;

/**
 * The Employee window: employees with their payroll fields added, edited, deleted and shown again;
 * one without a company refused.
 */
public class EmployeeMasterTest {

    @Test
    public void employeesAreAddedEditedDeletedAndRefusedWhenIncomplete() throws Exception {
        EntityManager em = Db.reset();
        em.getTransaction().begin();
        Section section = Fixtures.section(em, "C-1", false);
        em.getTransaction().commit();

        EmployeeMaster form = Db.open(EmployeeMaster::new);
        JTable table = Db.find(form, "employeeTable");
        JFormattedTextField salaryField = Db.find(form, "salaryField");
        // The company is read through the form's own entity manager, so the value set into the
        // grid is an entity that manager holds.
        Section company = form.getBaseEntityManager().find(Section.class, "C-1");
        for (String code : new String[]{"E-1", "E-2"}) {
            Db.click(form, "addButton");
            Db.edt(() -> {
                int row = table.getSelectedRow();
                table.setValueAt(code, row, 0);
                table.setValueAt("ID" + code, row, 1);
                table.setValueAt("Santos", row, 2);
                table.setValueAt("Ana", row, 3);
                // Column 4 is left alone; column 5 takes a character and column 6 the company
                // entity.
                table.setValueAt('A', row, 5);
                table.setValueAt(company, row, 6);
                salaryField.setValue(500.0);
                ((JComboBox) Db.find(form, "payTypeField")).setSelectedItem("Daily");
            });
            Db.click(form, "saveButton");
        }
        Cycle.select(table, "E-1");
        Db.click(form, "editButton");
        Db.edt(() -> {
            table.setValueAt("Reyes", table.getSelectedRow(), 2);
            salaryField.setValue(600.0);
        });
        Db.click(form, "saveButton");
        Cycle.select(table, "E-2");
        Db.click(form, "deleteButton");

        // Counted after the delete, so it must equal both the count after the refused save and the
        // number of rows shown on reopening.
        long count = Cycle.count(Employee.class);
        Db.click(form, "addButton");
        Db.edt(() -> {
            table.setValueAt("E-3", table.getSelectedRow(), 0);
            table.setValueAt("Cruz", table.getSelectedRow(), 2);
            table.setValueAt("Ben", table.getSelectedRow(), 3);
        });
        Db.clickLater(form, "saveButton");
        // E-3 has no company in column 6, so saving is refused; the expected text comes from
        // msgValueRequired on an entity.
        assertEquals(section.msgValueRequired("Company"), Db.closeDialog());
        Db.click(form, "cancelButton");
        assertEquals(count, Cycle.count(Employee.class));
        Db.edt(() -> form.dispose());

        EmployeeMaster reopened = Db.open(EmployeeMaster::new);
        JTable shown = Db.find(reopened, "employeeTable");
        assertEquals(count, (long) Db.edt(() -> shown.getRowCount()));
        int row = Cycle.select(shown, "E-1");
        assertEquals("Reyes", Db.edt(() -> shown.getValueAt(row, 2)));
        // Selecting E-1 loads its salary into the field, which must show the edited 600 rather
        // than the 500 it was added with.
        assertEquals(600.0, ((Number) Db.edt(() -> ((JFormattedTextField) Db.find(reopened, "salaryField")).getValue())).doubleValue());
        Employee saved = Db.entityManager().find(Employee.class, "E-1");
        assertEquals("C-1", saved.getSectionCode().getSectionCode());
        assertEquals(600.0, saved.getSalary());
        assertNull(Db.entityManager().find(Employee.class, "E-2"));
        Db.edt(() -> reopened.dispose());
    }
}
