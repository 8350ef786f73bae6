/*
 * Edits user accounts in a master table bound to an observable list of User entities. The access
 * group is picked from a combo box of Usergroup rows, and the confidential flag is a Boolean
 * column. A second, read-only table follows the user selected in the master table and lists that
 * user's accessible companies. The lookup and the Add and Remove buttons change that list in
 * memory on the selected User, and the company binding is then rebuilt to show the change.
 * Everything shares one binding group and one entity manager, which initBaseLayout hands to the
 * inherited form.
 */
package form.master;

import entity.Section;
import entity.User;
import entity.Usergroup;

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
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JComboBoxBinding;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

/**
 * The user accounts: code, name, password, access group, confidential access and the companies
 * whose employees the user may see.
 */
public class UserMaster extends BaseForm {

    public UserMaster() {
        initComponents();
        setBaseEditableColumns("User Code", "Name", "Password", "Access Group", "Confidential");
        // The company lookup and its two buttons are registered on their own, because they are not
        // columns of the user table.
        addBaseEditableAlways(companyLookup);
        addBaseEditableAlways(addCompanyButton);
        addBaseEditableAlways(removeCompanyButton);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        bindingGroup = new BindingGroup();
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        userList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(new ArrayList<User>());
        // The access groups are read once, when the form is built, and this form never runs the
        // query again.
        usergroupList = Beans.isDesignTime() ? Collections.emptyList() : entityManager.createQuery("SELECT u FROM Usergroup u").getResultList();
        usergroupCombo = new JComboBox<Usergroup>();
        usergroupCombo.setName("usergroupCombo");
        userTable = new JTable();
        userTable.setName("userTable");
        companyTable = new JTable();
        companyTable.setName("companyTable");
        companyLookup = new BaseLookup();
        companyLookup.setLookupType(BaseLookup.LookupType.Section);
        companyLookup.setName("companyLookup");
        addCompanyButton = new JButton("Add Company");
        addCompanyButton.setName("addCompanyButton");
        removeCompanyButton = new JButton("Remove Company");
        removeCompanyButton.setName("removeCompanyButton");

        JComboBoxBinding jComboBoxBinding = SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_WRITE, usergroupList, usergroupCombo);
        bindingGroup.addBinding(jComboBoxBinding);

        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, userList, userTable);
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${userCode}"));
        columnBinding.setColumnName("User Code");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${name}"));
        columnBinding.setColumnName("Name");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${password}"));
        columnBinding.setColumnName("Password");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${usergroupCode}"));
        columnBinding.setColumnName("Access Group");
        columnBinding.setColumnClass(Usergroup.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${confi}"));
        columnBinding.setColumnName("Confidential");
        columnBinding.setColumnClass(Boolean.class);
        bindingGroup.addBinding(jTableBinding);

        // READ only: the source is userTable's selectedElement, so the company rows change
        // whenever the selected user changes, and both columns below are locked against editing.
        companyBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ, userTable, ELProperty.create("${selectedElement.accessableCompanies}"), companyTable);
        columnBinding = companyBinding.addColumnBinding(ELProperty.create("${sectionCode}"));
        columnBinding.setColumnName("Company");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = companyBinding.addColumnBinding(ELProperty.create("${description}"));
        columnBinding.setColumnName("Description");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(companyBinding);
        bindingGroup.bind();
        // This is set after bind(), once the columns exist; column 3 is Access Group, and editing
        // it shows the combo box bound to the group list loaded above.
        userTable.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(usergroupCombo));

        addCompanyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addCompanyButtonActionPerformed(evt);
            }
        });
        removeCompanyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeCompanyButtonActionPerformed(evt);
            }
        });
        JPanel companyPanel = new JPanel(new BorderLayout());
        companyPanel.setName("companyPanel");
        JScrollPane companyScrollPane = new JScrollPane(companyTable);
        companyScrollPane.setName("companyScrollPane");
        companyScrollPane.setPreferredSize(new Dimension(300, 150));
        JPanel companyButtonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        companyButtonPanel.setName("companyButtonPanel");
        companyButtonPanel.add(companyLookup);
        companyButtonPanel.add(addCompanyButton);
        companyButtonPanel.add(removeCompanyButton);
        companyPanel.add(companyScrollPane, BorderLayout.CENTER);
        companyPanel.add(companyButtonPanel, BorderLayout.SOUTH);
        getContentPane().add(companyPanel, BorderLayout.EAST);

        initBaseLayout(userTable, userList, User.class, entityManager, bindingGroup, null);
    }

    private void addCompanyButtonActionPerformed(ActionEvent evt) {
        User user = (User) fetchEntityFromList();
        Section section = (Section) companyLookup.getEntity();
        // Nothing happens unless a user is selected in the master table and a company is chosen in
        // the lookup; contains relies on Section equality, so a company already listed is ignored
        // and the view is not rebuilt.
        if (user != null && section != null) {
            if (!user.getAccessableCompanies().contains(section)) {
                user.getAccessableCompanies().add(section);
                refreshCompanies();
            }
        }
    }

    private void removeCompanyButtonActionPerformed(ActionEvent evt) {
        User user = (User) fetchEntityFromList();
        // A row of -1 means no company is selected. The row is used directly as an index into
        // accessableCompanies, because the company table lists that collection in its own order
        // and no sorting is set here; with three companies and row 1 selected, the second company
        // is removed.
        int row = companyTable.getSelectedRow();
        if (user != null && row != -1) {
            user.getAccessableCompanies().remove(row);
            refreshCompanies();
        }
    }

    /**
     * Shows the company list again after a company was added or removed.
     */
    private void refreshCompanies() {
        // Unbinding and binding again makes the binding read selectedElement.accessableCompanies
        // afresh and rebuild every row.
        companyBinding.unbind();
        companyBinding.bind();
    }

    private BindingGroup bindingGroup;
    private EntityManager entityManager;
    private List<User> userList;
    private List<Usergroup> usergroupList;
    private JComboBox<Usergroup> usergroupCombo;
    private JTable userTable;
    private JTable companyTable;
    /**
     * Kept as a field so refreshCompanies can unbind and rebind it alone without touching the rest
     * of the group.
     */
    private JTableBinding companyBinding;
    private BaseLookup companyLookup;
    private JButton addCompanyButton;
    private JButton removeCompanyButton;
}
