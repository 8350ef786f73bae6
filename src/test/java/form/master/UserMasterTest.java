/*
 * After the shared Cycle stores users u1 and u2 with a group and renames u1, the test edits u1
 * again. It picks the group from its combo, sets the confidential flag and adds company S1, then
 * checks the stored user. Finally it removes the company and checks that none remain.
 */
package form.master;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import entity.Section;
import entity.User;
import entity.Usergroup;

import javax.persistence.EntityManager;
import javax.swing.JComboBox;
import javax.swing.JTable;

import lookup.BaseLookup;

import org.junit.jupiter.api.Test;

import support.Db;
import support.Fixtures;

/**
 * The User Account window, with the access group, confidential flag and accessible companies.
 */
public class UserMasterTest {

    @Test
    public void usersAreKeptWithTheirGroupAndCompanies() throws Exception {
        EntityManager em = Db.reset();
        em.getTransaction().begin();
        Fixtures.section(em, "S1", false);
        Usergroup group = new Usergroup();
        group.setUsergroupCode("GU");
        group.setDescription("Users");
        em.persist(group);
        em.getTransaction().commit();
        // Column 3 takes the group entity itself.
        Object[] first = {"u1", "User One", "secret1", group};
        UserMaster form = Cycle.run(UserMaster::new, "userTable", User.class, first, new Object[]{"u2", "User Two", "secret2", group}, 1, "First User");

        JTable users = Db.find(form, "userTable");
        int row = Cycle.select(users, "u1");
        Db.click(form, "editButton");
        // An edit is started in column 3 before usergroupCombo is looked up, and the combo is then
        // set to its first entry.
        Db.edt(() -> users.editCellAt(row, 3));
        JComboBox groups = Db.find(form, "usergroupCombo");
        Db.edt(() -> {
            groups.setSelectedIndex(0);
            users.setValueAt(true, row, 4);
            ((BaseLookup) Db.find(form, "companyLookup")).setEntity(form.getBaseEntityManager().find(Section.class, "S1"));
        });
        Db.click(form, "addCompanyButton");
        Db.click(form, "saveButton");
        User saved = Db.entityManager().find(User.class, "u1");
        // The stored group equals the combo's first entry, and the companies string lists the one
        // code added.
        assertEquals(groups.getItemAt(0), saved.getUsergroupCode());
        assertTrue(saved.isConfi());
        assertEquals("S1", saved.getAccessableCompaniesString());

        Db.click(form, "editButton");
        JTable companies = Db.find(form, "companyTable");
        // Row 0 of the companies grid is S1, the only company added.
        Db.edt(() -> companies.setRowSelectionInterval(0, 0));
        Db.click(form, "removeCompanyButton");
        Db.click(form, "saveButton");
        assertEquals(0, Db.entityManager().find(User.class, "u1").getAccessableCompanies().size());
        Db.edt(() -> form.dispose());
    }
}
