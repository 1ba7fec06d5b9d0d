/*
 * The planning problem and its answer: users are problem facts, task assignments are the planning
 * entities, and the score field holds the last evaluation.
 */
package org.kie.kogito.taskassigning.core.model;

import java.util.ArrayList;
import java.util.List;

import org.optaplanner.core.api.domain.solution.PlanningEntityCollectionProperty;
import org.optaplanner.core.api.domain.solution.PlanningScore;
import org.optaplanner.core.api.domain.solution.PlanningSolution;
import org.optaplanner.core.api.domain.solution.ProblemFactCollectionProperty;
import org.optaplanner.core.api.domain.valuerange.ValueRangeProvider;
import org.optaplanner.core.api.score.buildin.bendablelong.BendableLongScore;

@PlanningSolution
public class TaskAssigningSolution extends IdentifiableElement {

    public static final String USER_RANGE = "userRange";
    public static final String TASK_ASSIGNMENT_RANGE = "taskAssignmentRange";

    /**
     * Users form a value range because the first task assignment of a chain points at its user.
     */
    @ProblemFactCollectionProperty
    @ValueRangeProvider(id = USER_RANGE)
    private List<User> userList = new ArrayList<>();

    /**
     * The entities are a value range too, since a task assignment may follow another task
     * assignment.
     */
    @PlanningEntityCollectionProperty
    @ValueRangeProvider(id = TASK_ASSIGNMENT_RANGE)
    private List<TaskAssignment> taskAssignmentList = new ArrayList<>();

    /**
     * One hard level and two soft levels; the constraint provider builds its weights with the same
     * sizes, and the two must match.
     */
    @PlanningScore(bendableHardLevelsSize = 1, bendableSoftLevelsSize = 2)
    private BendableLongScore score;

    public TaskAssigningSolution() {
    }

    /**
     * Keeps the given lists themselves, not copies, so later changes by the caller reach the
     * solution.
     */
    public TaskAssigningSolution(String id, List<User> userList, List<TaskAssignment> taskAssignmentList) {
        super(id);
        this.userList = userList;
        this.taskAssignmentList = taskAssignmentList;
    }

    public List<User> getUserList() {
        return userList;
    }

    public void setUserList(List<User> userList) {
        this.userList = userList;
    }

    public List<TaskAssignment> getTaskAssignmentList() {
        return taskAssignmentList;
    }

    public void setTaskAssignmentList(List<TaskAssignment> taskAssignmentList) {
        this.taskAssignmentList = taskAssignmentList;
    }

    public BendableLongScore getScore() {
        return score;
    }

    public void setScore(BendableLongScore score) {
        this.score = score;
    }
}
