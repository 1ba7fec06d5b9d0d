package org.kie.kogito.taskassigning.service.messaging;

import org.kie.kogito.taskassigning.core.model.Task;

/**
 * The JSON payload of a user task event: the task as it stands after the change, with the same fields as the
 * process runtime's tasks (id, name, state, owner, potentialUsers, potentialGroups, requiredSkills).
 */
public class UserTaskEvent extends Task {
}
