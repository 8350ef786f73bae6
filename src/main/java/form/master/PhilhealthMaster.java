package form.master;

import editor.DoubleEditor;

import entity.Philhealthtable;

import form.BaseForm;

import java.beans.Beans;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.JTable;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import renderer.AmountRenderer;

/**
 * The Philhealth table: the salary range and the employee and employer shares.
 */
public class PhilhealthMaster extends BaseForm {

    public PhilhealthMaster() {
        initComponents();
        setBaseEditableColumns("Salary From", "Salary To", "Employee Share", "Employer Share");
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        bindingGroup = new BindingGroup();
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        philhealthtableList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(new ArrayList<Philhealthtable>());
        philhealthtableTable = new JTable();
        philhealthtableTable.setName("philhealthtableTable");

        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, philhealthtableList, philhealthtableTable, "philhealthtableTableElements");
        jTableBinding.addColumnBinding(ELProperty.create("${salaryFrom}")).setColumnName("Salary From").setColumnClass(Double.class);
        jTableBinding.addColumnBinding(ELProperty.create("${salaryTo}")).setColumnName("Salary To").setColumnClass(Double.class);
        jTableBinding.addColumnBinding(ELProperty.create("${employeeShare}")).setColumnName("Employee Share").setColumnClass(Double.class);
        jTableBinding.addColumnBinding(ELProperty.create("${employerShare}")).setColumnName("Employer Share").setColumnClass(Double.class);
        bindingGroup.addBinding(jTableBinding);
        bindingGroup.bind();
        DoubleEditor doubleEditor = new DoubleEditor("#,##0.00");
        AmountRenderer amountRenderer = new AmountRenderer();
        for (int i = 0; i < philhealthtableTable.getColumnCount(); i++) {
            philhealthtableTable.getColumnModel().getColumn(i).setCellEditor(doubleEditor);
            philhealthtableTable.getColumnModel().getColumn(i).setCellRenderer(amountRenderer);
        }

        initBaseLayout(philhealthtableTable, philhealthtableList, Philhealthtable.class, entityManager, bindingGroup, null);
    }

    private BindingGroup bindingGroup;
    private EntityManager entityManager;
    private List<Philhealthtable> philhealthtableList;
    private JTable philhealthtableTable;
}
