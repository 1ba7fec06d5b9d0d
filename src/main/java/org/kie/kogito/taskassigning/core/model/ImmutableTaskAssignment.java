package org.kie.kogito.taskassigning.core.model;

/**
 * A task assignment whose task, pinning and duration cannot change; only its place in a chain does.
 */
public class ImmutableTaskAssignment extends TaskAssignment {

    /**
     * Every setter except the chain ones throws, so a problem change that sets the task, pinning
     * or duration of this assignment fails.
     */
    @Override
    public void setTask(Task task) {
        throw new UnsupportedOperationException("The task assignment " + getId() + " cannot change");
    }

    @Override
    public void setPinned(boolean pinned) {
        throw new UnsupportedOperationException("The task assignment " + getId() + " cannot change");
    }

    @Override
    public void setDurationInMinutes(int durationInMinutes) {
        throw new UnsupportedOperationException("The task assignment " + getId() + " cannot change");
    }
}
