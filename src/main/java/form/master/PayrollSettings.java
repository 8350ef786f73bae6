/*
 * Edits the single Settings row in a wide table. Its Current Period column picks from all Period
 * rows, in periodID order, through a bound combo. Both basis columns share one 'B'/'G' combo, and
 * four amount columns share one DoubleEditor and one AmountRenderer. After initBaseLayout the Add
 * and Delete buttons are hidden, and each filter run selects the first row, so the remaining
 * buttons act on the existing row.
 */
package form.master;

import editor.DoubleEditor;

import entity.Period;
import entity.Settings;

import form.BaseForm;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.beans.Beans;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import renderer.AmountRenderer;

/**
 * The one Settings row: current period, SSS, Philhealth and Pag-IBIG rules and the minimum daily
 * rate. Basis 'B' is the basic pay, 'G' the gross pay.
 */
public class PayrollSettings extends BaseForm {

    public PayrollSettings() {
        initComponents();
        setBaseEditableColumns("Current Period", "SSS Ratio", "SSS Basis", "Philhealth Basis", "Philhealth From", "Philhealth To",
                "Philhealth Contribution", "Philhealth Ratio", "Pag-IBIG Ratio", "Pag-IBIG Max", "Minimum");
    }

    /**
     * After the base filter runs, row 0 is selected when the list has any row. On an empty list
     * nothing is selected, because setRowSelectionInterval(0, 0) throws on a table with no rows.
     */
    @Override
    protected void performFilter(ActionEvent evt) {
        super.performFilter(evt);
        // The one row is selected so that Edit works on it.
        if (!settingsList.isEmpty()) {
            settingsTable.setRowSelectionInterval(0, 0);
        }
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        bindingGroup = new BindingGroup();
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        settingsList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(new ArrayList<Settings>());
        // Periods are loaded once, ordered by periodID, so the combo lists them in ID order. A
        // period added after the window is built does not appear until the window is built again.
        List<Period> periodList = Beans.isDesignTime() ? Collections.emptyList() : entityManager.createQuery("SELECT p FROM Period p ORDER BY p.periodID").getResultList();
        settingsTable = new JTable();
        settingsTable.setName("settingsTable");
        JComboBox<Period> periodCombo = new JComboBox<Period>();
        periodCombo.setName("periodCombo");
        JComboBox<Character> basisCombo = new JComboBox<Character>(new Character[]{'B', 'G'});
        basisCombo.setName("basisCombo");

        // The period combo gets its items from this binding, not from its constructor, so it is
        // empty until the group binds.
        bindingGroup.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_WRITE, periodList, periodCombo, "periodComboElements"));
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, settingsList, settingsTable, "settingsTableElements");
        jTableBinding.addColumnBinding(ELProperty.create("${currentPeriod}")).setColumnName("Current Period").setColumnClass(Period.class);
        jTableBinding.addColumnBinding(ELProperty.create("${sssRatio}")).setColumnName("SSS Ratio").setColumnClass(Double.class);
        jTableBinding.addColumnBinding(ELProperty.create("${sssBasis}")).setColumnName("SSS Basis").setColumnClass(Character.class);
        jTableBinding.addColumnBinding(ELProperty.create("${philhealthBasis}")).setColumnName("Philhealth Basis").setColumnClass(Character.class);
        jTableBinding.addColumnBinding(ELProperty.create("${philhealthFrom}")).setColumnName("Philhealth From").setColumnClass(Double.class);
        jTableBinding.addColumnBinding(ELProperty.create("${philhealthTo}")).setColumnName("Philhealth To").setColumnClass(Double.class);
        jTableBinding.addColumnBinding(ELProperty.create("${philhealthContri}")).setColumnName("Philhealth Contribution").setColumnClass(Double.class);
        jTableBinding.addColumnBinding(ELProperty.create("${philhealthRatio}")).setColumnName("Philhealth Ratio").setColumnClass(Double.class);
        jTableBinding.addColumnBinding(ELProperty.create("${pagibigRatio}")).setColumnName("Pag-IBIG Ratio").setColumnClass(Double.class);
        jTableBinding.addColumnBinding(ELProperty.create("${pagibigMax}")).setColumnName("Pag-IBIG Max").setColumnClass(Double.class);
        jTableBinding.addColumnBinding(ELProperty.create("${minimum}")).setColumnName("Minimum").setColumnClass(Double.class);
        bindingGroup.addBinding(jTableBinding);
        bindingGroup.bind();
        // Columns are looked up by header, which is possible only after bind() has created them.
        settingsTable.getColumn("Current Period").setCellEditor(new DefaultCellEditor(periodCombo));
        settingsTable.getColumn("Current Period").setPreferredWidth(200);
        // One basisCombo serves both basis columns, which works because a JTable edits only one
        // cell at a time.
        settingsTable.getColumn("SSS Basis").setCellEditor(new DefaultCellEditor(basisCombo));
        settingsTable.getColumn("Philhealth Basis").setCellEditor(new DefaultCellEditor(basisCombo));
        // One editor and one renderer instance are shared by the four amount columns. The three
        // ratio columns and Philhealth Contribution are not in the list, so they keep the table's
        // defaults for Double.
        DoubleEditor doubleEditor = new DoubleEditor("#,##0.00");
        AmountRenderer amountRenderer = new AmountRenderer();
        for (String column : new String[]{"Philhealth From", "Philhealth To", "Pag-IBIG Max", "Minimum"}) {
            settingsTable.getColumn(column).setCellEditor(doubleEditor);
            settingsTable.getColumn(column).setCellRenderer(amountRenderer);
        }
        // The viewport is wide enough for the many columns and only 60 pixels high, since the
        // table holds a single Settings row.
        settingsTable.setPreferredScrollableViewportSize(new Dimension(1100, 60));

        initBaseLayout(settingsTable, settingsList, Settings.class, entityManager, bindingGroup, null);
        // There is one Settings row: it is only edited.
        Container buttonPanel = (Container) ((BorderLayout) getContentPane().getLayout()).getLayoutComponent(BorderLayout.SOUTH);
        for (Component button : buttonPanel.getComponents()) {
            // Buttons are matched by component name: "addButton" and "deleteButton" are hidden,
            // and every other component in the panel is made visible.
            button.setVisible(!"addButton".equals(button.getName()) && !"deleteButton".equals(button.getName()));
        }
    }

    private BindingGroup bindingGroup;
    private EntityManager entityManager;
    private List<Settings> settingsList;
    private JTable settingsTable;
}
