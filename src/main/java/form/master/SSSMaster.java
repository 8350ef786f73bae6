package form.master;

import editor.DoubleEditor;

import entity.Ssstable;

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
 * The SSS table: the monthly salary range and the employee and employer contributions.
 */
public class SSSMaster extends BaseForm {

    public SSSMaster() {
        initComponents();
        setBaseEditableColumns("Salary From", "Salary To", "Employee", "Employer");
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        bindingGroup = new BindingGroup();
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        ssstableList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(new ArrayList<Ssstable>());
        ssstableTable = new JTable();
        ssstableTable.setName("ssstableTable");

        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, ssstableList, ssstableTable, "ssstableTableElements");
        jTableBinding.addColumnBinding(ELProperty.create("${salaryFrom}")).setColumnName("Salary From").setColumnClass(Double.class);
        jTableBinding.addColumnBinding(ELProperty.create("${salaryTo}")).setColumnName("Salary To").setColumnClass(Double.class);
        jTableBinding.addColumnBinding(ELProperty.create("${employeeContribution}")).setColumnName("Employee").setColumnClass(Double.class);
        jTableBinding.addColumnBinding(ELProperty.create("${employerContribution}")).setColumnName("Employer").setColumnClass(Double.class);
        bindingGroup.addBinding(jTableBinding);
        bindingGroup.bind();
        DoubleEditor doubleEditor = new DoubleEditor("#,##0.00");
        AmountRenderer amountRenderer = new AmountRenderer();
        for (int i = 0; i < ssstableTable.getColumnCount(); i++) {
            ssstableTable.getColumnModel().getColumn(i).setCellEditor(doubleEditor);
            ssstableTable.getColumnModel().getColumn(i).setCellRenderer(amountRenderer);
        }

        initBaseLayout(ssstableTable, ssstableList, Ssstable.class, entityManager, bindingGroup, null);
    }

    private BindingGroup bindingGroup;
    private EntityManager entityManager;
    private List<Ssstable> ssstableList;
    private JTable ssstableTable;
}
