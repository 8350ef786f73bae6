/*
 * Edits Holiday rows in a three-column bound table, then replaces the default editors: the Date
 * column gets a DateEditor and a DateRenderer, and the Type column a combo of two fixed strings.
 * The editors are attached by column index after bind(), because the columns exist only once the
 * binding has set the table's model.
 */
package form.master;

import editor.DateEditor;

import entity.Holiday;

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
 * The holidays: date, type ("Legal" or "Special") and description.
 */
public class HolidayMaster extends BaseForm {

    public HolidayMaster() {
        initComponents();
        // These are the same strings as the column names set in initComponents.
        setBaseEditableColumns("Date", "Type", "Description");
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        bindingGroup = new BindingGroup();
        // At design time the entity manager is null and the list is an immutable empty list. At
        // run time this window opens its own factory and manager.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        holidayList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(new ArrayList<Holiday>());
        holidayTable = new JTable();
        holidayTable.setName("holidayTable");
        // Choosing from the combo stores the chosen string as is into the type property, so only
        // these two values come from an edit.
        typeCombo = new JComboBox<String>(new String[]{"Legal", "Special"});
        typeCombo.setName("typeCombo");

        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, holidayList, holidayTable);
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${date}"));
        columnBinding.setColumnName("Date");
        columnBinding.setColumnClass(Date.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${type}"));
        columnBinding.setColumnName("Type");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${description}"));
        columnBinding.setColumnName("Description");
        columnBinding.setColumnClass(String.class);
        bindingGroup.addBinding(jTableBinding);
        bindingGroup.bind();
        // Index 0 is Date and index 1 is Type, following the order of the addColumnBinding calls
        // above; reordering the bindings means changing these indexes.
        holidayTable.getColumnModel().getColumn(0).setCellEditor(new DateEditor());
        holidayTable.getColumnModel().getColumn(0).setCellRenderer(new DateRenderer());
        holidayTable.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(typeCombo));

        initBaseLayout(holidayTable, holidayList, Holiday.class, entityManager, bindingGroup, null);
    }

    private BindingGroup bindingGroup;
    private EntityManager entityManager;
    private List<Holiday> holidayList;
    private JTable holidayTable;
    private JComboBox<String> typeCombo;
}
