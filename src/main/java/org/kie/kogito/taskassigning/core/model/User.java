/*
 * A person who can take tasks and the head of a chain of task assignments; enabled, groups and
 * skills decide, in the constraints and the move filter, which tasks may follow it.
 */
package org.kie.kogito.taskassigning.core.model;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class User extends ChainElement {

    /**
     * Attribute that holds the skills of a user, a {@code Set<String>}.
     */
    public static final String SKILLS_ATTRIBUTE = "skills";

    /**
     * False unless set, so a user built with the no-argument constructor fails every ownership
     * check.
     */
    private boolean enabled;
    private Set<String> groups = new HashSet<>();
    private Map<String, Object> attributes = new HashMap<>();

    public User() {
    }

    public User(String id, boolean enabled, Set<String> groups, Map<String, Object> attributes) {
        super(id);
        this.enabled = enabled;
        this.groups = groups;
        this.attributes = attributes;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Set<String> getGroups() {
        return groups;
    }

    public void setGroups(Set<String> groups) {
        this.groups = groups;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, Object> attributes) {
        this.attributes = attributes;
    }

    @SuppressWarnings("unchecked")
    public Set<String> getSkills() {
        // A missing or non-Set value gives an empty set, so the user meets only tasks with no
        // required skills; the set's elements are not checked to be strings.
        Object skills = attributes.get(SKILLS_ATTRIBUTE);
        return skills instanceof Set ? (Set<String>) skills : Set.of();
    }
}
