package org.kie.kogito.taskassigning.core.model;

import org.optaplanner.core.api.domain.entity.PlanningEntity;
import org.optaplanner.core.api.domain.variable.InverseRelationShadowVariable;

/**
 * An element of a user's chain: the user is its anchor, and each task assignment follows a user or another task
 * assignment.
 */
@PlanningEntity
public abstract class ChainElement extends IdentifiableElement {

    /**
     * Set by the solver from TaskAssignment.previousElement: the task assignment right after this
     * element, or null at the end of a chain.
     */
    @InverseRelationShadowVariable(sourceVariableName = TaskAssignment.PREVIOUS_ELEMENT)
    private TaskAssignment nextElement;

    public ChainElement() {
    }

    public ChainElement(String id) {
        super(id);
    }

    public TaskAssignment getNextElement() {
        return nextElement;
    }

    public void setNextElement(TaskAssignment nextElement) {
        this.nextElement = nextElement;
    }
}
