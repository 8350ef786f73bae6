/*
 * Edits the withholding tax table as a master table of Taxtable rows, one per tax status, each
 * with eight threshold amounts. Under it sits a second table of every Taxbracket row, whose amount
 * and rate columns for the eight brackets alternate. Both tables share one binding group and one
 * entity manager. The bracket table is editable only while the form is out of its normal state,
 * and it is reloaded from the database after each filter of the master table.
 */
package form.master;

import editor.DoubleEditor;

import entity.Taxbracket;
import entity.Taxtable;

import form.BaseForm;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.beans.Beans;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import renderer.AmountRenderer;

/**
 * The withholding tax table: the eight thresholds of each tax status, and below them the one tax
 * bracket row with the fixed amount and the percentage of each of the eight brackets.
 */
public class TaxMaster extends BaseForm {

    public TaxMaster() {
        initComponents();
        // Nine names: Status at index 0 and Amount 1 to Amount 8 at indexes 1 to 8, matching the
        // master table's column names; no bracket table column is listed here.
        String[] columns = new String[9];
        columns[0] = "Status";
        for (int i = 1; i <= 8; i++) {
            columns[i] = "Amount " + i;
        }
        setBaseEditableColumns(columns);
    }

    @Override
    protected void setFormState(FormState formState) {
        super.setFormState(formState);
        // The bracket row is edited along with a tax row: Edit needs a selected tax row, and its Save commits the bracket too.
        taxbracketBinding.setEditable(formState != FormState.NORMAL);
    }

    @Override
    protected void performFilter(ActionEvent evt) {
        super.performFilter(evt);
        // Clearing first keeps repeated filters from stacking copies. The query has no condition,
        // so every Taxbracket row is shown whatever the master filter is, and the observable list
        // tells the bound table of the change.
        taxbracketList.clear();
        taxbracketList.addAll(entityManager.createQuery("SELECT t FROM Taxbracket t").getResultList());
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        bindingGroup = new BindingGroup();
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        taxtableList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(new ArrayList<Taxtable>());
        taxbracketList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(new ArrayList<Taxbracket>());
        taxtableTable = new JTable();
        taxtableTable.setName("taxtableTable");
        taxbracketTable = new JTable();
        taxbracketTable.setName("taxbracketTable");

        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, taxtableList, taxtableTable, "taxtableTableElements");
        jTableBinding.addColumnBinding(ELProperty.create("${wtaxStatus}")).setColumnName("Status").setColumnClass(String.class);
        taxbracketBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, taxbracketList, taxbracketTable, "taxbracketTableElements");
        // One loop builds both tables: the master table gets Amount i after Status, and the
        // bracket table gets Amount i then Rate i in turn, so for i = 3 Amount 3 lands at column 4
        // and Rate 3 at column 5.
        for (int i = 1; i <= 8; i++) {
            jTableBinding.addColumnBinding(ELProperty.create("${amount" + i + "}")).setColumnName("Amount " + i).setColumnClass(Double.class);
            taxbracketBinding.addColumnBinding(ELProperty.create("${amount" + i + "}")).setColumnName("Amount " + i).setColumnClass(Double.class);
            taxbracketBinding.addColumnBinding(ELProperty.create("${percentage" + i + "}")).setColumnName("Rate " + i).setColumnClass(Double.class);
        }
        bindingGroup.addBinding(jTableBinding);
        bindingGroup.addBinding(taxbracketBinding);
        bindingGroup.bind();
        DoubleEditor doubleEditor = new DoubleEditor("#,##0.00");
        AmountRenderer amountRenderer = new AmountRenderer();
        // Columns exist only after bind(). In the bracket table 2 * i - 2 picks the even columns,
        // Amount 1 at 0 up to Amount 8 at 14, so only the amounts get the two-decimal editor and
        // the amount renderer; the odd Rate columns keep the table defaults.
        for (int i = 1; i <= 8; i++) {
            taxtableTable.getColumnModel().getColumn(i).setCellEditor(doubleEditor);
            taxtableTable.getColumnModel().getColumn(i).setCellRenderer(amountRenderer);
            taxbracketTable.getColumnModel().getColumn(2 * i - 2).setCellEditor(doubleEditor);
            taxbracketTable.getColumnModel().getColumn(2 * i - 2).setCellRenderer(amountRenderer);
        }
        JScrollPane taxbracketScrollPane = new JScrollPane(taxbracketTable);
        taxbracketScrollPane.setName("taxbracketScrollPane");
        taxbracketScrollPane.setPreferredSize(new Dimension(1000, 60));

        initBaseLayout(taxtableTable, taxtableList, Taxtable.class, entityManager, bindingGroup, null);
        addBaseBelowTable(taxbracketScrollPane);
    }

    private BindingGroup bindingGroup;
    private EntityManager entityManager;
    private List<Taxtable> taxtableList;
    private List<Taxbracket> taxbracketList;
    private JTable taxtableTable;
    private JTable taxbracketTable;
    /**
     * Kept as a field so setFormState can switch the bracket table's editing on and off.
     */
    private JTableBinding taxbracketBinding;
}
