/*
 * Checks which change moves the group and skills filter accepts for a task, by target value. The
 * target may be a user, another task assignment (judged by the user it sits on), or the planning
 * user. The task asks for the "it" group and the java skill; anne has both and mary has only java.
 */
package org.kie.kogito.taskassigning.core.model.solver.filter;

import java.util.Set;

import org.junit.jupiter.api.Test;
import org.kie.kogito.taskassigning.core.model.ImmutableUser;
import org.kie.kogito.taskassigning.core.model.Task;
import org.kie.kogito.taskassigning.core.model.TaskAssigningSolution;
import org.kie.kogito.taskassigning.core.model.TaskAssignment;
import org.kie.kogito.taskassigning.core.model.User;
import org.optaplanner.core.impl.heuristic.selector.move.generic.ChangeMove;

import static java.util.Map.of;
import static org.assertj.core.api.Assertions.assertThat;

class TaskByGroupAndSkillsChangeMoveFilterTest {

    private final TaskByGroupAndSkillsChangeMoveFilter filter = new TaskByGroupAndSkillsChangeMoveFilter();
    private final User anne = new User("anne", true, Set.of("it"), of(User.SKILLS_ATTRIBUTE, Set.of("java")));
    private final User mary = new User("mary", true, Set.of("hr"), of(User.SKILLS_ATTRIBUTE, Set.of("java")));

    private boolean accepts(Task task, Object toValue) {
        // The score director and the variable descriptor are null, so the cases below rely on the
        // filter reading only the moved task and the target value.
        return filter.accept(null, new ChangeMove<TaskAssigningSolution>(null, new TaskAssignment(task), toValue));
    }

    @Test
    void acceptsOnlyAUserWhoCouldTakeTheTaskOrThePlanningUser() {
        Task task = new Task();
        task.setId("fix");
        task.setPotentialGroups(Set.of("it"));
        task.setRequiredSkills(Set.of("java"));
        TaskAssignment onMary = new TaskAssignment(new Task());
        onMary.setUser(mary);
        TaskAssignment onAnne = new TaskAssignment(new Task());
        onAnne.setUser(anne);

        assertThat(accepts(task, anne)).isTrue();
        // A target assignment is judged by its user, here anne.
        assertThat(accepts(task, onAnne)).isTrue();
        assertThat(accepts(task, mary)).isFalse();
        assertThat(accepts(task, onMary)).isFalse();
        // The planning user is accepted even though it is in no group and has no skills.
        assertThat(accepts(task, ImmutableUser.newPlanningUser())).isTrue();
        // An assignment with no user gives no one to check, and is rejected.
        assertThat(accepts(task, new TaskAssignment(new Task()))).isFalse();
        task.setRequiredSkills(Set.of("java", "kafka"));
        // Every required skill is needed: anne lacks kafka, so she is no longer accepted.
        assertThat(accepts(task, anne)).isFalse();
    }
}
