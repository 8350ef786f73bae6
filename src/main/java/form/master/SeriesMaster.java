/*
 * Edits Series rows in a two-column bound table: Prefix as text and Last Number as an Integer,
 * both with the table's default editors. The table, list and entity manager are handed to
 * initBaseLayout once the binding group is bound.
 */
package form.master;

import entity.Series;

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
 * The number series: a prefix and the last number taken from it.
 */
public class SeriesMaster extends BaseForm {

    public SeriesMaster() {
        initComponents();
        // These headers are the same strings as the column names set in initComponents.
        setBaseEditableColumns("Prefix", "Last Number");
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        bindingGroup = new BindingGroup();
        // At design time there is no entity manager and the list is an immutable empty list. At
        // run time the window opens its own factory and manager.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        seriesList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(new ArrayList<Series>());
        seriesTable = new JTable();
        seriesTable.setName("seriesTable");

        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, seriesList, seriesTable);
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${prefix}"));
        columnBinding.setColumnName("Prefix");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${lastNumber}"));
        columnBinding.setColumnName("Last Number");
        // Typed Integer, so JTable's default editor for numbers refuses text that is not a whole
        // number.
        columnBinding.setColumnClass(Integer.class);
        bindingGroup.addBinding(jTableBinding);
        bindingGroup.bind();

        // bind() has already run, so the table has both columns when it is passed on.
        initBaseLayout(seriesTable, seriesList, Series.class, entityManager, bindingGroup, null);
    }

    private BindingGroup bindingGroup;
    private EntityManager entityManager;
    private List<Series> seriesList;
    private JTable seriesTable;
}
