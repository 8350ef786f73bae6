/*
 * Checks the Adjustments dialog opened from the Payroll window. It seeds an allowance adjustment
 * and a payroll of 10000 in the current period, adds a line of 150 through the dialog and saves,
 * then expects the stored net to rise by 150. It then removes that line and saves again, expecting
 * no lines and the original net. Each check re-reads the payroll through a separate entity
 * manager.
 */
package form.transaction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import common.Variables;

import entity.Employee;
import entity.Employeeadjustment;
import entity.Payroll;


import javax.persistence.EntityManager;
import javax.swing.JTable;

import lookup.BaseDialog;
import lookup.BaseLookup;

import org.junit.jupiter.api.Test;

import support.Db;
import support.Fixtures;

/**
 * The Adjustments dialog of the Payroll window: a line added for an employee adjustment and its
 * amount edited change net and are stored with the payroll; a removed line is deleted.
 */
public class AdjustmentPanelTest {

    /**
     * Puts the form in edit mode, then queues the Adjustments click instead of waiting on it, so
     * the dialog can be fetched while it is showing.
     */
    private static BaseDialog openAdjustments(PayrollEntry form) throws Exception {
        Db.click(form, "editButton");
        Db.clickLater(form, "adjustmentsButton");
        return (BaseDialog) Db.dialog("");
    }

    /**
     * Reads through Db.entityManager() rather than the form's manager, so the asserts see what the
     * save wrote.
     */
    private static Payroll stored() {
        return Db.entityManager().find(Payroll.class, "PR-1");
    }

    @Test
    public void linesAddedOrRemovedInTheDialogChangeNetAndAreStored() throws Exception {
        EntityManager em = Db.reset();
        em.getTransaction().begin();
        Employee employee = Fixtures.employee(em, "E1", 'M', 20000, Fixtures.section(em, "S1", true), Fixtures.shift(em));
        Employeeadjustment allowance = new Employeeadjustment();
        allowance.setEmployeeCode(employee);
        allowance.setAdjustmentTypeCode(Fixtures.adjustmentType(em, "A-1", 'A'));
        em.persist(allowance);
        // The net before any adjustment, the base for both later net checks.
        double net = Fixtures.payroll(em, "PR-1", employee, Variables.getCurrentPeriod(), 10000).getNet();
        em.getTransaction().commit();
        PayrollEntry form = Db.open(PayrollEntry::new);
        // The selected summary row decides which payroll the edit and the dialog act on.
        Db.edt(() -> ((JTable) Db.find(form, "summaryTable")).setRowSelectionInterval(0, 0));

        BaseDialog dialog = openAdjustments(form);
        JTable lines = Db.find(dialog, "adjustmentTable");
        // The adjustment is found by its id through the form's entity manager, so the new line
        // refers to an entity the form manages.
        Db.edt(() -> ((BaseLookup) Db.find(dialog, "employeeadjustmentLookup")).setEntity(form.getBaseEntityManager().find(Employeeadjustment.class, allowance.getEmployeeAdjustmentID())));
        Db.click(dialog, "addButton");
        // Column 1 of the first line holds the amount.
        Db.edt(() -> lines.setValueAt(150.0, 0, 1));
        Db.edt(dialog::dispose);
        Db.click(form, "saveButton");
        // For a starting net N, the stored net must become N + 150 after one line of 150.
        assertEquals(net + 150, stored().getNet(), 0.001);
        assertEquals(150, stored().getAdjustmentList().get(0).getAmount(), 0.001);

        // Removing the only line must bring the net back to its starting value.
        BaseDialog again = openAdjustments(form);
        Db.edt(() -> ((JTable) Db.find(again, "adjustmentTable")).setRowSelectionInterval(0, 0));
        Db.click(again, "removeButton");
        Db.edt(again::dispose);
        Db.click(form, "saveButton");
        assertTrue(stored().getAdjustmentList().isEmpty());
        assertEquals(net, stored().getNet(), 0.001);
        Db.edt(form::dispose);
    }
}
