package org.kie.kogito.taskassigning.service;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.eclipse.microprofile.faulttolerance.Retry;
import org.kie.kogito.taskassigning.user.service.User;
import org.kie.kogito.taskassigning.user.service.UserServiceConnector;

/**
 * Calls the user service connector, retrying when the user service fails.
 */
@ApplicationScoped
public class UserServiceConnectorDelegate {

    @Inject
    UserServiceConnector userServiceConnector;

    /**
     * @return the user, or null when the user service does not know it.
     */
    @Retry(delay = 1000, maxRetries = 10)
    public User findUser(String id) {
        // Any exception is retried up to 10 more times, one second apart, so 11 calls at most; a
        // null result is not a failure and is returned at once.
        return userServiceConnector.findUser(id);
    }
}
