/*
 * Shows one report, a bank transmittal for the period chosen in a Period lookup, through
 * ReportLoader with the form's own entity manager, which the constructor hands to the inherited
 * form after initComponents creates it.
 */
package form.report;

import common.ReportLoader;

import form.BaseForm;

import java.awt.Container;
import java.awt.GridLayout;
import java.beans.Beans;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;

import lookup.BaseLookup;

/**
 * The bank transmittal of a period.
 */
public class ChinaDownload extends BaseForm {

    public ChinaDownload() {
        initComponents();
        setBaseEntityManager(entityManager);
    }

    private void initComponents() {
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        Container pane = getContentPane();
        pane.setLayout(new GridLayout(0, 2, 5, 5));

        periodField = ReportFields.add(pane, "Period:", "periodField", ReportFields.lookup(BaseLookup.LookupType.Period));

        // The period id is taken from the lookup when the button is clicked, not when the form is
        // built.
        ReportFields.button(pane, "bankTransmittalButton", "Bank Transmittal", e -> ReportLoader.showBankTransmittalBPI(ReportFields.periodID(periodField), entityManager));
        pack();
    }

    private EntityManager entityManager;
    private BaseLookup periodField;
}
