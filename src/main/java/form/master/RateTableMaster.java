/*
 * Serves salary-bracket tables: a subclass names its entity, the table's component name, and the
 * property and header of each of its two amount columns. In return it gets four Double columns
 * bound to an observable list. SSSMaster and PhilhealthMaster are the subclasses shown. Because
 * every column is typed Double, one default editor and one renderer set on the table cover all
 * four.
 */
package form.master;

import editor.DoubleEditor;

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
 * A rate table: the salary range and the employee and employer amounts; each rate table window
 * names its entity class, its table, and the property and header of each of its two amounts.
 */
public abstract class RateTableMaster extends BaseForm {

    /**
     * Each of the two headers goes both into a column binding and into setBaseEditableColumns, so
     * a single string keeps the two matched. For example, PhilhealthMaster passes "Employee Share"
     * and "Employer Share".
     */
    protected RateTableMaster(Class entityClass, String tableName, String employeeProperty, String employeeHeader, String employerProperty, String employerHeader) {
        initComponents(entityClass, tableName, employeeProperty, employeeHeader, employerProperty, employerHeader);
        setBaseEditableColumns("Salary From", "Salary To", employeeHeader, employerHeader);
    }

    @SuppressWarnings("unchecked")
    private void initComponents(Class entityClass, String tableName, String employeeProperty, String employeeHeader, String employerProperty, String employerHeader) {
        bindingGroup = new BindingGroup();
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        list = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(new ArrayList());
        table = new JTable();
        table.setName(tableName);

        // The binding is named after the table; for example, "ssstableTable" gives
        // "ssstableTableElements".
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, list, table, tableName + "Elements");
        jTableBinding.addColumnBinding(ELProperty.create("${salaryFrom}")).setColumnName("Salary From").setColumnClass(Double.class);
        jTableBinding.addColumnBinding(ELProperty.create("${salaryTo}")).setColumnName("Salary To").setColumnClass(Double.class);
        // The EL path is built from the property name; for example, "employeeContribution" becomes
        // ${employeeContribution}.
        jTableBinding.addColumnBinding(ELProperty.create("${" + employeeProperty + "}")).setColumnName(employeeHeader).setColumnClass(Double.class);
        jTableBinding.addColumnBinding(ELProperty.create("${" + employerProperty + "}")).setColumnName(employerHeader).setColumnClass(Double.class);
        bindingGroup.addBinding(jTableBinding);
        bindingGroup.bind();
        // Default editors and renderers apply by column class. All four columns are Double, so
        // each one gets the "#,##0.00" editor and the amount renderer.
        table.setDefaultEditor(Double.class, new DoubleEditor("#,##0.00"));
        table.setDefaultRenderer(Double.class, new AmountRenderer());

        initBaseLayout(table, list, entityClass, entityManager, bindingGroup, null);
    }

    private BindingGroup bindingGroup;
    private EntityManager entityManager;
    private List list;
    private JTable table;
}
