/*
 * Edits Period rows in a four-column bound table, then swaps editors by column index after bind().
 * Start and End get date editing and rendering, and Quincena gets a combo of 1 and 2. The ID
 * column stays an Integer with the table's default editor.
 */
package form.master;

import editor.DateEditor;

import entity.Period;

import form.BaseForm;

import java.beans.Beans;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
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

import renderer.DateRenderer;

/**
 * The payroll periods: ID, start, end and quincena (1 first half, 2 second half of the month).
 */
public class PeriodMaster extends BaseForm {

    public PeriodMaster() {
        initComponents();
        // These headers are the same strings as the column names set in initComponents.
        setBaseEditableColumns("ID", "Start", "End", "Quincena");
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        bindingGroup = new BindingGroup();
        // At design time no entity manager is made and the list is an immutable empty list. At run
        // time this window opens its own factory and manager.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        periodList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(new ArrayList<Period>());
        periodTable = new JTable();
        periodTable.setName("periodTable");
        // Quincena is an Integer, so the combo offers the Integer objects 1 and 2, and the chosen
        // one is stored as is.
        quincenaCombo = new JComboBox<Integer>(new Integer[]{1, 2});
        quincenaCombo.setName("quincenaCombo");

        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, periodList, periodTable);
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${periodID}"));
        columnBinding.setColumnName("ID");
        // Typed Integer, so the table edits the ID with its default number editor.
        columnBinding.setColumnClass(Integer.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${periodStart}"));
        columnBinding.setColumnName("Start");
        columnBinding.setColumnClass(Date.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${periodEnd}"));
        columnBinding.setColumnName("End");
        columnBinding.setColumnClass(Date.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${quincena}"));
        columnBinding.setColumnName("Quincena");
        columnBinding.setColumnClass(Integer.class);
        bindingGroup.addBinding(jTableBinding);
        bindingGroup.bind();
        // i runs over 1 and 2, the Start and End columns (ID is 0, Quincena is 3). Each column
        // gets its own DateEditor and DateRenderer instance.
        for (int i = 1; i <= 2; i++) {
            periodTable.getColumnModel().getColumn(i).setCellEditor(new DateEditor());
            periodTable.getColumnModel().getColumn(i).setCellRenderer(new DateRenderer());
        }
        // Column 3 is Quincena. These indexes follow the order of the addColumnBinding calls and
        // must change with it.
        periodTable.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(quincenaCombo));

        initBaseLayout(periodTable, periodList, Period.class, entityManager, bindingGroup, null);
    }

    private BindingGroup bindingGroup;
    private EntityManager entityManager;
    private List<Period> periodList;
    private JTable periodTable;
    private JComboBox<Integer> quincenaCombo;
}
