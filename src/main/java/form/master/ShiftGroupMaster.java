/*
 * Edits shift groups in the main table and, below it, the dated days of the selected group in a
 * second table. The day table is bound to the selected group's shiftgroupdetailList through the
 * main table's selectedElement, so it follows the selection. Add Day and Remove Day change that
 * list directly, then reselect the group row so the day table reads it again. Days can be edited
 * only outside the NORMAL state, and canSave refuses to save while any day of the current group
 * reports a save error.
 */
package form.master;

import editor.DateEditor;

import entity.Shift;
import entity.Shiftgroup;
import entity.Shiftgroupdetail;

import form.BaseForm;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import renderer.DateRenderer;

/**
 * The shift groups, and below them the dated shifts of the selected group.
 */
public class ShiftGroupMaster extends BaseForm {

    /**
     * Besides the two group columns, the two day buttons are handed to addBaseEditableAlways,
     * since they are not table columns.
     */
    public ShiftGroupMaster() {
        initComponents();
        setBaseEditableColumns("Code", "Description");
        addBaseEditableAlways(addDayButton);
        addBaseEditableAlways(removeDayButton);
    }

    /**
     * BaseForm governs the group table. The day table's binding is switched here so that days can
     * be edited only in a state other than NORMAL.
     */
    @Override
    protected void setFormState(FormState formState) {
        super.setFormState(formState);
        detailBinding.setEditable(formState != FormState.NORMAL);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        bindingGroup = new BindingGroup();
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        shiftgroupList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(new ArrayList<Shiftgroup>());
        // Every Shift is loaded once to serve as the choices for the day table's Shift column.
        List<Shift> shiftList = Beans.isDesignTime() ? Collections.emptyList() : entityManager.createQuery("SELECT s FROM Shift s").getResultList();
        shiftgroupTable = new JTable();
        shiftgroupTable.setName("shiftgroupTable");
        shiftgroupdetailTable = new JTable();
        shiftgroupdetailTable.setName("shiftgroupdetailTable");
        JComboBox<Shift> shiftCombo = new JComboBox<Shift>();
        shiftCombo.setName("shiftCombo");
        addDayButton = new JButton("Add Day");
        addDayButton.setName("addDayButton");
        removeDayButton = new JButton("Remove Day");
        removeDayButton.setName("removeDayButton");

        // The shift combo gets its items from this binding, so it stays empty until the group
        // binds.
        bindingGroup.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_WRITE, shiftList, shiftCombo, "shiftComboElements"));
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, shiftgroupList, shiftgroupTable, "shiftgroupTableElements");
        jTableBinding.addColumnBinding(ELProperty.create("${shiftGroupCode}")).setColumnName("Code").setColumnClass(String.class);
        jTableBinding.addColumnBinding(ELProperty.create("${description}")).setColumnName("Description").setColumnClass(String.class);
        bindingGroup.addBinding(jTableBinding);
        // The source is the group table itself: ${selectedElement.shiftgroupdetailList} is read
        // again whenever the selected group changes, which keeps the day table in step with the
        // selection.
        detailBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, shiftgroupTable, ELProperty.create("${selectedElement.shiftgroupdetailList}"), shiftgroupdetailTable, "shiftgroupdetailTableElements");
        // With no group selected the day table shows an empty list, so its columns exist from the start.
        detailBinding.setSourceNullValue(Collections.emptyList());
        // Both a null and an unreadable source map to the empty list, which covers no selection as
        // well as a group whose list is null.
        detailBinding.setSourceUnreadableValue(Collections.emptyList());
        detailBinding.addColumnBinding(ELProperty.create("${date}")).setColumnName("Date").setColumnClass(Date.class);
        detailBinding.addColumnBinding(ELProperty.create("${shiftCode}")).setColumnName("Shift").setColumnClass(Shift.class);
        bindingGroup.addBinding(detailBinding);
        bindingGroup.bind();
        // Columns are looked up by header after bind(), once the day table's columns exist.
        shiftgroupdetailTable.getColumn("Date").setCellEditor(new DateEditor());
        shiftgroupdetailTable.getColumn("Date").setCellRenderer(new DateRenderer());
        shiftgroupdetailTable.getColumn("Shift").setCellEditor(new DefaultCellEditor(shiftCombo));

        addDayButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addDayButtonActionPerformed(evt);
            }
        });
        removeDayButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeDayButtonActionPerformed(evt);
            }
        });
        JPanel dayButtonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        dayButtonPanel.setName("dayButtonPanel");
        dayButtonPanel.add(addDayButton);
        dayButtonPanel.add(removeDayButton);
        JScrollPane detailScrollPane = new JScrollPane(shiftgroupdetailTable);
        detailScrollPane.setName("detailScrollPane");
        detailScrollPane.setPreferredSize(new Dimension(450, 200));
        JPanel detailPanel = new JPanel(new BorderLayout());
        detailPanel.setName("detailPanel");
        detailPanel.add(detailScrollPane, BorderLayout.CENTER);
        detailPanel.add(dayButtonPanel, BorderLayout.SOUTH);

        // The group table goes through initBaseLayout. The day panel, with the scroll pane in the
        // centre and the buttons beneath, is then placed below it.
        initBaseLayout(shiftgroupTable, shiftgroupList, Shiftgroup.class, entityManager, bindingGroup, null);
        addBaseBelowTable(detailPanel);
    }

    /**
     * The new day has no date or shift yet. Its shiftGroupCode points back at the group, and it is
     * appended to the group's list, where it shows only after refreshDays. With no current group,
     * nothing happens.
     */
    private void addDayButtonActionPerformed(ActionEvent evt) {
        Shiftgroup shiftgroup = (Shiftgroup) fetchEntityFromList();
        if (shiftgroup != null) {
            Shiftgroupdetail shiftgroupdetail = new Shiftgroupdetail();
            shiftgroupdetail.setShiftGroupCode(shiftgroup);
            shiftgroup.getShiftgroupdetailList().add(shiftgroupdetail);
            refreshDays();
        }
    }

    /**
     * This needs both a current group and a selected day row. The row is a view index and is used
     * directly as the list index.
     */
    private void removeDayButtonActionPerformed(ActionEvent evt) {
        Shiftgroup shiftgroup = (Shiftgroup) fetchEntityFromList();
        int row = shiftgroupdetailTable.getSelectedRow();
        if (shiftgroup != null && row != -1) {
            // Any cell still being edited is cancelled first, so the editor cannot later write its
            // value into whichever day moves into that row after the removal.
            if (shiftgroupdetailTable.isEditing()) {
                shiftgroupdetailTable.getCellEditor().cancelCellEditing();
            }
            shiftgroup.getShiftgroupdetailList().remove(row);
            refreshDays();
        }
    }

    // The day list is a plain list: selecting the group again makes the day table show the change.
    private void refreshDays() {
        // Clearing and then reselecting the same row fires a selection change, which makes the
        // detail binding read shiftgroupdetailList again. Reselecting alone would leave the
        // selection unchanged and fire nothing.
        int row = shiftgroupTable.getSelectedRow();
        shiftgroupTable.clearSelection();
        shiftgroupTable.setRowSelectionInterval(row, row);
    }

    /**
     * This assumes a group is current. Days are checked in list order, and the first one with a
     * non-empty save error is shown in a dialog and blocks the save. For example, with three days
     * where only the second reports an error, that error is shown and false is returned.
     * getSaveError must return a string that is empty when the day is fine.
     */
    @Override
    protected boolean canSave() {
        for (Shiftgroupdetail shiftgroupdetail : ((Shiftgroup) fetchEntityFromList()).getShiftgroupdetailList()) {
            if (!shiftgroupdetail.getSaveError().isEmpty()) {
                JOptionPane.showMessageDialog(this, shiftgroupdetail.getSaveError());
                return false;
            }
        }
        return true;
    }

    private BindingGroup bindingGroup;
    private EntityManager entityManager;
    private List<Shiftgroup> shiftgroupList;
    private JTable shiftgroupTable;
    private JTable shiftgroupdetailTable;
    private JTableBinding detailBinding;
    private JButton addDayButton;
    private JButton removeDayButton;
}
