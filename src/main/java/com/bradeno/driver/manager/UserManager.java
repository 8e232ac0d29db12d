package com.bradeno.driver.manager;

/**
 * The driver signed in: the name and avatar that the screens show.
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    public String name;
    public String avatar_url;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /**
     * Forgets the driver on logout.
     */
    public void exit() {
        name = null;
        avatar_url = null;
    }
}
