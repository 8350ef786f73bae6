/*
 * Shows employees in a bound table whose reference columns (company as Section, branch,
 * department, position, shift and shift group) are edited through combo boxes filled with every
 * row of each entity. A payroll panel sits below the table. Selection and form state are passed on
 * to that panel: each row change gives it the entity that fetchEntityFromList returns, and it
 * becomes editable whenever the form leaves NORMAL. The combo editors are registered on the
 * binding group before bind(). The Status editor needs an existing column, so it is set after.
 */
package form.master;

import entity.Branch;
import entity.Department;
import entity.Employee;
import entity.Position;
import entity.Section;
import entity.Shift;
import entity.Shiftgroup;

import form.BaseForm;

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

import panel.EmployeepayrollPanel;

/**
 * The employees: the 201 fields in the table, the payroll fields of the selected employee below.
 */
public class EmployeeMaster extends BaseForm {

    public EmployeeMaster() {
        initComponents();
        setBaseEditableColumns("Code", "ID No", "Last Name", "First Name", "Middle Name", "Status", "Company", "Branch",
                "Department", "Position", "Shift", "Shift Group", "Confidential");
    }

    /**
     * Runs the base handling first, then points the payroll panel at the entity
     * fetchEntityFromList returns for the new selection.
     */
    @Override
    protected void rowSelectionChanged() {
        super.rowSelectionChanged();
        employeepayrollPanel.setEntity(fetchEntityFromList());
    }

    /**
     * BaseForm governs the table's editing. The payroll panel lies outside the table, so its
     * editability is set here: read-only in NORMAL, editable in any other state.
     */
    @Override
    protected void setFormState(FormState formState) {
        super.setFormState(formState);
        employeepayrollPanel.setEditable(formState != FormState.NORMAL);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        bindingGroup = new BindingGroup();
        // At design time the entity manager is null, which is why the combo loop below checks
        // isDesignTime again instead of running its query.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        employeeList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(new ArrayList<Employee>());
        employeeTable = new JTable();
        employeeTable.setName("employeeTable");
        // Status holds a single character. The combo offers only 'A' and 'I', so an edit through
        // it cannot store any other value.
        JComboBox<Character> statusCombo = new JComboBox<Character>(new Character[]{'A', 'I'});
        statusCombo.setName("statusCombo");
        employeepayrollPanel = new EmployeepayrollPanel();
        employeepayrollPanel.setName("employeepayrollPanel");

        // The name "employeeTableElements" identifies this binding in the group. setColumnName and
        // setColumnClass each return the column binding, which is what allows each column to be
        // declared in one chained line.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, employeeList, employeeTable, "employeeTableElements");
        jTableBinding.addColumnBinding(ELProperty.create("${employeeCode}")).setColumnName("Code").setColumnClass(String.class);
        jTableBinding.addColumnBinding(ELProperty.create("${iDNo}")).setColumnName("ID No").setColumnClass(String.class);
        jTableBinding.addColumnBinding(ELProperty.create("${lastName}")).setColumnName("Last Name").setColumnClass(String.class);
        jTableBinding.addColumnBinding(ELProperty.create("${firstName}")).setColumnName("First Name").setColumnClass(String.class);
        jTableBinding.addColumnBinding(ELProperty.create("${middleName}")).setColumnName("Middle Name").setColumnClass(String.class);
        jTableBinding.addColumnBinding(ELProperty.create("${status}")).setColumnName("Status").setColumnClass(Character.class);
        // The Company column binds sectionCode and is typed Section, matching the Section entry in
        // the loop below.
        jTableBinding.addColumnBinding(ELProperty.create("${sectionCode}")).setColumnName("Company").setColumnClass(Section.class);
        jTableBinding.addColumnBinding(ELProperty.create("${branchCode}")).setColumnName("Branch").setColumnClass(Branch.class);
        jTableBinding.addColumnBinding(ELProperty.create("${departmentCode}")).setColumnName("Department").setColumnClass(Department.class);
        jTableBinding.addColumnBinding(ELProperty.create("${positionCode}")).setColumnName("Position").setColumnClass(Position.class);
        jTableBinding.addColumnBinding(ELProperty.create("${shiftCode}")).setColumnName("Shift").setColumnClass(Shift.class);
        jTableBinding.addColumnBinding(ELProperty.create("${shiftGroupCode}")).setColumnName("Shift Group").setColumnClass(Shiftgroup.class);
        jTableBinding.addColumnBinding(ELProperty.create("${confidential}")).setColumnName("Confidential").setColumnClass(Boolean.class);
        bindingGroup.addBinding(jTableBinding);
        // Each of these classes is the class of one column, chosen among all its entities.
        for (Class choice : new Class[]{Section.class, Branch.class, Department.class, Position.class, Shift.class, Shiftgroup.class}) {
            // The combo name is the lower-cased simple name plus "Combo"; for example, Shiftgroup
            // gives "shiftgroupCombo". The query "SELECT e FROM Shiftgroup e" loads every row of
            // that entity as the choices, once, when the window is built.
            String name = choice.getSimpleName().toLowerCase() + "Combo";
            setComboEditor(employeeTable, bindingGroup, choice, name, Beans.isDesignTime() ? Collections.emptyList() : entityManager.createQuery("SELECT e FROM " + choice.getSimpleName() + " e").getResultList());
        }
        // bind() comes after the loop, so whatever setComboEditor adds to the group is bound
        // together with the table.
        bindingGroup.bind();
        // This looks the column up by header rather than by index, but it still works only after
        // bind() has created the columns.
        employeeTable.getColumn("Status").setCellEditor(new DefaultCellEditor(statusCombo));

        initBaseLayout(employeeTable, employeeList, Employee.class, entityManager, bindingGroup, null);
        // The payroll panel is added only after initBaseLayout has laid out the table.
        addBaseBelowTable(employeepayrollPanel);
    }

    private BindingGroup bindingGroup;
    private EntityManager entityManager;
    private List<Employee> employeeList;
    private JTable employeeTable;
    private EmployeepayrollPanel employeepayrollPanel;
}
