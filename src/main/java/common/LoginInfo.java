package common;

import entity.User;

import javax.persistence.EntityManager;

/**
 * The logged-in user and the entity manager that lookups share.
 */
public class LoginInfo {

    private static User user;
    private static EntityManager entityManager;

    public static User getUser() {
        return user;
    }

    public static void setUser(User aUser, EntityManager em) {
        user = aUser;
        entityManager = em;
    }

    public static EntityManager getEntityManager() {
        return entityManager;
    }

    public static void setEntityManager(EntityManager em) {
        entityManager = em;
    }

    /**
     * True when the user's access group grants the right, e.g. "Bank - View".
     */
    public static boolean hasRights(String right) {
        return user != null && user.getUsergroupCode() != null && user.getUsergroupCode().hasRights(right);
    }
}
