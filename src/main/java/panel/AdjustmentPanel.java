/*
 * Edits the adjustment lines of one payroll through a table bound to the payroll held in an
 * EntityContainer. setEntity places the payroll in the container and narrows the lookup to that
 * employee's adjustments. Add and Remove change both sides of the payroll–adjustment link in
 * memory and then refresh the table by rebinding. Amounts typed into the table are written
 * straight to the line objects by the read-write binding; nothing here persists them.
 */
package panel;

import editor.DoubleEditor;

import entity.Adjustment;
import entity.Adjustmenttype;
import entity.Employeeadjustment;
import entity.Payroll;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import renderer.AmountRenderer;

/**
 * The adjustment lines of one payroll: amounts edited in place, lines added for one of the
 * employee's adjustments or removed. They are stored when the payroll is saved.
 */
public class AdjustmentPanel extends BasePanel {

    public AdjustmentPanel() {
        initComponents();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        bindingGroup = new BindingGroup();
        entityContainer = new EntityContainer();
        adjustmentTable = new JTable();
        adjustmentTable.setName("adjustmentTable");
        employeeadjustmentLookup = new BaseLookup();
        employeeadjustmentLookup.setLookupType(BaseLookup.LookupType.Employeeadjustment);
        employeeadjustmentLookup.setName("employeeadjustmentLookup");
        addButton = new JButton("Add");
        addButton.setName("addButton");
        removeButton = new JButton("Remove");
        removeButton.setName("removeButton");

        // The source path starts at the container's payroll property, so replacing the payroll
        // rereads the rows, and edited cells are written back to the Adjustment objects.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${payroll.adjustmentList}"), adjustmentTable);
        // The type comes from the employee adjustment a line belongs to and cannot be changed
        // here.
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${employeeAdjustmentID.adjustmentTypeCode}"));
        columnBinding.setColumnName("Type");
        columnBinding.setColumnClass(Adjustmenttype.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${amount}"));
        columnBinding.setColumnName("Amount");
        columnBinding.setColumnClass(Double.class);
        // Without a payroll the table is empty (and refresh works through it).
        jTableBinding.setSourceUnreadableValue(Collections.emptyList());
        bindingGroup.addBinding(jTableBinding);
        bindingGroup.bind();
        // Amounts are edited and shown in the same pattern, so 1234.5 appears as 1,234.50.
        adjustmentTable.setDefaultEditor(Double.class, new DoubleEditor("#,##0.00"));
        adjustmentTable.setDefaultRenderer(Double.class, new AmountRenderer());

        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeButtonActionPerformed(evt);
            }
        });
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttonPanel.setName("buttonPanel");
        buttonPanel.add(employeeadjustmentLookup);
        buttonPanel.add(addButton);
        buttonPanel.add(removeButton);
        JScrollPane scrollPane = new JScrollPane(adjustmentTable);
        scrollPane.setName("scrollPane");
        setLayout(new BorderLayout());
        add(scrollPane, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);
    }

    @Override
    public Object getEntity() {
        return entityContainer.getPayroll();
    }

    /**
     * Shows the lines of the payroll; the lookup offers the adjustments of its employee.
     */
    @Override
    public void setEntity(Object entity) {
        Payroll payroll = (Payroll) entity;
        entityContainer.setPayroll(payroll);
        // The lookup filters by employee code, so only this employee's adjustments can be added;
        // with no payroll the filter is cleared.
        employeeadjustmentLookup.setFilter(payroll == null ? null : payroll.getEmployeeCode().getEmployeeCode());
    }

    /**
     * The payroll's list fires no change when a line is added or removed, so the table is bound to
     * no payroll and then to it again.
     */
    private void refresh() {
        Payroll payroll = entityContainer.getPayroll();
        // Setting the same payroll again would fire nothing, since equal values raise no event;
        // passing through null forces two changes and a full reread of the list.
        entityContainer.setPayroll(null);
        entityContainer.setPayroll(payroll);
    }

    private void addButtonActionPerformed(ActionEvent evt) {
        Employeeadjustment employeeadjustment = (Employeeadjustment) employeeadjustmentLookup.getEntity();
        Payroll payroll = entityContainer.getPayroll();
        // With no chosen adjustment or no payroll the button does nothing.
        if (employeeadjustment != null && payroll != null) {
            Adjustment adjustment = new Adjustment();
            // Both references of the line and both owning lists are set, so each side sees the new
            // line before it is saved.
            adjustment.setPayrollNo(payroll);
            adjustment.setEmployeeAdjustmentID(employeeadjustment);
            payroll.getAdjustmentList().add(adjustment);
            employeeadjustment.getAdjustmentList().add(adjustment);
            refresh();
        }
    }

    private void removeButtonActionPerformed(ActionEvent evt) {
        // No selection gives -1, and nothing is removed.
        int row = adjustmentTable.getSelectedRow();
        if (row != -1) {
            // The view row is converted to a model row, so a sorted table removes the line that
            // was selected.
            Adjustment adjustment = entityContainer.getPayroll().getAdjustmentList().remove(adjustmentTable.convertRowIndexToModel(row));
            // The line also leaves its employee adjustment's list, keeping both sides in step.
            adjustment.getEmployeeAdjustmentID().getAdjustmentList().remove(adjustment);
            refresh();
        }
    }

    private JTable adjustmentTable;
    private JButton addButton;
    private BindingGroup bindingGroup;
    private BaseLookup employeeadjustmentLookup;
    /**
     * Holds the shown payroll; the table binding listens to it.
     */
    private EntityContainer entityContainer;
    private JButton removeButton;
}
