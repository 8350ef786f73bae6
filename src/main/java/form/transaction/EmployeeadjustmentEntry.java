/*
 * Provides an in-place editable table of employee adjustments of one single-character type,
 * filtered by an employee lookup, for subclasses that add their own columns. The constructor
 * stores the type, builds the table through initComponents, which calls the subclass's addColumns,
 * and then hands the collected column names to the base form as its editable columns. The base
 * form then calls the hooks here: performFilter loads rows, performAdd sets the filtered employee
 * on a new row, and customSave links a newly added adjustment to its employee's list.
 */
package form.transaction;

import editor.DoubleEditor;

import entity.Adjustmenttype;
import entity.Employee;
import entity.Employeeadjustment;

import java.awt.event.ActionEvent;
import java.beans.Beans;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import renderer.AmountRenderer;

/**
 * The employee adjustments of one adjustment type ('A' allowance, 'L' loan, 'S' salary
 * adjustment), edited in place; each subclass gives its type and adds its own columns.
 */
public abstract class EmployeeadjustmentEntry extends BaseTransaction {

    /**
     * Compared with Adjustmenttype.type both in the adjustment-type combo's query and in
     * performFilter.
     */
    private final char type;
    /**
     * Filled by addColumn while initComponents runs, so it is complete before the constructor
     * passes it to the base form.
     */
    private final List<String> editableColumns = new ArrayList<String>();

    /**
     * The type must be set before initComponents, because its adjustment-type query and the
     * subclass's addColumns use it. addColumns runs from this constructor, before the subclass's
     * own field initializers have run, so an override must not rely on its own instance fields.
     */
    protected EmployeeadjustmentEntry(char type) {
        this.type = type;
        initComponents();
        setBaseEditableColumns(editableColumns.toArray(new String[0]));
    }

    /**
     * Adds the columns of the subclass's type with addColumn.
     */
    protected abstract void addColumns(JTableBinding jTableBinding);

    /**
     * Adds a column edited in place while a row is added or edited.
     */
    protected JTableBinding.ColumnBinding addColumn(JTableBinding jTableBinding, String property, String name, Class columnClass) {
        // The column's header name is what goes into the editable list, so the name given here is
        // the one the base form receives.
        editableColumns.add(name);
        return jTableBinding.addColumnBinding(ELProperty.create(property)).setColumnName(name).setColumnClass(columnClass);
    }

    /**
     * Edits the cells of the column class with a combo box bound to the query's entities.
     */
    protected void setComboEditor(Class columnClass, String name, Query query) {
        // The query is run at this call, and its result list is what the combo editor gets.
        setComboEditor(employeeadjustmentTable, bindingGroup, columnClass, name, query.getResultList());
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        bindingGroup = new BindingGroup();
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        // An observable list lets the table binding see the rows that performFilter adds and
        // removes.
        employeeadjustmentList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(new ArrayList<Employeeadjustment>());
        employeeadjustmentTable = new JTable();
        employeeadjustmentTable.setName("employeeadjustmentTable");
        employeeFilter = new BaseLookup();
        employeeFilter.setLookupType(BaseLookup.LookupType.Employee);
        employeeFilter.setName("employeeFilter");
        JLabel employeeLabel = new JLabel("Employee:");
        employeeLabel.setName("employeeLabel");
        JPanel filterPanel = new JPanel();
        filterPanel.setName("employeeFilterPanel");
        filterPanel.add(employeeLabel);
        filterPanel.add(employeeFilter);

        setBaseEntityManager(entityManager);
        setComboEditor(Employee.class, "employeeCombo", entityManager.createQuery("SELECT e FROM Employee e ORDER BY e.lastName, e.firstName"));
        // The type parameter limits the adjustment-type combo to types of this window's kind, so
        // an allowance window cannot pick a loan type.
        setComboEditor(Adjustmenttype.class, "adjustmenttypeCombo", entityManager.createQuery("SELECT a FROM Adjustmenttype a WHERE a.type = :type ORDER BY a.adjustmentTypeCode").setParameter("type", type));
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, employeeadjustmentList, employeeadjustmentTable);
        // The two shared columns go through addColumn and so are editable; the subclass's columns
        // follow them.
        addColumn(jTableBinding, "${employeeCode}", "Employee", Employee.class);
        addColumn(jTableBinding, "${adjustmentTypeCode}", "Adjustment Type", Adjustmenttype.class);
        addColumns(jTableBinding);
        bindingGroup.addBinding(jTableBinding);
        // Every Double column, shared or added by a subclass, is edited with grouping and two
        // decimals and shown by AmountRenderer.
        employeeadjustmentTable.setDefaultEditor(Double.class, new DoubleEditor("#,##0.00"));
        employeeadjustmentTable.setDefaultRenderer(Double.class, new AmountRenderer());
        // All columns must be added before bind, because the binding refuses column changes once
        // it is bound.
        bindingGroup.bind();

        initBaseLayout(employeeadjustmentTable, employeeadjustmentList, Employeeadjustment.class, entityManager, bindingGroup, filterPanel);
    }

    /**
     * Loads the adjustments of the window's type, of the chosen employee if one is chosen.
     */
    @Override
    protected void performFilter(ActionEvent evt) {
        // For example, with an employee chosen the query gains " AND e.employeeCode = :employee"
        // and both parameters are set; with none, only :type is set, since setting a parameter the
        // query lacks would throw.
        Object employee = employeeFilter.getEntity();
        Query query = entityManager.createQuery("SELECT e FROM Employeeadjustment e WHERE e.adjustmentTypeCode.type = :type"
                + (employee == null ? "" : " AND e.employeeCode = :employee") + " ORDER BY e.employeeCode.lastName, e.employeeCode.firstName");
        query.setParameter("type", type);
        if (employee != null) {
            query.setParameter("employee", employee);
        }
        // The list is cleared and refilled in place rather than replaced, because the table
        // binding holds this list object.
        employeeadjustmentList.clear();
        employeeadjustmentList.addAll(query.getResultList());
    }

    /**
     * A new row is for the employee of the filter, if one is chosen.
     */
    @Override
    protected Object performAdd(ActionEvent evt) {
        // The base form makes the row; it gets the filter's employee, or null when none is chosen.
        Employeeadjustment employeeadjustment = (Employeeadjustment) super.performAdd(evt);
        employeeadjustment.setEmployeeCode((Employee) employeeFilter.getEntity());
        return employeeadjustment;
    }

    /**
     * A new adjustment joins its employee's list, which Employee.reassignLoans reads.
     */
    @Override
    protected void customSave() {
        Employeeadjustment employeeadjustment = (Employeeadjustment) fetchEntityFromList();
        // Only in the ADD state is the adjustment appended to its employee's list, so saving an
        // edit does not add it a second time.
        if (formState == FormState.ADD) {
            employeeadjustment.getEmployeeCode().getEmployeeadjustmentList().add(employeeadjustment);
        }
    }

    private BindingGroup bindingGroup;
    private EntityManager entityManager;
    private List<Employeeadjustment> employeeadjustmentList;
    private JTable employeeadjustmentTable;
    private BaseLookup employeeFilter;
}
