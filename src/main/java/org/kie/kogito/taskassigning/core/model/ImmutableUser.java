/*
 * Fixes a user's data: the constructor copies groups and attributes into unmodifiable collections,
 * and the setters of enabled, groups and attributes throw.
 */
package org.kie.kogito.taskassigning.core.model;

import java.util.Map;
import java.util.Set;

/**
 * A user whose data cannot change. The planning user is one: it takes the tasks that nobody else can take.
 */
public class ImmutableUser extends User {

    public static final String PLANNING_USER_ID = "planninguser";

    public ImmutableUser() {
    }

    public ImmutableUser(String id, boolean enabled, Set<String> groups, Map<String, Object> attributes) {
        // Set.copyOf and Map.copyOf give unmodifiable copies and throw NullPointerException on a
        // null argument, element, key or value, so an attributes map holding a null value cannot
        // be used here.
        super(id, enabled, Set.copyOf(groups), Map.copyOf(attributes));
    }

    public static ImmutableUser newPlanningUser() {
        return new ImmutableUser(PLANNING_USER_ID, true, Set.of(), Map.of());
    }

    public static boolean isPlanningUser(User user) {
        // Matches by id alone, so any user with that id counts as the planning user, mutable or
        // not; null gives false.
        return user != null && PLANNING_USER_ID.equals(user.getId());
    }

    @Override
    public void setEnabled(boolean enabled) {
        throw new UnsupportedOperationException("The user " + getId() + " cannot change");
    }

    @Override
    public void setGroups(Set<String> groups) {
        throw new UnsupportedOperationException("The user " + getId() + " cannot change");
    }

    @Override
    public void setAttributes(Map<String, Object> attributes) {
        throw new UnsupportedOperationException("The user " + getId() + " cannot change");
    }
}
