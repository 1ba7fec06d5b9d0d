/*
 * Tests single constraints with OptaPlanner's ConstraintVerifier. Each test gives hand-built task
 * assignments that are already placed on users, with fixed end times, and asserts the total
 * penalty of one constraint. Tasks and users come from the static helpers of
 * TaskAssigningSolverTest, so every task is READY and every user starts enabled with a skills set.
 */
package org.kie.kogito.taskassigning.core.model.solver;

import java.util.Set;

import org.junit.jupiter.api.Test;
import org.kie.kogito.taskassigning.core.model.ChainElement;
import org.kie.kogito.taskassigning.core.model.ImmutableUser;
import org.kie.kogito.taskassigning.core.model.TaskAssigningSolution;
import org.kie.kogito.taskassigning.core.model.TaskAssignment;
import org.kie.kogito.taskassigning.core.model.User;
import org.optaplanner.test.api.score.stream.ConstraintVerifier;

import static org.kie.kogito.taskassigning.core.model.solver.TaskAssigningSolverTest.task;
import static org.kie.kogito.taskassigning.core.model.solver.TaskAssigningSolverTest.user;

class DefaultTaskAssigningConstraintProviderTest {

    /**
     * The verifier is built with the solution class and both entity classes the constraints read.
     */
    private final ConstraintVerifier<DefaultTaskAssigningConstraintProvider, TaskAssigningSolution> verifier = ConstraintVerifier
            .build(new DefaultTaskAssigningConstraintProvider(), TaskAssigningSolution.class, ChainElement.class, TaskAssignment.class);

    /**
     * Makes the user the previous element, so the task is first in that user's chain. The end time
     * is set directly rather than computed.
     */
    private static TaskAssignment assigned(TaskAssignment taskAssignment, User user, Integer endTime) {
        taskAssignment.setPreviousElement(user);
        taskAssignment.setUser(user);
        taskAssignment.setEndTimeInMinutes(endTime);
        return taskAssignment;
    }

    @Test
    void potentialOwnerIsAPotentialUserOrInAPotentialGroupAndEnabled() {
        User mary = user("mary", Set.of("hr"), Set.of());
        User disabled = user("john", Set.of("hr"), Set.of());
        disabled.setEnabled(false);
        // The expected 2 comes from otherGroup, where mary is not in "it", and from disabled,
        // where john is listed but not enabled. The planning user's task in "it" is expected to
        // add nothing.
        verifier.verifyThat(DefaultTaskAssigningConstraintProvider::requiredPotentialOwner)
                .given(assigned(new TaskAssignment(task("byGroup", Set.of(), Set.of("hr"), Set.of())), mary, 1),
                        assigned(new TaskAssignment(task("byUser", Set.of("mary"), Set.of(), Set.of())), mary, 2),
                        assigned(new TaskAssignment(task("otherGroup", Set.of(), Set.of("it"), Set.of())), mary, 3),
                        assigned(new TaskAssignment(task("disabled", Set.of("john"), Set.of("hr"), Set.of())), disabled, 1),
                        assigned(new TaskAssignment(task("planning", Set.of(), Set.of("it"), Set.of())), ImmutableUser.newPlanningUser(), 1))
                .penalizesBy(2);
    }

    @Test
    void everyRequiredSkillIsNeeded() {
        User anne = user("anne", Set.of("it"), Set.of("java", "kafka"));
        // Only "missing" is expected to count, because anne lacks "sql"; the planning user's task
        // that needs "sql" adds nothing.
        verifier.verifyThat(DefaultTaskAssigningConstraintProvider::requiredSkills)
                .given(assigned(new TaskAssignment(task("all", Set.of(), Set.of("it"), Set.of("java", "kafka"))), anne, 1),
                        assigned(new TaskAssignment(task("missing", Set.of(), Set.of("it"), Set.of("java", "sql"))), anne, 2),
                        assigned(new TaskAssignment(task("planning", Set.of(), Set.of(), Set.of("sql"))), ImmutableUser.newPlanningUser(), 1))
                .penalizesBy(1);
    }

    @Test
    void planningUserAssignmentsThenEndTimesAreSoftPenalties() {
        User anne = user("anne", Set.of("it"), Set.of());
        TaskAssignment onPlanningUser = assigned(new TaskAssignment(task("a", Set.of(), Set.of(), Set.of())), ImmutableUser.newPlanningUser(), 1);
        TaskAssignment onAnne = assigned(new TaskAssignment(task("b", Set.of(), Set.of("it"), Set.of())), anne, 5);
        TaskAssignment unplanned = new TaskAssignment(task("c", Set.of(), Set.of("it"), Set.of()));
        // 1 is the single task on the planning user; the unplanned task has no user and adds
        // nothing.
        verifier.verifyThat(DefaultTaskAssigningConstraintProvider::planningUserAssignment).given(onPlanningUser, onAnne, unplanned)
                .penalizesBy(1);
        // 6 is the sum of the two end times, 1 and 5; the unplanned task has no end time set.
        verifier.verifyThat(DefaultTaskAssigningConstraintProvider::earlierEndTime).given(onPlanningUser, onAnne, unplanned)
                .penalizesBy(6);
    }
}
