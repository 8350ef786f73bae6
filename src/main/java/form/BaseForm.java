/*
 * Gives every list window one shared edit cycle: a subclass builds a table bound to a List, and
 * initBaseLayout, or the setBase… methods alone, record the table, list, entity class, entity
 * manager and binding group and hook the buttons to the perform… methods. formState ties them
 * together: Add and Edit leave NORMAL, a successful Save or any Cancel returns to it, and
 * setFormState switches buttons, listed components and columns, and locks the key column while
 * editing. Opening the window loads the list, and activating it makes its entity manager the one
 * LoginInfo hands out. Save and delete each run in one transaction of the window's own entity
 * manager and then give Variables a fresh one.
 */
package form;

import common.LoginInfo;
import common.Variables;

import entity.BaseEntity;
import entity.Series;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.metamodel.EntityType;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

/**
 * A window of the program. Windows that keep a list of entities hand their table, list, class,
 * entity manager, binding group and buttons to the setBase… methods; this class then runs the
 * filter, add, edit, save, cancel and delete cycle, and subclasses override its steps.
 */
public class BaseForm extends JFrame {

    /**
     * NORMAL is browsing; ADD follows performAdd and EDIT follows performEdit, and performSave
     * persists in ADD but updates in EDIT.
     */
    public enum FormState {
        NORMAL, ADD, EDIT
    }

    /**
     * Change it only through setFormState, which also switches the buttons and editable parts.
     */
    protected FormState formState = FormState.NORMAL;
    private String baseTitle;
    private JTable baseTable;
    /**
     * Must be the very list the table binding shows, in model order: rows are fetched from it by
     * model index, and filter, add and delete change its contents in place rather than replacing
     * it.
     */
    private List baseList;
    private Class baseClass;
    private EntityManager baseEntityManager;
    private BindingGroup baseBindingGroup;
    private JButton baseFilterButton;
    private JButton baseAddButton;
    private JButton baseSaveButton;
    private JButton baseCancelButton;
    private JButton baseEditButton;
    private JButton baseDeleteButton;
    /**
     * Components switched on in ADD and EDIT and off in NORMAL by setFormState.
     */
    private final List<Component> baseEditableAlways = new ArrayList<Component>();
    /**
     * Empty by default, so windows that name no columns skip that loop.
     */
    private String[] baseEditableColumns = {};

    public BaseForm() {
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                // Starts in NORMAL with Save and Cancel off; a window with no registered list runs
                // no query, and the null event reaches performFilter.
                setFormState(FormState.NORMAL);
                if (baseList != null) {
                    performFilter(null);
                }
            }

