/*
 * One task's place in the plan: the solver chooses previousElement, chaining the assignment behind
 * a user or another assignment, and the user, start and end time follow from it as shadow values.
 * The user is the chain's anchor; the time listener sets the start to the previous element's end,
 * or 0 right after a user, and the end to start plus duration.
 */
package org.kie.kogito.taskassigning.core.model;

import org.kie.kogito.taskassigning.core.model.solver.StartAndEndTimeUpdatingVariableListener;
import org.optaplanner.core.api.domain.entity.PlanningEntity;
import org.optaplanner.core.api.domain.entity.PlanningPin;
import org.optaplanner.core.api.domain.variable.AnchorShadowVariable;
import org.optaplanner.core.api.domain.variable.CustomShadowVariable;
import org.optaplanner.core.api.domain.variable.PlanningVariable;
import org.optaplanner.core.api.domain.variable.PlanningVariableGraphType;
import org.optaplanner.core.api.domain.variable.PlanningVariableReference;

@PlanningEntity
public class TaskAssignment extends ChainElement {

    public static final String PREVIOUS_ELEMENT = "previousElement";
    /**
     * With every duration at 1, end times count positions: the first task of a chain runs 0 to 1,
     * the second 1 to 2, the third 2 to 3.
     */
    public static final int DEFAULT_DURATION_IN_MINUTES = 1;

    private Task task;

    /**
     * A pinned assignment keeps its previous element; the solver moves only unpinned ones.
     */
    @PlanningPin
    private boolean pinned;

    private int durationInMinutes = DEFAULT_DURATION_IN_MINUTES;

    @PlanningVariable(valueRangeProviderRefs = { TaskAssigningSolution.USER_RANGE, TaskAssigningSolution.TASK_ASSIGNMENT_RANGE },
            graphType = PlanningVariableGraphType.CHAINED)
    private ChainElement previousElement;

    /**
     * The user at the head of the chain, kept by the solver; null while the assignment is in no
     * chain.
     */
    @AnchorShadowVariable(sourceVariableName = PREVIOUS_ELEMENT)
    private User user;

    @CustomShadowVariable(variableListenerClass = StartAndEndTimeUpdatingVariableListener.class,
            sources = @PlanningVariableReference(variableName = PREVIOUS_ELEMENT))
    private Integer startTimeInMinutes;

    /**
     * Shares the listener of startTimeInMinutes, which sets both values together.
     */
    @CustomShadowVariable(variableListenerRef = @PlanningVariableReference(variableName = "startTimeInMinutes"))
    private Integer endTimeInMinutes;

    public TaskAssignment() {
    }

    /**
     * The assignment's id is the task's id, which is how the service finds it again when an event
     * for that task arrives.
     */
    public TaskAssignment(Task task) {
        super(task.getId());
        this.task = task;
    }

    public Task getTask() {
        return task;
    }

    public void setTask(Task task) {
        this.task = task;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public int getDurationInMinutes() {
        return durationInMinutes;
    }

    public void setDurationInMinutes(int durationInMinutes) {
        this.durationInMinutes = durationInMinutes;
    }

    public ChainElement getPreviousElement() {
        return previousElement;
    }

    public void setPreviousElement(ChainElement previousElement) {
        this.previousElement = previousElement;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Integer getStartTimeInMinutes() {
        return startTimeInMinutes;
    }

    public void setStartTimeInMinutes(Integer startTimeInMinutes) {
        this.startTimeInMinutes = startTimeInMinutes;
    }

    public Integer getEndTimeInMinutes() {
        return endTimeInMinutes;
    }

    public void setEndTimeInMinutes(Integer endTimeInMinutes) {
        this.endTimeInMinutes = endTimeInMinutes;
    }
}
