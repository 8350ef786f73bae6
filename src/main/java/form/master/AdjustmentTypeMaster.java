/*
 * Builds an editable table of Adjustmenttype rows backed by an observable list, then hands the
 * table, list, entity class, entity manager and binding group to initBaseLayout. The Type column
 * is special: one AdjustmentTypeConverter instance both supplies the combo's model and converts
 * the column's bound value, so the combo's choices and the column's values pass through the same
 * object. Column editors are attached only after the binding group is bound, because the table has
 * no columns before then.
 */
package form.master;

import converter.AdjustmentTypeConverter;

import entity.Adjustmenttype;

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

/**
 * The adjustment types: code, description, type (salary deduction, allowance or loan), taxable
 * and deduction.
 */
public class AdjustmentTypeMaster extends BaseForm {

    public AdjustmentTypeMaster() {
        initComponents();
        // These headers are exactly the column names set in initComponents; renaming a column
        // means changing both places.
        setBaseEditableColumns("Code", "Description", "Type", "Taxable", "Deduction");
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        bindingGroup = new BindingGroup();
        // At design time (inside a GUI builder) there is no database: the entity manager stays
        // null and the list is an immutable empty list. At run time each window opens its own
        // factory and manager on the "PU" unit.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        adjustmenttypeList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(new ArrayList<Adjustmenttype>());
        adjustmenttypeTable = new JTable();
        adjustmenttypeTable.setName("adjustmenttypeTable");
        AdjustmentTypeConverter adjustmentTypeConverter = new AdjustmentTypeConverter();
        typeCombo = new JComboBox(adjustmentTypeConverter.getModel());
        typeCombo.setName("typeCombo");

        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, adjustmenttypeList, adjustmenttypeTable);
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${adjustmentTypeCode}"));
        columnBinding.setColumnName("Code");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${description}"));
        columnBinding.setColumnName("Description");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${type}"));
        columnBinding.setColumnName("Type");
        columnBinding.setColumnClass(String.class);
        // This is the same converter whose model feeds typeCombo, so the column and the combo work
        // from one converter instance.
        columnBinding.setConverter(adjustmentTypeConverter);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${taxable}"));
        columnBinding.setColumnName("Taxable");
        columnBinding.setColumnClass(Boolean.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${deduction}"));
        columnBinding.setColumnName("Deduction");
        columnBinding.setColumnClass(Boolean.class);
        bindingGroup.addBinding(jTableBinding);
        bindingGroup.bind();
        // Index 2 is the Type column (Code is 0, Description 1). This must run after bind(),
        // because JTableBinding gives the table its model and columns only when bound, and
        // getColumn would fail before that.
        adjustmenttypeTable.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(typeCombo));

        initBaseLayout(adjustmenttypeTable, adjustmenttypeList, Adjustmenttype.class, entityManager, bindingGroup, null);
    }

    private BindingGroup bindingGroup;
    private EntityManager entityManager;
    private List<Adjustmenttype> adjustmenttypeList;
    private JTable adjustmenttypeTable;
    private JComboBox typeCombo;
}
