/*
 * Turns each user the injected connector returns into a user of the plan. loadUsersData builds the
 * whole list synchronously and wraps it in an already completed stage, under the fault tolerance
 * annotations: calls are made asynchronously, retried every 2 seconds with no count limit for up
 * to 5 minutes, and each call is bounded by a 10 minute timeout.
 */
package org.kie.kogito.taskassigning.service;

import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.stream.Collectors;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.eclipse.microprofile.faulttolerance.Asynchronous;
import org.eclipse.microprofile.faulttolerance.Retry;
import org.eclipse.microprofile.faulttolerance.Timeout;
import org.kie.kogito.taskassigning.core.model.User;
import org.kie.kogito.taskassigning.user.service.PropertiesUserServiceConnector;
import org.kie.kogito.taskassigning.user.service.UserServiceConnector;

/**
 * Loads the users of the user service as users of the plan.
 */
@ApplicationScoped
public class UserServiceAdapter {

    @Inject
    UserServiceConnector userServiceConnector;

    @Asynchronous
    @Retry(delay = 2000, maxDuration = 5, durationUnit = ChronoUnit.MINUTES, maxRetries = -1)
    @Timeout(value = 10, unit = ChronoUnit.MINUTES)
    public CompletionStage<List<User>> loadUsersData() {
        // A connector failure is thrown from this call rather than stored in the returned stage,
        // so the retry policy sees it and calls again.
        return CompletableFuture.completedFuture(loadUsers(userServiceConnector));
    }

    /**
     * Takes the connector as an argument, so it can run against any connector and not just the
     * injected field.
     */
    static List<User> loadUsers(UserServiceConnector connector) {
        return connector.findAllUsers().stream().map(UserServiceAdapter::toModelUser).collect(Collectors.toList());
    }

    /**
     * A user of the plan from a user of the user service: groups as they are, the skills into the attributes as a
     * set, enabled.
     */
    public static User toModelUser(org.kie.kogito.taskassigning.user.service.User externalUser) {
        // The copy is needed because the attributes may be an immutable map, such as the Map.of
        // built by PropertiesUserServiceConnector, where the put below would throw.
        Map<String, Object> attributes = new HashMap<>(externalUser.getAttributes());
        Object skills = attributes.get(PropertiesUserServiceConnector.SKILLS_ATTRIBUTE);
        // Absent skills become the empty string and so an empty set; for example the text "java,
        // kafka" becomes the set {java, kafka}.
        attributes.put(User.SKILLS_ATTRIBUTE, PropertiesUserServiceConnector.split(skills == null ? "" : skills.toString()));
        return new User(externalUser.getId(), true, new HashSet<>(externalUser.getGroups()), attributes);
    }
}
