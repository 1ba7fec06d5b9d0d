/*
 * Holds the id, groups and attributes exactly as passed in. The fields are final, but the
 * collections are stored without copying, so any later change to the caller's collections shows
 * through the getters.
 */
package org.kie.kogito.taskassigning.user.service;

import java.util.Map;
import java.util.Set;

/**
 * A user as the user service knows it.
 */
public class User {

    private final String id;
    private final Set<String> groups;
    private final Map<String, Object> attributes;

    public User(String id, Set<String> groups, Map<String, Object> attributes) {
        this.id = id;
        this.groups = groups;
        this.attributes = attributes;
    }

    public String getId() {
        return id;
    }

    public Set<String> getGroups() {
        return groups;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }
}
