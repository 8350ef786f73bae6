/*
 * Lets a form pick one entity of a chosen type, either by typing its key and pressing Enter or by
 * double-clicking it in a modal list. Both paths end in setEntity, which puts the entity's text in
 * the field and fires the "entity" change that bindings follow. The lookup type selects both the
 * entity class and the JPQL entity name, the filter narrows both the list and a typed key, and
 * every query runs on the entity manager of the nearest enclosing form.
 */
package lookup;

import common.LoginInfo;

import form.BaseForm;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.Beans;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Picks an entity of one lookup type: a code typed in the field (Enter), or one chosen from the
 * list that the "..." button shows. The chosen entity is the bound property "entity".
 */
public class BaseLookup extends JPanel {

    /**
     * Each name must match a class in the entity package and a JPQL entity name, since both are
     * built from it.
     */
    public enum LookupType {
        Employee, Section, Branch, Bank, Period, Employeeadjustment
    }

    private LookupType lookupType;
    private Object entity;
    private String filter;
    private final JTextField codeField = new JTextField(10);
    private final JButton lookupButton = new JButton("...");

    public BaseLookup() {
        setLayout(new BorderLayout());
        codeField.setName("codeField");
        lookupButton.setName("lookupButton");
        add(codeField, BorderLayout.CENTER);
        add(lookupButton, BorderLayout.EAST);
        codeField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Trimmed so surrounding blanks still match the key; an empty field clears the
                // choice.
                findByCode(codeField.getText().trim());
            }
        });
        lookupButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                showList();
            }
        });
    }

    public void setLookupType(LookupType lookupType) {
        this.lookupType = lookupType;
    }

    /**
     * For Employee, a period ID: only employees with no payroll in that period are offered. For
     * Employeeadjustment, an employee code.
     */
    public void setFilter(String filter) {
        this.filter = filter;
    }

    public Object getEntity() {
        return entity;
    }

    public void setEntity(Object entity) {
        Object oldEntity = this.entity;
        this.entity = entity;
        codeField.setText(entity == null ? "" : entity.toString());
        // As with any bound property, nothing fires when old and new are equal, so setting the
        // same entity again only rewrites the text.
        firePropertyChange("entity", oldEntity, entity);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        codeField.setEnabled(enabled);
        lookupButton.setEnabled(enabled);
    }

    private Class getEntityClass() {
        try {
            // For example Employeeadjustment resolves to entity.Employeeadjustment; a missing
            // class surfaces as an unchecked error.
            return Class.forName("entity." + lookupType.name());
        } catch (ClassNotFoundException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * The entity manager of the window the lookup stands in, so the chosen entity belongs to it.
     */
    private EntityManager getEntityManager() {
        Window window = SwingUtilities.getWindowAncestor(this);
        // Owners are followed upward, so a lookup inside a dialog owned by a form still uses that
        // form's manager.
        while (window != null && !(window instanceof BaseForm)) {
            window = window.getOwner();
        }
        if (window != null && ((BaseForm) window).getBaseEntityManager() != null) {
            return ((BaseForm) window).getBaseEntityManager();
        }
        // Used when no form is found or the form has no manager.
        return LoginInfo.getEntityManager();
    }

    private void findByCode(String code) {
        if (code.isEmpty()) {
            setEntity(null);
            return;
        }
        EntityManager em = getEntityManager();
        Class entityClass = getEntityClass();
        Object key = code;
        // Integer keys are parsed first: "12" looks up ID 12, while "12a" gives no key and ends as
        // not found.
        if (em.getMetamodel().entity(entityClass).getIdType().getJavaType() == Integer.class) {
            try {
                key = Integer.valueOf(code);
            } catch (NumberFormatException ex) {
                key = null;
            }
        }
        Object found = key == null ? null : em.find(entityClass, key);
        // With a filter, a key that exists but is not offered by the list, such as another
        // employee's adjustment, counts as not found.
        if (found != null && filter != null && !getList().contains(found)) {
            found = null;
        }
        if (found == null) {
            getToolkit().beep();
        }
        // On failure the beep is the only signal: the previous entity stays chosen and its text
        // goes back into the field.
        setEntity(found == null ? entity : found);
    }

    /**
     * The entities the lookup offers.
     */
    public List getList() {
        StringBuilder jpql = new StringBuilder("SELECT e FROM " + lookupType.name() + " e");
        Object parameter = filter;
        // For employees the filter is a period ID, parsed as an integer, and only employees
        // without a payroll in that period are kept; any other type is narrowed by employee code.
        if (filter != null && lookupType == LookupType.Employee) {
            jpql.append(" WHERE NOT EXISTS (SELECT p FROM Payroll p WHERE p.employeeCode = e AND p.periodID.periodID = :filter)");
            parameter = Integer.valueOf(filter);
        } else if (filter != null) {
            jpql.append(" WHERE e.employeeCode.employeeCode = :filter");
        }
        Query query = getEntityManager().createQuery(jpql.toString());
        if (filter != null) {
            query.setParameter("filter", parameter);
        }
        return query.getResultList();
    }

    private void showList() {
        if (Beans.isDesignTime()) {
            return;
        }
        final BaseDialog dialog = new BaseDialog((Frame) SwingUtilities.getAncestorOfClass(Frame.class, this), true);
        // The list is read once, when the button is pressed.
        final JList list = new JList(getList().toArray());
        list.setName("lookupList");
        list.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Only a double click on a selected row chooses; closing the dialog leaves the
                // entity unchanged.
                if (e.getClickCount() == 2 && list.getSelectedValue() != null) {
                    setEntity(list.getSelectedValue());
                    dialog.dispose();
                }
            }
        });
        dialog.setTitle(lookupType.name());
        dialog.getContentPane().add(new JScrollPane(list));
        dialog.pack();
        // The dialog is modal, so this returns only after it closes.
        dialog.setVisible(true);
    }
}
