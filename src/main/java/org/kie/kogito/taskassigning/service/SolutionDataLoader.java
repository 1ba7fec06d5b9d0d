/*
 * Runs one load as an asynchronous, retried call and hands back tasks and users together in a
 * Result; the service calls it with both flags on at startup.
 */
package org.kie.kogito.taskassigning.service;

import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.eclipse.microprofile.faulttolerance.Asynchronous;
import org.eclipse.microprofile.faulttolerance.Retry;
import org.eclipse.microprofile.faulttolerance.Timeout;
import org.jboss.logging.Logger;
import org.kie.kogito.taskassigning.core.model.Task;
import org.kie.kogito.taskassigning.core.model.User;
import org.kie.kogito.taskassigning.user.service.UserServiceConnector;

/**
 * Loads what a plan is built from: the Ready and Reserved tasks of the process runtime, page by page, and the users
 * of the user service.
 */
@ApplicationScoped
public class SolutionDataLoader {

    private static final Logger LOGGER = Logger.getLogger(SolutionDataLoader.class);
    static final List<String> LOADED_STATES = List.of(Task.READY, Task.RESERVED);

    @Inject
    ProcessRuntimeClient processRuntimeClient;

    @Inject
    UserServiceConnector userServiceConnector;

    public static class Result {

        private final List<Task> tasks;
        private final List<User> users;

        public Result(List<Task> tasks, List<User> users) {
            this.tasks = tasks;
            this.users = users;
        }

        public List<Task> getTasks() {
            return tasks;
        }

        public List<User> getUsers() {
            return users;
        }
    }

    /**
     * Any failure restarts the whole load after 2 seconds, with no cap on attempts but 15 minutes
     * in all; each attempt may run at most 10 minutes.
     */
    @Asynchronous
    @Retry(delay = 2000, maxDuration = 15, durationUnit = ChronoUnit.MINUTES, maxRetries = -1)
    @Timeout(value = 10, unit = ChronoUnit.MINUTES)
    public CompletionStage<Result> loadSolutionData(boolean includeTasks, boolean includeUsers, int pageSize) {
        List<Task> tasks = new ArrayList<>();
        if (includeTasks) {
            List<Task> page;
            // Pages with offset equal to the tasks read so far and stops at the first short page:
            // with page size 100 and 250 tasks, offsets 0, 100 and 200 return 100, 100 and 50. If
            // the total is an exact multiple, one more call returns an empty page.
            do {
                page = processRuntimeClient.findTasks(LOADED_STATES, tasks.size(), pageSize);
                tasks.addAll(page);
            } while (page.size() == pageSize);
        }
        // A part that is not asked for comes back as an empty list, not null.
        List<User> users = includeUsers ? UserServiceAdapter.loadUsers(userServiceConnector) : new ArrayList<>();
        LOGGER.debugf("Loaded %d tasks and %d users", tasks.size(), users.size());
        return CompletableFuture.completedFuture(new Result(tasks, users));
    }
}
