/*
 * Drives the main window through its menus the way a user would. setUp stores a clerk group
 * holding only the Employee - View right and a user in it, opens the window and dismisses its
 * startup message. Each test then logs in through the Login dialog before using menu items. Menu
 * items are found by action command, dialogs by title and fields by their type inside a dialog.
 * Clicks that open a modal dialog are queued on the event thread, so the test thread stays free to
 * read and close that dialog.
 */
package form;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import common.Variables;

import entity.Period;
import entity.Settings;
import entity.User;
import entity.Usergroup;
import entity.Usergrouprights;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import support.Db;
import support.Fixtures;

/**
 * The main window's jobs: login and rights, logout, password, period, skins, always on top,
 * about.
 */
public class MainMDITest {

    /**
     * Assigned on the event thread inside setUp; it stays null if construction never ran, which
     * tearDown checks before disposing.
     */
    private MainMDI main;

    @BeforeEach
    public void setUp() throws Exception {
        EntityManager em = Db.reset();
        em.getTransaction().begin();
        Usergroup clerks = new Usergroup();
        clerks.setUsergroupCode("CLERK");
        clerks.setDescription("Clerks");
        Usergrouprights right = new Usergrouprights();
        right.setUsergroupCode(clerks);
        right.setRights("Employee - View");
        clerks.getUsergrouprightsList().add(right);
        em.persist(clerks);
        User clerk = new User();
        clerk.setUserCode("clerk");
        clerk.setName("Clerk");
        clerk.setPassword("secret1");
        clerk.setUsergroupCode(clerks);
        em.persist(clerk);
        Fixtures.period2(em);
        em.getTransaction().commit();
        // The window is built with invokeLater rather than waited for, because opening it shows a
        // modal message that would otherwise block; the closeDialog call that follows reads and
        // dismisses that message.
        SwingUtilities.invokeLater(() -> {
            main = new MainMDI();
            main.setVisible(true);
        });
        assertEquals("Successfully updated to version 1.50", Db.closeDialog());
    }

    @AfterEach
    public void tearDown() throws Exception {
        if (main != null) {
            Db.edt(() -> main.dispose());
        }
    }

    /**
     * Fills the Login dialog and presses OK. JPasswordField is a subclass of JTextField, so the
     * loop skips it; otherwise the user code would overwrite the password just set.
     */
    private void login(String user, String password) throws Exception {
        JDialog dialog = Db.dialog("Login");
        Db.edt(() -> {
            find(dialog.getContentPane(), JPasswordField.class).setText(password);
            for (JTextField field : all(dialog.getContentPane(), JTextField.class)) {
                if (!(field instanceof JPasswordField)) {
                    field.setText(user);
                }
            }
        });
        ok(dialog);
    }

    /**
     * Looks up the buttons on the event thread but clicks later, so a modal reply such as an error
     * message does not hold up the caller.
     */
    private void ok(JDialog dialog) throws Exception {
        for (JButton button : Db.edt(() -> all(dialog.getContentPane(), JButton.class))) {
            if ("OK".equals(button.getText())) {
                SwingUtilities.invokeLater(button::doClick);
            }
        }
    }

