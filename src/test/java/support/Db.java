/*
 * Sets up the database and login for tests and lets the test thread drive Swing windows. reset
 * must run first: it rebuilds the tables from the shipped scripts and sets the login and
 * Variables. The windows read this state. Components are touched through edt, click or clickLater,
 * so the work runs on the event thread. The dialog waits poll from the test thread instead. These
 * helpers must not be called from the event thread, because invokeAndWait refuses to run there.
 */
package support;

import common.LoginInfo;
import common.Variables;

import entity.User;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helpers: a fresh database from the shipped SQL with the administrator logged in, and
 * finding and using controls by name.
 */
public class Db {

    /**
     * The system property db.url overrides the default local MariaDB database.
     */
    public static final String URL = System.getProperty("db.url", "jdbc:mariadb://localhost:3306/payroll");

    /**
     * Loads schema.sql and seed.sql, empties the shared cache, logs in "admin" and loads Variables.
     */
    public static EntityManager reset() throws Exception {
        // allowMultiQueries lets each whole script run in a single execute call; the user and
        // password come from db.user and db.password.
        try (Connection c = DriverManager.getConnection(URL + "?allowMultiQueries=true", System.getProperty("db.user", "payroll"), System.getProperty("db.password", "payroll"));
             Statement s = c.createStatement()) {
            s.execute(new String(Files.readAllBytes(Paths.get("src/main/resources/sql/schema.sql")), StandardCharsets.UTF_8));
            s.execute(new String(Files.readAllBytes(Paths.get("src/main/resources/sql/seed.sql")), StandardCharsets.UTF_8));
        }
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("PU");
        // Clearing the second-level cache keeps entities cached from an earlier test's data from
        // being returned after the reload.
        emf.getCache().evictAll();
        EntityManager em = emf.createEntityManager();
        LoginInfo.setUser(em.find(User.class, "admin"), em);
        Variables.setEntityManager(em);
        return em;
    }

    /**
     * A new entity manager, to read what was stored.
     */
    public static EntityManager entityManager() {
        // Each call builds its own factory and manager, so the persistence context starts empty.
        return Persistence.createEntityManagerFactory("PU").createEntityManager();
    }

    /**
     * Makes the window on the event thread and shows it.
     */
    public static <T extends Window> T open(Callable<T> window) throws Exception {
        // The window is built on the event thread, then shown in a second event-thread call.
        T form = edt(window);
        edt(() -> form.setVisible(true));
        return form;
    }

    /**
     * Exceptions from the task are caught on the event thread and rethrown here with their own
     * type, so callers see the real exception; Errors such as AssertionError are not caught and
     * reach the caller wrapped by invokeAndWait.
     */
    public static <T> T edt(Callable<T> task) throws Exception {
        AtomicReference<T> result = new AtomicReference<T>();
        AtomicReference<Exception> error = new AtomicReference<Exception>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Exception ex) {
                error.set(ex);
            }
        });
        if (error.get() != null) {
            throw error.get();
        }
        return result.get();
    }

    /**
     * Used for tasks that return nothing; the call blocks until the task has run.
     */
    public static void edt(Runnable task) throws Exception {
        SwingUtilities.invokeAndWait(task);
    }

    /**
     * The component of the given name under the container; fails when there is none.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Component> T find(Container root, String name) {
        T found = search(root, name);
        if (found == null) {
            throw new AssertionError("no component named " + name);
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Component> T search(Container root, String name) {
        // The search is depth-first in component order, and the first match wins, so a name used
        // twice resolves to the earlier component.
        for (Component c : root.getComponents()) {
            if (name.equals(c.getName())) {
                return (T) c;
            }
            if (c instanceof Container) {
                T found = search((Container) c, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void click(Container root, String name) throws Exception {
        // doClick runs the action to completion before returning, so a click that opens a modal
        // dialog would block here; use clickLater for that.
        edt(() -> ((AbstractButton) find(root, name)).doClick());
    }

    /**
     * Clicks later on the event thread, for a click that opens a modal dialog.
     */
    public static void clickLater(Container root, String name) {
        // Returns at once; a missing component then fails on the event thread and is not thrown to
        // the caller.
        SwingUtilities.invokeLater(() -> ((AbstractButton) find(root, name)).doClick());
    }

    /**
     * Waits for a shown message dialog, returns the text of its message and closes it.
     */
    public static String closeDialog() throws Exception {
        // 200 polls of 50 ms wait about 10 seconds before failing.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JDialog d = (JDialog) w;
                    String text = edt(() -> message(d.getContentPane()));
                    // Dialogs without a string option-pane message, such as a shown lookup, are
                    // skipped so they do not end the wait.
                    if (!text.isEmpty()) {
                        // Disposing the modal dialog lets the event handler that showed it carry
                        // on.
                        edt(() -> d.dispose());
                        return text;
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog shown");
    }

    /**
     * Waits for a shown modal dialog with the title.
     */
    public static JDialog dialog(String title) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
                    return (JDialog) w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog " + title);
    }

    private static String message(Container root) {
        StringBuilder text = new StringBuilder();
        for (Component c : root.getComponents()) {
            // Option panes whose message is not a String add nothing to the text.
            if (c instanceof JOptionPane && ((JOptionPane) c).getMessage() instanceof String) {
                text.append(((JOptionPane) c).getMessage());
            } else if (c instanceof Container) {
                text.append(message((Container) c));
            }
        }
        return text.toString();
    }
}
