package common;

import org.eclipse.persistence.config.SessionCustomizer;
import org.eclipse.persistence.sessions.DatabaseLogin;
import org.eclipse.persistence.sessions.Session;

/**
 * Lets the system properties db.url, db.user and db.password replace the connection settings of
 * persistence.xml, so tests and CI use their own database.
 */
public class DatabaseCustomizer implements SessionCustomizer {

    @Override
    public void customize(Session session) {
        DatabaseLogin login = (DatabaseLogin) session.getDatasourceLogin();
        login.setURL(System.getProperty("db.url", login.getURL()));
        login.setUserName(System.getProperty("db.user", login.getUserName()));
        if (System.getProperty("db.password") != null) {
            login.setPassword(System.getProperty("db.password"));
        }
    }
}
