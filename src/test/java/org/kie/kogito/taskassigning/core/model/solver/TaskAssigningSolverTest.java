/*
 * Runs the full solver from solverConfig.xml on five tasks, three users and the planning user. It
 * then checks that the score is feasible and that each task sits on a user allowed to take it. It
 * also checks that the start and end times follow the chain links. The static helpers build READY
 * tasks and enabled users whose skills attribute is a Set; the constraint provider test reuses
 * them.
 */
package org.kie.kogito.taskassigning.core.model.solver;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.kie.kogito.taskassigning.core.model.ChainElement;
import org.kie.kogito.taskassigning.core.model.ImmutableUser;
import org.kie.kogito.taskassigning.core.model.Task;
import org.kie.kogito.taskassigning.core.model.TaskAssigningSolution;
import org.kie.kogito.taskassigning.core.model.TaskAssignment;
import org.kie.kogito.taskassigning.core.model.User;
import org.optaplanner.core.api.solver.SolverFactory;
import org.optaplanner.core.config.solver.SolverConfig;
import org.optaplanner.core.config.solver.termination.TerminationConfig;

import static org.assertj.core.api.Assertions.assertThat;

class TaskAssigningSolverTest {

    static User user(String id, Set<String> groups, Set<String> skills) {
        // Skills are stored as a Set, the same form UserServiceAdapter puts under this key.
        return new User(id, true, groups, Map.of(User.SKILLS_ATTRIBUTE, skills));
    }

    static Task task(String id, Set<String> potentialUsers, Set<String> potentialGroups, Set<String> requiredSkills) {
        Task task = new Task();
        task.setId(id);
        task.setState(Task.READY);
        task.setPotentialUsers(potentialUsers);
        task.setPotentialGroups(potentialGroups);
        task.setRequiredSkills(requiredSkills);
        return task;
    }

    @Test
    void solvesEveryTaskOntoAnEligibleUserWithTimesAlongTheChains() {
        // The solver stops as soon as the best score is feasible, or after one second without
        // improvement, whichever comes first.
        SolverConfig config = SolverConfig.createFromXmlResource("solverConfig.xml")
                .withTerminationConfig(new TerminationConfig().withBestScoreFeasible(true).withUnimprovedSpentLimit(Duration.ofSeconds(1)));
        // With daemon off, solve returns once termination is reached instead of waiting for
        // problem changes.
        config.setDaemon(false);
        User mary = user("mary", Set.of("hr"), Set.of("english"));
        User poul = user("poul", Set.of("it"), Set.of("java"));
        User anne = user("anne", Set.of("it"), Set.of("java", "kafka"));
        ImmutableUser planningUser = ImmutableUser.newPlanningUser();
        List<TaskAssignment> taskAssignments = List.of(
                new TaskAssignment(task("hire", Set.of(), Set.of("hr"), Set.of("english"))),
                new TaskAssignment(task("fix", Set.of(), Set.of("it"), Set.of("java"))),
                new TaskAssignment(task("broker", Set.of(), Set.of("it"), Set.of("kafka"))),
                new TaskAssignment(task("review", Set.of("poul"), Set.of(), Set.of())),
                new TaskAssignment(task("audit", Set.of(), Set.of("finance"), Set.of())));
        // The planning user is in the list so that "audit", whose finance group no real user has,
        // still has somewhere to go.
        TaskAssigningSolution problem = new TaskAssigningSolution("test", List.of(mary, poul, anne, planningUser), taskAssignments);

        TaskAssigningSolution solution = SolverFactory.<TaskAssigningSolution> create(config).buildSolver().solve(problem);

        assertThat(solution.getScore().isFeasible()).isTrue();
        // hire needs hr and english (only mary); fix needs it and java (poul or anne); broker
        // needs kafka (only anne); review names poul; audit matches no one.
        Map<String, Set<String>> eligibleUsers = Map.of("hire", Set.of("mary"), "fix", Set.of("poul", "anne"),
                "broker", Set.of("anne"), "review", Set.of("poul"), "audit", Set.of(ImmutableUser.PLANNING_USER_ID));
        for (TaskAssignment taskAssignment : solution.getTaskAssignmentList()) {
            assertThat(eligibleUsers.get(taskAssignment.getId())).contains(taskAssignment.getUser().getId());
            ChainElement previous = taskAssignment.getPreviousElement();
            // A task first in its chain, where the previous element is a user, starts at 0.
            // Otherwise it starts at its predecessor's end: after a task ending at 10, it starts
            // at 10 and ends at 10 plus its duration.
            int expectedStart = previous instanceof TaskAssignment ? ((TaskAssignment) previous).getEndTimeInMinutes() : 0;
            assertThat(taskAssignment.getStartTimeInMinutes()).isEqualTo(expectedStart);
            assertThat(taskAssignment.getEndTimeInMinutes()).isEqualTo(expectedStart + taskAssignment.getDurationInMinutes());
            // The forward link must point back to this assignment.
            assertThat(previous.getNextElement()).isSameAs(taskAssignment);
        }
    }
}
