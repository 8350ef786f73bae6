/*
 * Serves every code list: a subclass passes its entity class and the name of its code property,
 * and the constructor builds a two-column table bound to an observable list before naming the
 * editable columns. The list and table use raw types so that one class serves Bank, Branch,
 * Department, Leavetype, Position and Section alike. The entity class goes to initBaseLayout
 * together with the list, table, entity manager and binding group.
 */
package form.master;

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

/**
 * A list of codes with descriptions; each code list window names its entity class and the
 * property of its code.
 */
public abstract class CodeMaster extends BaseForm {

    /**
     * Builds and binds the table first, then names its editable columns, which are the two headers
     * set in initComponents.
     */
    protected CodeMaster(Class entityClass, String codeProperty) {
        initComponents(entityClass, codeProperty);
        setBaseEditableColumns("Code", "Description");
    }

    @SuppressWarnings("unchecked")
    private void initComponents(Class entityClass, String codeProperty) {
        bindingGroup = new BindingGroup();
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        list = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(new ArrayList());
        table = new JTable();
        table.setName("table");

        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, list, table);
        // The code column's EL path is built from the subclass's property name; for example,
        // "bankCode" gives ${bankCode}.
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${" + codeProperty + "}"));
        columnBinding.setColumnName("Code");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${description}"));
        columnBinding.setColumnName("Description");
        columnBinding.setColumnClass(String.class);
        bindingGroup.addBinding(jTableBinding);
        bindingGroup.bind();

        // By this point bind() has run, so the table already has its two columns when it is passed
        // on.
        initBaseLayout(table, list, entityClass, entityManager, bindingGroup, null);
    }

    private BindingGroup bindingGroup;
    private EntityManager entityManager;
    private List list;
    private JTable table;
}
