/*
 * Lets the solver drop change moves before scoring them: it works out the user the moved task
 * would end up with and applies the same ownership and skills checks as the hard constraints.
 */
package org.kie.kogito.taskassigning.core.model.solver.filter;

import org.kie.kogito.taskassigning.core.model.ImmutableUser;
import org.kie.kogito.taskassigning.core.model.TaskAssigningSolution;
import org.kie.kogito.taskassigning.core.model.TaskAssignment;
import org.kie.kogito.taskassigning.core.model.User;
import org.optaplanner.core.api.score.director.ScoreDirector;
import org.optaplanner.core.impl.heuristic.selector.common.decorator.SelectionFilter;
import org.optaplanner.core.impl.heuristic.selector.move.generic.ChangeMove;

import static org.kie.kogito.taskassigning.core.model.solver.DefaultTaskAssigningConstraintProvider.hasRequiredSkills;
import static org.kie.kogito.taskassigning.core.model.solver.DefaultTaskAssigningConstraintProvider.isPotentialOwner;

/**
 * Accepts a change move only when the user the task would end up with could take it, or is the planning user.
 */
public class TaskByGroupAndSkillsChangeMoveFilter implements SelectionFilter<TaskAssigningSolution, ChangeMove<TaskAssigningSolution>> {

    @Override
    public boolean accept(ScoreDirector<TaskAssigningSolution> scoreDirector, ChangeMove<TaskAssigningSolution> move) {
        TaskAssignment taskAssignment = (TaskAssignment) move.getEntity();
        Object toValue = move.getToPlanningValue();
        // Moving behind a task assignment puts the task in that assignment's chain, so the chain's
        // anchor is its user; moving behind a user makes that user the anchor.
        User user = toValue instanceof TaskAssignment ? ((TaskAssignment) toValue).getUser() : (User) toValue;
        // A target task assignment that is in no chain has no user, so the move is refused.
        if (user == null) {
            return false;
        }
        return ImmutableUser.isPlanningUser(user)
                || (isPotentialOwner(taskAssignment.getTask(), user) && hasRequiredSkills(taskAssignment.getTask(), user));
    }
}
