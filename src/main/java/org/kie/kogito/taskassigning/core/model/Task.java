/*
 * Plain data for one user task as loaded from the process runtime: its id, name, state and owner,
 * and the user ids, group names and skills that decide who may take it.
 */
package org.kie.kogito.taskassigning.core.model;

import java.util.HashSet;
import java.util.Set;

/**
 * A user task of the process runtime, as the plan sees it.
 */
public class Task {

    /**
     * Only these two states are loaded and planned; a task's state is compared to them exactly,
     * case included.
     */
    public static final String READY = "Ready";
    public static final String RESERVED = "Reserved";

    private String id;
    private String name;
    private String state;
    private String owner;
    /**
     * The sets start empty rather than null, since the ownership and skills checks call contains
     * on them without a null check; a setter given null would break those checks.
     */
    private Set<String> potentialUsers = new HashSet<>();
    private Set<String> potentialGroups = new HashSet<>();
    /**
     * An empty set means no skill is needed: containsAll of an empty set is true for every user.
     */
    private Set<String> requiredSkills = new HashSet<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public Set<String> getPotentialUsers() {
        return potentialUsers;
    }

    public void setPotentialUsers(Set<String> potentialUsers) {
        this.potentialUsers = potentialUsers;
    }

    public Set<String> getPotentialGroups() {
        return potentialGroups;
    }

    public void setPotentialGroups(Set<String> potentialGroups) {
        this.potentialGroups = potentialGroups;
    }

    public Set<String> getRequiredSkills() {
        return requiredSkills;
    }

    public void setRequiredSkills(Set<String> requiredSkills) {
        this.requiredSkills = requiredSkills;
    }
}
