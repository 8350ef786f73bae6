/*
 * Edits access groups in a master table bound to an observable list of Usergroup entities, with a
 * side table of the rights held by the group selected there. The rights table is bound read-write
 * to selectedElement.usergrouprightsList, so a typed right is written into its Usergrouprights
 * entity. Its Right column can be edited only outside the normal form state. The Add and Remove
 * buttons change the selected group's list in memory and then rebuild the rights binding to show
 * the change.
 */
package form.master;

import entity.Usergroup;
import entity.Usergrouprights;

import form.BaseForm;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

/**
 * The access groups and the rights each grants, named "<menu action command> - View".
 */
public class UsergroupMaster extends BaseForm {

    public UsergroupMaster() {
        initComponents();
        setBaseEditableColumns("Code", "Description");
        addBaseEditableAlways(addRightButton);
        addBaseEditableAlways(removeRightButton);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        bindingGroup = new BindingGroup();
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        usergroupList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(new ArrayList<Usergroup>());
        usergroupTable = new JTable();
        usergroupTable.setName("usergroupTable");
        rightsTable = new JTable();
        rightsTable.setName("rightsTable");
        addRightButton = new JButton("Add Right");
        addRightButton.setName("addRightButton");
        removeRightButton = new JButton("Remove Right");
        removeRightButton.setName("removeRightButton");

        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, usergroupList, usergroupTable);
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${usergroupCode}"));
        columnBinding.setColumnName("Code");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${description}"));
        columnBinding.setColumnName("Description");
        columnBinding.setColumnClass(String.class);
        bindingGroup.addBinding(jTableBinding);

        // This follows the master table's selection: choosing another group swaps the rows to that
        // group's rights list, and READ_WRITE sends edits of a Right cell back into the entity.
        rightsBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, usergroupTable, ELProperty.create("${selectedElement.usergrouprightsList}"), rightsTable);
        columnBinding = rightsBinding.addColumnBinding(ELProperty.create("${rights}"));
        columnBinding.setColumnName("Right");
        columnBinding.setColumnClass(String.class);
        bindingGroup.addBinding(rightsBinding);
        bindingGroup.bind();

        addRightButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addRightButtonActionPerformed(evt);
            }
        });
        removeRightButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeRightButtonActionPerformed(evt);
            }
        });
        JPanel rightsPanel = new JPanel(new BorderLayout());
        rightsPanel.setName("rightsPanel");
        JScrollPane rightsScrollPane = new JScrollPane(rightsTable);
        rightsScrollPane.setName("rightsScrollPane");
        rightsScrollPane.setPreferredSize(new Dimension(300, 150));
        JPanel rightsButtonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        rightsButtonPanel.setName("rightsButtonPanel");
        rightsButtonPanel.add(addRightButton);
        rightsButtonPanel.add(removeRightButton);
        rightsPanel.add(rightsScrollPane, BorderLayout.CENTER);
        rightsPanel.add(rightsButtonPanel, BorderLayout.SOUTH);
        getContentPane().add(rightsPanel, BorderLayout.EAST);

        initBaseLayout(usergroupTable, usergroupList, Usergroup.class, entityManager, bindingGroup, null);
    }

    @Override
    protected void setFormState(FormState formState) {
        super.setFormState(formState);
        // Only the NORMAL state locks the Right column; any other state opens it for typing.
        enableColumn(rightsTable, "Right", formState != FormState.NORMAL);
    }

    private void addRightButtonActionPerformed(ActionEvent evt) {
        Usergroup usergroup = (Usergroup) fetchEntityFromList();
        // With no group selected nothing is added. The new right is tied to its group on both
        // sides, setUsergroupCode on the right and add on the group's list, before the binding is
        // rebuilt.
        if (usergroup != null) {
            Usergrouprights usergrouprights = new Usergrouprights();
            usergrouprights.setUsergroupCode(usergroup);
            usergroup.getUsergrouprightsList().add(usergrouprights);
            refreshRights();
            // The new right was appended, so after the rebuild it is the last row: with two rights
            // already listed as rows 0 and 1, the new one is row 2, which is selected and scrolled
            // into view for typing.
            int row = rightsTable.getRowCount() - 1;
            rightsTable.setRowSelectionInterval(row, row);
            rightsTable.scrollRectToVisible(rightsTable.getCellRect(row, 0, true));
        }
    }

    private void removeRightButtonActionPerformed(ActionEvent evt) {
        Usergroup usergroup = (Usergroup) fetchEntityFromList();
        // -1 means no right is selected; the row serves as a list index because the rights table
        // shows usergrouprightsList in its order, so row 0 removes the group's first right.
        int row = rightsTable.getSelectedRow();
        if (usergroup != null && row != -1) {
            usergroup.getUsergrouprightsList().remove(row);
            refreshRights();
        }
    }

    /**
     * Shows the rights list again after a row was added or removed.
     */
    private void refreshRights() {
        // Unbinding and binding again makes the binding read selectedElement.usergrouprightsList
        // afresh and rebuild every row.
        rightsBinding.unbind();
        rightsBinding.bind();
    }

    private BindingGroup bindingGroup;
    private EntityManager entityManager;
    private List<Usergroup> usergroupList;
    private JTable usergroupTable;
    private JTable rightsTable;
    /**
     * Kept as a field so refreshRights can rebind it alone, leaving the group table binding as it
     * is.
     */
    private JTableBinding rightsBinding;
    private JButton addRightButton;
    private JButton removeRightButton;
}