            @Override
            public void windowActivated(WindowEvent e) {
                // Lookups of the active window find their entities through its entity manager.
                if (baseEntityManager != null) {
                    LoginInfo.setEntityManager(baseEntityManager);
                }
            }
        });
    }

    /**
     * Lays out a list window: the filter panel (may be null) with the filter button on top, the
     * table in the middle and the Add/Edit/Save/Cancel/Delete buttons below, and wires them.
     */
    protected void initBaseLayout(JTable table, List list, Class entityClass, EntityManager em, BindingGroup bindingGroup, JComponent filterPanel) {
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.setName("filterPanel");
        if (filterPanel != null) {
            top.add(filterPanel);
        }
        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT));
        bottom.setName("buttonPanel");
        // Button 0 becomes "filterButton" in the top panel while the rest go below, e.g. "Edit"
        // becomes "editButton"; the array order matches the setters called below.
        JButton[] buttons = new JButton[6];
        String[] names = {"Load", "Add", "Edit", "Save", "Cancel", "Delete"};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = new JButton(names[i]);
            buttons[i].setName(i == 0 ? "filterButton" : names[i].toLowerCase() + "Button");
            (i == 0 ? top : bottom).add(buttons[i]);
        }
        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.setName("scrollPane");
        // A name the caller already gave the table is kept.
        table.setName(table.getName() == null ? "table" : table.getName());
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(scrollPane, BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        // Each setter adds an action or selection listener, so calling one again on the same
        // component would run its handler twice.
        setBaseFilterButton(buttons[0]);
        setBaseTable(table);
        setBaseList(list);
        setBaseClass(entityClass);
        setBaseEntityManager(em);
        setBaseBindingGroup(bindingGroup);
        setBaseAddButton(buttons[1]);
        setBaseEditButton(buttons[2]);
        setBaseSaveButton(buttons[3]);
        setBaseCancelButton(buttons[4]);
        setBaseDeleteButton(buttons[5]);
        pack();
    }

    /**
     * Shows the component (a detail table or panel) below the table of initBaseLayout.
     */
    protected void addBaseBelowTable(JComponent component) {
        JPanel center = new JPanel(new BorderLayout());
        center.setName("centerPanel");
        // Moves whatever sits in CENTER, the scroll pane after initBaseLayout, into the new panel
        // above the component, so a CENTER component must already be in place.
        center.add(((BorderLayout) getContentPane().getLayout()).getLayoutComponent(BorderLayout.CENTER), BorderLayout.CENTER);
        center.add(component, BorderLayout.SOUTH);
        getContentPane().add(center, BorderLayout.CENTER);
        pack();
    }

    public String getBaseTitle() {
        return baseTitle;
    }

    public void setBaseTitle(String baseTitle) {
        this.baseTitle = baseTitle;
        setTitle(baseTitle);
    }

    public void setBaseTable(JTable table) {
        baseTable = table;
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Reacts only once a selection has settled, so dragging across rows calls
                // rowSelectionChanged once rather than for each row passed.
                if (!e.getValueIsAdjusting()) {
                    rowSelectionChanged();
                }
            }
        });
    }

    public void setBaseList(List list) {
        baseList = list;
    }

    public void setBaseClass(Class entityClass) {
        baseClass = entityClass;
    }

    public EntityManager getBaseEntityManager() {
        return baseEntityManager;
    }

    public void setBaseEntityManager(EntityManager em) {
        baseEntityManager = em;
        // Also makes it current in LoginInfo right away, before the window is first activated.
        LoginInfo.setEntityManager(em);
    }

    public void setBaseBindingGroup(BindingGroup bindingGroup) {
        baseBindingGroup = bindingGroup;
    }

    public void setBaseFilterButton(JButton button) {
        baseFilterButton = button;
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                performFilter(evt);
            }
        });
    }

    public void setBaseAddButton(JButton button) {
        baseAddButton = button;
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                performAdd(evt);
            }
        });
    }

    public void setBaseEditButton(JButton button) {
        baseEditButton = button;
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                performEdit(evt);
            }
        });
    }

    public void setBaseSaveButton(JButton button) {
        baseSaveButton = button;
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                performSave(evt);
            }
        });
    }

    public void setBaseCancelButton(JButton button) {
        baseCancelButton = button;
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                performCancel(evt);
            }
        });
    }

    public void setBaseDeleteButton(JButton button) {
        baseDeleteButton = button;
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                performDelete(evt);
            }
        });
    }

    /**
     * The component is enabled only while a row is added or edited.
     */
    public void addBaseEditableAlways(Component component) {
        baseEditableAlways.add(component);
    }

    /**
     * The named columns of the base table are editable only while a row is added or edited.
     */
    public void setBaseEditableColumns(String... columnNames) {
        baseEditableColumns = columnNames;
    }

    protected void setFormState(FormState formState) {
        this.formState = formState;
        // NORMAL enables Load, Add, Edit and Delete; ADD and EDIT enable only Save and Cancel;
        // buttons never set are skipped by the helper.
        boolean normal = formState == FormState.NORMAL;
        setEnabled(baseFilterButton, normal);
        setEnabled(baseAddButton, normal);
        setEnabled(baseEditButton, normal);
        setEnabled(baseDeleteButton, normal);
        setEnabled(baseSaveButton, !normal);
        setEnabled(baseCancelButton, !normal);
        for (Component component : baseEditableAlways) {
            component.setEnabled(!normal);
        }
        // Runs before the key lock below, so a key column listed here still ends up read-only in
        // EDIT.
        for (String column : baseEditableColumns) {
            enableColumn(baseTable, column, !normal);
        }
        // The key of a stored row is not changed.
        if (formState == FormState.EDIT && baseClass != null) {
            EntityType type = baseEntityManager.getMetamodel().entity(baseClass);
            // Builds the EL text of the id property: for Taxtable the id attribute is wtaxStatus,
            // giving "${wtaxStatus}", and any column bound to an expression containing it becomes
            // read-only. ADD does not run this lock, and the entity manager must be set whenever a
            // class is.
            String key = "${" + type.getId(type.getIdType().getJavaType()).getName() + "}";
            for (JTableBinding.ColumnBinding column : getColumnBindings(baseTable)) {
                if (column.getSourceProperty().toString().contains(key)) {
                    column.setEditable(false);
                }
            }
        }
    }

    private void setEnabled(JButton button, boolean enabled) {
        if (button != null) {
            button.setEnabled(enabled);
        }
    }

    /**
     * Edits the table's cells of the column class with a combo box bound to the entities.
     */
    protected void setComboEditor(JTable table, BindingGroup bindingGroup, Class columnClass, String name, List elements) {
        JComboBox combo = new JComboBox();
        combo.setName(name);
        // The combo's items come from a read-write binding to elements, named after the combo plus
        // "Elements" and added to the given group; the editor then serves every column of that
        // class in the table.
        bindingGroup.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_WRITE, elements, combo, name + "Elements"));
        table.setDefaultEditor(columnClass, new DefaultCellEditor(combo));
    }

    /**
     * Makes the column with the given header editable or not; unknown names are ignored.
     */
    protected void enableColumn(JTable table, String columnName, boolean editable) {
        for (JTableBinding.ColumnBinding column : getColumnBindings(table)) {
            // Header names are compared exactly, and every column with that name is changed.
            if (columnName.equals(column.getColumnName())) {
                column.setEditable(editable);
            }
        }
    }

    private List<JTableBinding.ColumnBinding> getColumnBindings(JTable table) {
        List<JTableBinding.ColumnBinding> columns = new ArrayList<JTableBinding.ColumnBinding>();
        for (Binding binding : baseBindingGroup.getBindings()) {
            // Only JTableBindings whose target is this very table count; the binding group must be
            // set.
            if (binding instanceof JTableBinding && binding.getTargetObject() == table) {
                columns.addAll(((JTableBinding) binding).getColumnBindings());
            }
        }
        return columns;
    }

    /**
     * The entity of the selected row, or null.
     */
    protected Object fetchEntityFromList() {
        int row = baseTable.getSelectedRow();
        // The view row is turned into a model row so a sorted table still yields the right entity;
        // -1 means nothing is selected.
        return row == -1 ? null : baseList.get(baseTable.convertRowIndexToModel(row));
    }

    /**
     * Hook for subclasses, called after each settled selection change; does nothing here.
     */
    protected void rowSelectionChanged() {
    }

    /**
     * Returning false from this or canDelete stops the save or delete quietly, with no message.
     */
    protected boolean canSave() {
        return true;
    }

    protected boolean canDelete() {
        return true;
    }

    /**
     * Runs inside the save transaction, before the entity is stored.
     */
    protected void customSave() {
    }

    /**
     * Takes the next number of the series, e.g. "PR-000001"; runs inside the save transaction.
     */
    protected String generateSeries(String prefix) {
        // The prefix is the Series key; a missing series is created and persisted inside the
        // caller's transaction, then its counter is raised by one. With a last number of 41 the
        // result is the prefix plus "000042"; %06d only pads, so past 999999 the number simply
        // grows longer.
        Series series = baseEntityManager.find(Series.class, prefix);
        if (series == null) {
            series = new Series();
            series.setPrefix(prefix);
            baseEntityManager.persist(series);
        }
        series.setLastNumber(series.getLastNumber() + 1);
        return prefix + String.format("%06d", series.getLastNumber());
    }

    protected void performFilter(ActionEvent evt) {
        baseList.clear();
        // Loads every row of the entity: the class's simple name serves as the JPQL entity name,
        // and the event is not used, so null is accepted.
        baseList.addAll(baseEntityManager.createQuery("SELECT e FROM " + baseClass.getSimpleName() + " e").getResultList());
    }

    protected Object performAdd(ActionEvent evt) {
        Object entity;
        try {
            // Needs a public no-argument constructor; a reflective failure becomes an
            // IllegalStateException.
            entity = baseClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
        baseList.add(entity);
        // The new entity sits at the end of the model, and its view index may differ under
        // sorting; selecting it also fires rowSelectionChanged, and the entity is returned so an
        // override can fill it in.
        int row = baseTable.convertRowIndexToView(baseList.size() - 1);
        baseTable.setRowSelectionInterval(row, row);
        baseTable.scrollRectToVisible(baseTable.getCellRect(row, 0, true));
        setFormState(FormState.ADD);
        return entity;
    }

    protected void performEdit(ActionEvent evt) {
        // With nothing selected the form stays in NORMAL.
        if (fetchEntityFromList() != null) {
            setFormState(FormState.EDIT);
        }
    }

    protected void performSave(ActionEvent evt) {
        // A value still open in a cell editor is first written into its entity, so validation and
        // the save see it.
        stopEditing(getContentPane());
        BaseEntity entity = (BaseEntity) fetchEntityFromList();
        if (entity == null || !canSave()) {
            return;
        }
        String error = entity.getSaveError();
        // Any non-empty text is an error: it is shown and the form stays in ADD or EDIT so the
        // user can correct the row.
        if (!error.isEmpty()) {
            JOptionPane.showMessageDialog(this, error);
            return;
        }
        try {
            baseEntityManager.getTransaction().begin();
            // Called after begin, so whatever it changes, such as a generated series number,
            // commits or rolls back together with the entity.
            customSave();
            if (formState == FormState.ADD) {
                baseEntityManager.persist(entity);
            } else {
                entity.update();
                // A managed row is stored by the commit, with the new rows of its lists; merging
                // it would store copies of those.
                if (!baseEntityManager.contains(entity)) {
                    baseEntityManager.merge(entity);
                }
            }
            baseEntityManager.getTransaction().commit();
        } catch (RuntimeException ex) {
            // A failed commit may already have ended the transaction, so rollback runs only when
            // it is still active; the form keeps its state.
            if (baseEntityManager.getTransaction().isActive()) {
                baseEntityManager.getTransaction().rollback();
            }
            JOptionPane.showMessageDialog(this, ex.getMessage());
            return;
        }
        // Reached only after a successful commit.
        setFormState(FormState.NORMAL);
        reloadVariables();
    }

    /**
     * Reads the stored rate tables and settings through a new entity manager.
     */
    private void reloadVariables() {
        // A new manager starts with an empty persistence context, so Variables reads the rows as
        // just committed rather than any it held before.
        Variables.setEntityManager(baseEntityManager.getEntityManagerFactory().createEntityManager());
    }

    /**
     * Drops every unsaved change of this window and loads the list again.
     */
    protected void performCancel(ActionEvent evt) {
        stopEditing(getContentPane());
        // Detaches every entity this manager tracks, so edits held in them are not stored later,
        // before the list is read back in NORMAL state.
        baseEntityManager.clear();
        setFormState(FormState.NORMAL);
        performFilter(evt);
    }

    protected void performDelete(ActionEvent evt) {
        Object entity = fetchEntityFromList();
        if (entity == null || !canDelete()) {
            return;
        }
        try {
            baseEntityManager.getTransaction().begin();
            // A report's rollback leaves the rows detached, so the row is merged first.
            baseEntityManager.remove(baseEntityManager.merge(entity));
            baseEntityManager.getTransaction().commit();
            // The row leaves the list only after the commit; remove matches by equals, which for
            // the entities shown compares keys.
            baseList.remove(entity);
            reloadVariables();
        } catch (RuntimeException ex) {
            if (baseEntityManager.getTransaction().isActive()) {
                baseEntityManager.getTransaction().rollback();
            }
            // Clearing drops the state of the failed attempt, and the reload shows what is really
            // stored.
            baseEntityManager.clear();
            JOptionPane.showMessageDialog(this, ex.getMessage());
            performFilter(evt);
        }
    }

    /**
     * Commits the cell being edited in any table of the window.
     */
    private void stopEditing(Container container) {
        for (Component component : container.getComponents()) {
            // Nested panels and scroll panes are searched recursively; an editing table has its
            // editor stopped, which writes the value into the model.
            if (component instanceof JTable && ((JTable) component).isEditing()) {
                ((JTable) component).getCellEditor().stopCellEditing();
            } else if (component instanceof Container) {
                stopEditing((Container) component);
            }
        }
    }
}
