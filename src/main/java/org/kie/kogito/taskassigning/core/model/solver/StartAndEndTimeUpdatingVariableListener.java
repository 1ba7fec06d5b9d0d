package org.kie.kogito.taskassigning.core.model.solver;

import java.util.Objects;

import org.kie.kogito.taskassigning.core.model.ChainElement;
import org.kie.kogito.taskassigning.core.model.TaskAssigningSolution;
import org.kie.kogito.taskassigning.core.model.TaskAssignment;
import org.optaplanner.core.api.domain.variable.VariableListener;
import org.optaplanner.core.api.score.director.ScoreDirector;

/**
 * Keeps the start and end times of the task assignments along a user's chain: a chain starts at minute 0, and each
 * task assignment starts when the previous one ends.
 */
public class StartAndEndTimeUpdatingVariableListener implements VariableListener<TaskAssigningSolution, TaskAssignment> {

    private static final String START_TIME = "startTimeInMinutes";
    private static final String END_TIME = "endTimeInMinutes";

    @Override
    public void beforeEntityAdded(ScoreDirector<TaskAssigningSolution> scoreDirector, TaskAssignment taskAssignment) {
        // nothing to do
    }

    @Override
    public void afterEntityAdded(ScoreDirector<TaskAssigningSolution> scoreDirector, TaskAssignment taskAssignment) {
        updateStartAndEndTimes(scoreDirector, taskAssignment);
    }

    @Override
    public void beforeVariableChanged(ScoreDirector<TaskAssigningSolution> scoreDirector, TaskAssignment taskAssignment) {
        // nothing to do
    }

    @Override
    public void afterVariableChanged(ScoreDirector<TaskAssigningSolution> scoreDirector, TaskAssignment taskAssignment) {
        updateStartAndEndTimes(scoreDirector, taskAssignment);
    }

    @Override
    public void beforeEntityRemoved(ScoreDirector<TaskAssigningSolution> scoreDirector, TaskAssignment taskAssignment) {
        // nothing to do
    }

    @Override
    public void afterEntityRemoved(ScoreDirector<TaskAssigningSolution> scoreDirector, TaskAssignment taskAssignment) {
        // nothing to do
    }

    /**
     * Walks forward from the changed task assignment and recomputes each start and end. It stops
     * at the first one already right, because every one after it is then right too.
     */
    private static void updateStartAndEndTimes(ScoreDirector<TaskAssigningSolution> scoreDirector, TaskAssignment sourceTaskAssignment) {
        ChainElement previous = sourceTaskAssignment.getPreviousElement();
        Integer startTime = startTimeAfter(previous);
        TaskAssignment shadowTaskAssignment = sourceTaskAssignment;
        while (shadowTaskAssignment != null) {
            // For example, if the previous element ends at 5 and the duration is 3, this one runs
            // from 5 to 8 and the next starts at 8. Outside any chain both stay null.
            Integer endTime = startTime == null ? null : startTime + shadowTaskAssignment.getDurationInMinutes();
            if (Objects.equals(startTime, shadowTaskAssignment.getStartTimeInMinutes())
                    && Objects.equals(endTime, shadowTaskAssignment.getEndTimeInMinutes())) {
                break;
            }
            // Each shadow change is reported to the score director before and after it is made, or
            // the incremental score misses it.
            scoreDirector.beforeVariableChanged(shadowTaskAssignment, START_TIME);
            shadowTaskAssignment.setStartTimeInMinutes(startTime);
            scoreDirector.afterVariableChanged(shadowTaskAssignment, START_TIME);
            scoreDirector.beforeVariableChanged(shadowTaskAssignment, END_TIME);
            shadowTaskAssignment.setEndTimeInMinutes(endTime);
            scoreDirector.afterVariableChanged(shadowTaskAssignment, END_TIME);
            startTime = endTime;
            shadowTaskAssignment = shadowTaskAssignment.getNextElement();
        }
    }

    /**
     * When a task assignment that follows the element starts: at minute 0 after a user, when the previous task
     * assignment ends otherwise, and never out of any chain.
     */
    public static Integer startTimeAfter(ChainElement previous) {
        // With no previous element, the task assignment is in no chain.
        if (previous == null) {
            return null;
        }
        // Returns null while the previous task assignment's end is not yet computed.
        return previous instanceof TaskAssignment ? ((TaskAssignment) previous).getEndTimeInMinutes() : Integer.valueOf(0);
    }
}
