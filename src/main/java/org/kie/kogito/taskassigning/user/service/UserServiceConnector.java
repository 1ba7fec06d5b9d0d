package org.kie.kogito.taskassigning.user.service;

import java.util.List;

/**
 * Reads the users of a user service.
 */
public interface UserServiceConnector {

    /**
     * Throwing here makes the adapter's retry repeat the whole read.
     */
    List<User> findAllUsers();

    /**
     * @return the user, or null when the user service does not know it.
     */
    User findUser(String id);
}