    /**
     * Searches every top-level menu in order and fails the test when no item carries the action
     * command.
     */
    private JMenuItem item(String command) {
        for (int i = 0; i < main.getJMenuBar().getMenuCount(); i++) {
            JMenuItem found = item(main.getJMenuBar().getMenu(i), command);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no menu item " + command);
    }

    /**
     * Searches depth-first. A JMenu is itself a JMenuItem, so a submenu whose command matches is
     * returned before its children are searched.
     */
    private JMenuItem item(JMenu menu, String command) {
        for (Component c : menu.getMenuComponents()) {
            if (c instanceof JMenuItem && command.equals(((JMenuItem) c).getActionCommand())) {
                return (JMenuItem) c;
            }
            JMenuItem found = c instanceof JMenu ? item((JMenu) c, command) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private String status() throws Exception {
        // Relies on the layout: the first child of the content pane is a container whose first
        // child is the status label, which shows user code and name, for example admin -
        // Administrator.
        return Db.edt(() -> ((JLabel) ((Container) main.getContentPane().getComponent(0)).getComponent(0)).getText());
    }

    @Test
    public void loginChecksUserAndPasswordAndEnablesTheGroupsRights() throws Exception {
        // A known user with a wrong password and an unknown user give different messages; after
        // each failure the next login call finds the Login dialog again.
        login("admin", "wrong");
        assertEquals("Invalid Password.", Db.closeDialog());
        login("nobody", "x");
        assertEquals("Invalid User.", Db.closeDialog());
        login("admin", "admin123");
        // The sleeps give the login time to finish on the event thread before the status label and
        // menus are read.
        Thread.sleep(500);
        assertEquals("admin - Administrator", status());
        assertTrue(item("Bank").isEnabled());
        assertTrue(item("13th Month").isEnabled());
        assertTrue(item("Philhealth Member Listing").isEnabled());

        // Logout is clicked later because it brings the Login dialog back, which login then fills.
        SwingUtilities.invokeLater(() -> item("Logout").doClick());
        login("clerk", "secret1");
        Thread.sleep(500);
        assertEquals("clerk - Clerk", status());
        // The clerk group holds only Employee - View, so Employee is enabled while Bank and
        // Philhealth Member Listing stay disabled.
        assertFalse(item("Bank").isEnabled());
        assertTrue(item("Employee").isEnabled());
        assertFalse(item("Philhealth Member Listing").isEnabled());
    }

    @Test
    public void changePasswordPeriodSkinsAlwaysOnTopAndAbout() throws Exception {
        login("admin", "admin123");
        Thread.sleep(500);
        // Each row is current, new and confirmation password. The word short has five characters
        // and fails the six-character rule, the second pair differs, and only the third attempt
        // passes.
        String[][] tries = {{"admin123", "short", "short"}, {"admin123", "secret1", "secret2"}, {"admin123", "secret1", "secret1"}};
        String[] answers = {"New Password must be at least 6 characters.", "Passwords did not match.", "Password successfully changed."};
        for (int i = 0; i < tries.length; i++) {
            SwingUtilities.invokeLater(() -> item("Change Password").doClick());
            JDialog dialog = Db.dialog("Password:");
            String[] t = tries[i];
            Db.edt(() -> {
                List<JPasswordField> fields = all(dialog.getContentPane(), JPasswordField.class);
                for (int f = 0; f < 3; f++) {
                    fields.get(f).setText(t[f]);
                }
            });
            ok(dialog);
            assertEquals(answers[i], Db.closeDialog());
        }
        EntityManager check = Db.entityManager();
        // Only the third attempt is saved, so the stored admin password is secret1.
        assertEquals("secret1", check.find(User.class, "admin").getPassword());

        SwingUtilities.invokeLater(() -> item("Change Period").doClick());
        JDialog periodDialog = Db.dialog("Change Period");
        // Gives the period dialog time before its combo is searched for the period with ID 2.
        Thread.sleep(300);
        Db.edt(() -> {
            JComboBox combo = find(periodDialog.getContentPane(), JComboBox.class);
            for (int i = 0; i < combo.getItemCount(); i++) {
                if (((Period) combo.getItemAt(i)).getPeriodID() == 2) {
                    combo.setSelectedIndex(i);
                }
            }
        });
        ok(periodDialog);
        Thread.sleep(500);
        // The change shows both in Variables and in the stored Settings row, whose key is true.
        assertEquals(2, Variables.getCurrentPeriod().getPeriodID());
        // clear detaches everything this manager has cached, so the next find reads the row from
        // the database again.
        check.clear();
        assertEquals(2, check.find(Settings.class, true).getCurrentPeriod().getPeriodID());

        // These items act without a dialog, so they are clicked and checked directly on the event
        // thread.
        Db.edt(() -> item("Mint").doClick());
        assertEquals("Mint", UIManager.getLookAndFeel().getName());
        Db.edt(() -> item("Always on Top").doClick());
        assertTrue(main.isAlwaysOnTop());
        SwingUtilities.invokeLater(() -> item("About").doClick());
        JDialog about = Db.dialog("About");
        // A positive icon width shows the About image was loaded.
        assertTrue(Db.edt(() -> find(about.getContentPane(), JLabel.class).getIcon().getIconWidth() > 0));
        Db.edt(() -> about.dispose());
    }

    /**
     * Collects matches depth-first, including those in nested panels; every Swing component is a
     * Container, so the whole tree is visited.
     */
    private static <T> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(all((Container) child, type));
            }
        }
        return found;
    }

    /**
     * Returns the first match in that order; an empty result makes get(0) throw
     * IndexOutOfBoundsException.
     */
    private static <T> T find(Container c, Class<T> type) {
        return all(c, type).get(0);
    }
}
