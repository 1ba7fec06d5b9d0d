/*
 * Holds the string id of a plan element; the getter is the planning id, by which the solver finds
 * an object's working copy, and toString prints class and id.
 */
package org.kie.kogito.taskassigning.core.model;

import org.optaplanner.core.api.domain.lookup.PlanningId;

public abstract class IdentifiableElement {

    private String id;

    public IdentifiableElement() {
    }

    public IdentifiableElement(String id) {
        this.id = id;
    }

    @PlanningId
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id='" + id + "'}";
    }
}
