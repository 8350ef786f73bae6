/*
 * Builds an editable table of Leaves rows with combo editors for employee and leave type, plus
 * date, amount and status editors. Each row reaches its employee and leave type through an
 * Employeeleave. performAdd and performEdit give the row a fresh, unsaved Employeeleave for the
 * combos to change, and customSave resolves that copy against the stored ones. The base form calls
 * these hooks, and initBaseLayout hands it the table, list and entity manager.
 */
package form.transaction;

import editor.DateEditor;
import editor.DoubleEditor;

import entity.Employee;
import entity.Employeeleave;
import entity.Leaves;
import entity.Leavetype;

import java.awt.event.ActionEvent;
import java.beans.Beans;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.FlushModeType;
import javax.persistence.Persistence;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Converter;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import renderer.AmountRenderer;
import renderer.DateRenderer;

/**
 * The leaves of employees: leave type, start, end, hours, half, paid and status ('A' approved).
 * A row's Employee and Leave Type columns edit an unsaved Employeeleave of the row's own (given
 * on Add and Edit); on save it is replaced by the stored Employeeleave of that employee and leave
 * type, or stored as a new one when the employee has no such leave type yet.
 */
public class LeaveEntry extends BaseTransaction {

    public LeaveEntry() {
        initComponents();
        // These names must match the column names set in initComponents.
        setBaseEditableColumns("Employee", "Leave Type", "Start", "End", "Hours", "Half", "Paid", "Status");
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        bindingGroup = new BindingGroup();
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        leavesList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(new ArrayList<Leaves>());
        // Both combo lists are read once when the window is built; employees or leave types added
        // later are not offered until the window is made again.
        employeeList = Beans.isDesignTime() ? Collections.emptyList() : entityManager.createQuery("SELECT e FROM Employee e ORDER BY e.lastName, e.firstName").getResultList();
        leavetypeList = Beans.isDesignTime() ? Collections.emptyList() : entityManager.createQuery("SELECT l FROM Leavetype l ORDER BY l.leaveTypeCode").getResultList();
        employeeCombo = new JComboBox<Employee>();
        employeeCombo.setName("employeeCombo");
        leavetypeCombo = new JComboBox<Leavetype>();
        leavetypeCombo.setName("leavetypeCombo");
        leavesTable = new JTable();
        leavesTable.setName("leavesTable");

        bindingGroup.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_WRITE, employeeList, employeeCombo, "employeeComboElements"));
        bindingGroup.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_WRITE, leavetypeList, leavetypeCombo, "leavetypeComboElements"));
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, leavesList, leavesTable);
        // The nested property reads and writes through the row's Employeeleave, so editing this
        // cell changes that object's employeeCode, not a field of the Leaves row itself.
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${employeeLeaveID.employeeCode}"));
        columnBinding.setColumnName("Employee");
        columnBinding.setColumnClass(Employee.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${employeeLeaveID.leaveTypeCode}"));
        columnBinding.setColumnName("Leave Type");
        columnBinding.setColumnClass(Leavetype.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${leaveStart}"));
        columnBinding.setColumnName("Start");
        columnBinding.setColumnClass(Date.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${leaveEnd}"));
        columnBinding.setColumnName("End");
        columnBinding.setColumnClass(Date.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${hours}"));
        columnBinding.setColumnName("Hours");
        columnBinding.setColumnClass(Double.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${half}"));
        columnBinding.setColumnName("Half");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${paid}"));
        columnBinding.setColumnName("Paid");
        columnBinding.setColumnClass(Boolean.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${status}"));
        columnBinding.setColumnName("Status");
        columnBinding.setColumnClass(String.class);
        // The status is one character; an empty cell gives none.
        columnBinding.setConverter(new Converter<Character, String>() {
            public String convertForward(Character value) {
                return value.toString();
            }

            public Character convertReverse(String value) {
                return value.trim().isEmpty() ? null : value.trim().charAt(0);
            }
        });
        bindingGroup.addBinding(jTableBinding);
        bindingGroup.bind();
        // Employee and Leavetype cells are edited with the combos bound above, so a choice is
        // always one of the loaded entities.
        leavesTable.setDefaultEditor(Employee.class, new DefaultCellEditor(employeeCombo));
        leavesTable.setDefaultEditor(Leavetype.class, new DefaultCellEditor(leavetypeCombo));
        leavesTable.setDefaultEditor(Date.class, new DateEditor());
        leavesTable.setDefaultRenderer(Date.class, new DateRenderer());
        leavesTable.setDefaultEditor(Double.class, new DoubleEditor("#,##0.00"));
        leavesTable.setDefaultRenderer(Double.class, new AmountRenderer());

        // No filter panel is passed.
        initBaseLayout(leavesTable, leavesList, Leaves.class, entityManager, bindingGroup, null);
    }

    @Override
    protected Object performAdd(ActionEvent evt) {
        // A new row gets an empty Employeeleave so that the Employee and Leave Type cells have an
        // object to write into.
        Leaves leave = (Leaves) super.performAdd(evt);
        leave.setEmployeeLeaveID(new Employeeleave());
        return leave;
    }

    @Override
    protected void performEdit(ActionEvent evt) {
        super.performEdit(evt);
        Leaves leave = (Leaves) fetchEntityFromList();
        // fetchEntityFromList may give null, and then nothing is changed.
        if (leave != null) {
            // The employee and leave type are copied into a new Employeeleave, so combo changes do
            // not alter the stored Employeeleave, which customSave may have given to several
            // Leaves rows.
            Employeeleave employeeleave = new Employeeleave();
            employeeleave.setEmployeeCode(leave.getEmployeeLeaveID().getEmployeeCode());
            employeeleave.setLeaveTypeCode(leave.getEmployeeLeaveID().getLeaveTypeCode());
            leave.setEmployeeLeaveID(employeeleave);
        }
    }

    @Override
    protected void customSave() {
        Leaves leave = (Leaves) fetchEntityFromList();
        Employeeleave employeeleave = leave.getEmployeeLeaveID();
        // No flush here: the row still refers to its unsaved Employeeleave.
        List<Employeeleave> found = entityManager.createQuery("SELECT e FROM Employeeleave e WHERE e.employeeCode = :employee AND e.leaveTypeCode = :leaveType")
                .setParameter("employee", employeeleave.getEmployeeCode()).setParameter("leaveType", employeeleave.getLeaveTypeCode())
                .setFlushMode(FlushModeType.COMMIT).getResultList();
        // For example, an employee's first leave of a type finds nothing, so its Employeeleave is
        // stored; a later leave of the same type finds that row, and the new Employeeleave is
        // replaced by found.get(0) and never stored.
        if (found.isEmpty()) {
            entityManager.persist(employeeleave);
        } else {
            leave.setEmployeeLeaveID(found.get(0));
        }
    }

    private BindingGroup bindingGroup;
    private JComboBox<Employee> employeeCombo;
    private List<Employee> employeeList;
    private EntityManager entityManager;
    private List<Leaves> leavesList;
    private JTable leavesTable;
    private JComboBox<Leavetype> leavetypeCombo;
    private List<Leavetype> leavetypeList;
}
