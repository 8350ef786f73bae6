package form.transaction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import common.Variables;

import entity.Employee;
import entity.Employeeadjustment;
import entity.Payroll;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.JTable;

import lookup.BaseLookup;

import org.junit.jupiter.api.Test;

import panel.AdjustmentPanel;

import support.Db;
import support.Fixtures;

/**
 * The adjustments of a payroll: a line added for an employee adjustment, its amount edited and
 * stored with the payroll, then removed.
 */
public class AdjustmentPanelTest {

    @Test
    public void linesAreAddedEditedStoredAndRemoved() throws Exception {
        EntityManager em = Db.reset();
        em.getTransaction().begin();
        Employee employee = Fixtures.employee(em, "E1", 'D', 500, Fixtures.section(em, "S1", true), Fixtures.shift(em));
        Employeeadjustment loan = new Employeeadjustment();
        loan.setEmployeeCode(employee);
        loan.setAdjustmentTypeCode(AdjustmentCase.type(em, "L-1", 'L'));
        loan.setAmount(1000);
        em.persist(loan);
        Payroll payroll = Fixtures.payroll(em, "PR-1", employee, Variables.getCurrentPeriod(), 0);
        em.getTransaction().commit();
        AdjustmentPanel panel = Db.edt(() -> new AdjustmentPanel());
        JTable table = Db.find(panel, "adjustmentTable");
        Db.edt(() -> panel.setEntity(payroll));
        Db.edt(() -> ((BaseLookup) Db.find(panel, "employeeadjustmentLookup")).setEntity(loan));
        Db.click(panel, "addButton");
        Db.edt(() -> table.setValueAt(150.0, 0, 1));
        em.getTransaction().begin(); // the payroll saved, as PayrollEntry saves it
        em.getTransaction().commit();
        assertEquals(150, Persistence.createEntityManagerFactory("PU").createEntityManager().find(Payroll.class, "PR-1").getAdjustmentList().get(0).getAmount(), 0.001);

        Db.edt(() -> table.setRowSelectionInterval(0, 0));
        Db.click(panel, "removeButton");
        assertEquals(0, (int) Db.edt(() -> table.getRowCount()));
        assertTrue(payroll.getAdjustmentList().isEmpty() && loan.getAdjustmentList().isEmpty());
    }
}
