/*
 * Shows the shift records in one editable table bound to an observable list of Shift entities.
 * Code and Description are text columns, and the four times of day are edited and shown through
 * one shared time editor and one shared time renderer. The constructor builds the table and
 * bindings first and only then names the editable columns. initBaseLayout hands the table, list,
 * entity class, entity manager and binding group to the inherited form.
 */
package form.master;

import editor.TimeEditor;

import entity.Shift;

import form.BaseForm;

import java.beans.Beans;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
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

import renderer.TimeRenderer;

/**
 * The shifts: code, description and the times of day In1, Out1 (break start), In2 (break end) and
 * Out2.
 */
public class ShiftMaster extends BaseForm {

    public ShiftMaster() {
        // initComponents must run first, because the names passed below are the column names that
        // the table binding gives its columns there.
        initComponents();
        setBaseEditableColumns("Code", "Description", "In1", "Out1", "In2", "Out2");
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        bindingGroup = new BindingGroup();
        // At design time no persistence unit is opened and the list is a fixed empty one, so the
        // form can be built without a database; at run time each form opens its own factory for
        // the unit named PU.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        shiftList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(new ArrayList<Shift>());
        shiftTable = new JTable();
        shiftTable.setName("shiftTable");

        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, shiftList, shiftTable, "shiftTableElements");
        jTableBinding.addColumnBinding(ELProperty.create("${shiftCode}")).setColumnName("Code").setColumnClass(String.class);
        jTableBinding.addColumnBinding(ELProperty.create("${description}")).setColumnName("Description").setColumnClass(String.class);
        jTableBinding.addColumnBinding(ELProperty.create("${in1}")).setColumnName("In1").setColumnClass(Date.class);
        jTableBinding.addColumnBinding(ELProperty.create("${out1}")).setColumnName("Out1").setColumnClass(Date.class);
        jTableBinding.addColumnBinding(ELProperty.create("${in2}")).setColumnName("In2").setColumnClass(Date.class);
        jTableBinding.addColumnBinding(ELProperty.create("${out2}")).setColumnName("Out2").setColumnClass(Date.class);
        bindingGroup.addBinding(jTableBinding);
        bindingGroup.bind();
        TimeEditor timeEditor = new TimeEditor();
        TimeRenderer timeRenderer = new TimeRenderer();
        // This runs after bind(), because the binding installs the table model at that point and
        // the columns exist only afterwards; starting at 2 skips Code and Description, so columns
        // 2 to 5 (In1, Out1, In2, Out2) share one editor and one renderer instance.
        for (int i = 2; i < shiftTable.getColumnCount(); i++) {
            shiftTable.getColumnModel().getColumn(i).setCellEditor(timeEditor);
            shiftTable.getColumnModel().getColumn(i).setCellRenderer(timeRenderer);
        }

        initBaseLayout(shiftTable, shiftList, Shift.class, entityManager, bindingGroup, null);
    }

    private BindingGroup bindingGroup;
    private EntityManager entityManager;
    private List<Shift> shiftList;
    private JTable shiftTable;
}
