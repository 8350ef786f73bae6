/*
 * Edits the single settings row in place. The window hides Add and Delete, and a save with a new
 * period, SSS ratio and SSS basis must reach both the stored row and Variables. Clearing the
 * Philhealth basis must be refused while the stored value stays.
 */
package form.master;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import common.Variables;

import entity.Period;
import entity.Settings;


import javax.persistence.EntityManager;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import support.Db;
import support.Fixtures;

/**
 * The Payroll Settings window: the one row edited, saved and seen by the payroll rules; an empty
 * basis refused.
 */
public class PayrollSettingsTest {

    @Test
    public void settingsAreEditedAndRefusedWhenEmpty() throws Exception {
        EntityManager em = Db.reset();
        em.getTransaction().begin();
        Fixtures.period2(em);
        em.getTransaction().commit();

        PayrollSettings form = Db.open(PayrollSettings::new);
        JTable table = Db.find(form, "settingsTable");
        assertFalse(Db.find(form, "addButton").isVisible());
        assertFalse(Db.find(form, "deleteButton").isVisible());
        Period second = form.getBaseEntityManager().find(Period.class, 2);
        Db.click(form, "editButton");
        Db.edt(() -> {
            // Every edit goes to row 0, the only row; its columns are current period, SSS ratio,
            // SSS basis and, further down, Philhealth basis in column 3.
            table.setValueAt(second, 0, 0);
            table.setValueAt(0.25, 0, 1);
            table.setValueAt('G', 0, 2);
        });
        Db.click(form, "saveButton");
        Settings saved = Db.entityManager().find(Settings.class, true);
        assertEquals(2, saved.getCurrentPeriod().getPeriodID());
        assertEquals(0.25, saved.getSssRatio());
        assertEquals('G', saved.getSssBasis());
        // Variables reflects the saved settings as soon as the save completes.
        assertEquals(2, Variables.getCurrentPeriod().getPeriodID());
        assertEquals(0.25, Variables.getSettings().getSssRatio());

        Db.click(form, "editButton");
        Db.edt(() -> table.setValueAt(null, 0, 3));
        // Save is started with clickLater, as wherever a message is expected, so the test thread
        // can read the refusal.
        Db.clickLater(form, "saveButton");
        assertEquals(saved.msgValueRequired("Philhealth Basis"), Db.closeDialog());
        Db.click(form, "cancelButton");
        assertNotNull(Db.entityManager().find(Settings.class, true).getPhilhealthBasis());
        Db.edt(() -> form.dispose());
    }
}
