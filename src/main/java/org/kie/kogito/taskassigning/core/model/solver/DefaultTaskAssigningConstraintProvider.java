/*
 * Each constraint streams every task assignment, filters it on its own and penalizes it with one
 * fixed weight; the static ownership and skills checks are shared with the change move filter,
 * which skips moves these hard rules would penalize.
 */
package org.kie.kogito.taskassigning.core.model.solver;

import org.kie.kogito.taskassigning.core.model.ImmutableUser;
import org.kie.kogito.taskassigning.core.model.Task;
import org.kie.kogito.taskassigning.core.model.TaskAssignment;
import org.kie.kogito.taskassigning.core.model.User;
import org.optaplanner.core.api.score.buildin.bendablelong.BendableLongScore;
import org.optaplanner.core.api.score.stream.Constraint;
import org.optaplanner.core.api.score.stream.ConstraintFactory;
import org.optaplanner.core.api.score.stream.ConstraintProvider;

/**
 * Hard: a task goes only to an enabled user who is one of its potential users or belongs to one of its potential
 * groups, and who has every skill the task requires; the planning user may take any task. Soft: first fewer tasks on
 * the planning user, then earlier end times.
 */
public class DefaultTaskAssigningConstraintProvider implements ConstraintProvider {

    public static final String REQUIRED_POTENTIAL_OWNER = "Required potential owner";
    public static final String REQUIRED_SKILLS = "Required skills";
    public static final String PLANNING_USER_ASSIGNMENT = "Planning user assignment";
    public static final String EARLIER_END_TIME = "Earlier end time";

    private static final int HARD_LEVELS = 1;
    private static final int SOFT_LEVELS = 2;
    /**
     * One point at one level each. Levels compare in order, so one task fewer on the planning user
     * outweighs any drop in end times.
     */
    private static final BendableLongScore ONE_HARD = BendableLongScore.ofHard(HARD_LEVELS, SOFT_LEVELS, 0, 1);
    private static final BendableLongScore ONE_SOFT_0 = BendableLongScore.ofSoft(HARD_LEVELS, SOFT_LEVELS, 0, 1);
    private static final BendableLongScore ONE_SOFT_1 = BendableLongScore.ofSoft(HARD_LEVELS, SOFT_LEVELS, 1, 1);

    @Override
    public Constraint[] defineConstraints(ConstraintFactory constraintFactory) {
        return new Constraint[] {
                requiredPotentialOwner(constraintFactory),
                requiredSkills(constraintFactory),
                planningUserAssignment(constraintFactory),
                earlierEndTime(constraintFactory)
        };
    }

    /**
     * Example: a task with potential group hr assigned to an enabled user in group hr passes; the
     * same user disabled costs one hard point.
     */
    Constraint requiredPotentialOwner(ConstraintFactory constraintFactory) {
        return constraintFactory.forEach(TaskAssignment.class)
                .filter(taskAssignment -> !ImmutableUser.isPlanningUser(taskAssignment.getUser())
                        && !isPotentialOwner(taskAssignment.getTask(), taskAssignment.getUser()))
                .penalize(REQUIRED_POTENTIAL_OWNER, ONE_HARD);
    }

    /**
     * A user with skills a and b passes a task needing a, but costs one hard point for a task
     * needing a and c.
     */
    Constraint requiredSkills(ConstraintFactory constraintFactory) {
        return constraintFactory.forEach(TaskAssignment.class)
                .filter(taskAssignment -> !ImmutableUser.isPlanningUser(taskAssignment.getUser())
                        && !hasRequiredSkills(taskAssignment.getTask(), taskAssignment.getUser()))
                .penalize(REQUIRED_SKILLS, ONE_HARD);
    }

    Constraint planningUserAssignment(ConstraintFactory constraintFactory) {
        return constraintFactory.forEach(TaskAssignment.class)
                .filter(taskAssignment -> ImmutableUser.isPlanningUser(taskAssignment.getUser()))
                .penalize(PLANNING_USER_ASSIGNMENT, ONE_SOFT_0);
    }

    /**
     * Each end time counts its own value: two one-minute tasks on one user end at 1 and 2 and cost
     * 3, while on two users they cost 1 + 1 = 2, so the sum favours spreading tasks out.
     * Assignments without an end time are skipped.
     */
    Constraint earlierEndTime(ConstraintFactory constraintFactory) {
        return constraintFactory.forEach(TaskAssignment.class)
                .filter(taskAssignment -> taskAssignment.getEndTimeInMinutes() != null)
                .penalizeLong(EARLIER_END_TIME, ONE_SOFT_1, TaskAssignment::getEndTimeInMinutes);
    }

    /**
     * The user is enabled and is one of the task's potential users or belongs to one of its potential groups.
     */
    public static boolean isPotentialOwner(Task task, User user) {
        // A user listed among the potential users passes even with no groups; otherwise one shared
        // group is enough.
        return user.isEnabled() && (task.getPotentialUsers().contains(user.getId())
                || user.getGroups().stream().anyMatch(task.getPotentialGroups()::contains));
    }

    /**
     * With no required skills, every user passes.
     */
    public static boolean hasRequiredSkills(Task task, User user) {
        return user.getSkills().containsAll(task.getRequiredSkills());
    }
}
