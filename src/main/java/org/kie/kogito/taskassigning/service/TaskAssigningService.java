package org.kie.kogito.taskassigning.service;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.event.Observes;
import javax.inject.Inject;

import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.eclipse.microprofile.context.ManagedExecutor;
import org.jboss.logging.Logger;
import org.kie.kogito.taskassigning.core.model.ChainElement;
import org.kie.kogito.taskassigning.core.model.ImmutableUser;
import org.kie.kogito.taskassigning.core.model.Task;
import org.kie.kogito.taskassigning.core.model.TaskAssigningSolution;
import org.kie.kogito.taskassigning.core.model.TaskAssignment;
import org.kie.kogito.taskassigning.core.model.User;
import org.kie.kogito.taskassigning.core.model.solver.StartAndEndTimeUpdatingVariableListener;
import org.optaplanner.core.api.solver.Solver;
import org.optaplanner.core.api.solver.SolverFactory;
import org.optaplanner.core.api.solver.change.ProblemChange;
import org.optaplanner.core.api.solver.change.ProblemChangeDirector;
import org.optaplanner.core.impl.phase.event.PhaseLifecycleListenerAdapter;
import org.optaplanner.core.impl.solver.DefaultSolver;
import org.optaplanner.core.impl.solver.scope.SolverScope;

import io.quarkus.runtime.ShutdownEvent;
import io.quarkus.runtime.StartupEvent;
import io.vertx.core.Vertx;

import static org.kie.kogito.taskassigning.core.model.TaskAssignment.PREVIOUS_ELEMENT;

/**
 * Plans the open user tasks: loads them with the users at startup, solves with the daemon solver, claims in the
 * process runtime every free task planned for a real user and pins it, and takes user task events and the periodic
 * user sync into the running plan.
 */
@ApplicationScoped
public class TaskAssigningService {

    private static final Logger LOGGER = Logger.getLogger(TaskAssigningService.class);

    @Inject
    SolutionDataLoader solutionDataLoader;

    @Inject
    UserServiceAdapter userServiceAdapter;

    @Inject
    UserServiceConnectorDelegate userServiceConnectorDelegate;

    @Inject
    ProcessRuntimeClient processRuntimeClient;

    @Inject
    SolverFactory<TaskAssigningSolution> solverFactory;

    @Inject
    ManagedExecutor managedExecutor;

    @Inject
    Vertx vertx;

    @ConfigProperty(name = "task-assigning.page-size", defaultValue = "100")
    int pageSize;

    @ConfigProperty(name = "task-assigning.users-sync-interval", defaultValue = "PT2H")
    Duration usersSyncInterval;

    // guarded by this
    private Solver<TaskAssigningSolution> solver;
    /**
     * Changes that arrive before the solver exists. startSolving hands them over in arrival order.
     * Guarded by this.
     */
    private final List<ProblemChange<TaskAssigningSolution>> pendingChanges = new ArrayList<>();

    /**
     * Ids of every user put into the plan, so lookUpOwner asks the user service only about owners
     * not yet held. Ids are never removed.
     */
    private final Set<String> knownUserIds = ConcurrentHashMap.newKeySet();
    /**
     * One "taskId/userId" key per claim started, so each pair is claimed at most once until a task
     * event for that task clears its keys.
     */
    private final Set<String> claimAttempts = ConcurrentHashMap.newKeySet();
    /**
     * Read by the REST resource without the lock.
     */
    private volatile TaskAssigningSolution currentSolution;

    void onStart(@Observes StartupEvent event) {
        // If loading fails after all retries, no solver is started, and later changes stay in
        // pendingChanges.
        solutionDataLoader.loadSolutionData(true, true, pageSize)
                .thenAccept(this::startSolving)
                .exceptionally(error -> {
                    LOGGER.error("The tasks and users could not be loaded, no plan is made", error);
                    return null;
                });
        // A zero interval turns the user sync off. Until the solver exists, sync changes wait in
        // pendingChanges.
        if (!usersSyncInterval.isZero()) {
            vertx.setPeriodic(usersSyncInterval.toMillis(), timerId -> userServiceAdapter.loadUsersData()
                    .thenAccept(users -> addProblemChange((working, director) -> applyUsers(working, director, users)))
                    .exceptionally(error -> {
                        LOGGER.error("The users could not be synchronized", error);
                        return null;
                    }));
        }
    }

    /**
     * Holds the lock, so it sees a solver that startSolving has already stored.
     */
    synchronized void onShutdown(@Observes ShutdownEvent event) {
        if (solver != null) {
            solver.terminateEarly();
        }
    }

    /**
     * @return the latest fully initialised best solution, or null until there is one.
     */
    public TaskAssigningSolution getCurrentSolution() {
        return currentSolution;
    }

    /**
     * Takes a user task event into the plan, or into the plan to be built when there is none yet.
     */
    public CompletionStage<Void> onUserTaskEvent(Task task) {
        // Off the caller's thread, because lookUpOwner may call the user service.
        return managedExecutor.runAsync(() -> {
            org.kie.kogito.taskassigning.user.service.User externalOwner = lookUpOwner(task);
            // Clears the claim keys for this task, so once it is free again, a claim for the same
            // user can be tried again.
            claimAttempts.removeIf(key -> key.startsWith(task.getId() + "/"));
            // The owner is looked up here, so the problem change itself makes no remote call.
            addProblemChange((working, director) -> applyTask(working, director, task, externalOwner));
        });
    }

    private synchronized void startSolving(SolutionDataLoader.Result data) {
        TaskAssigningSolution solution = buildSolution(data);
        Solver<TaskAssigningSolution> newSolver = solverFactory.buildSolver();
        // Only best solutions that include every queued change are published.
        newSolver.addEventListener(event -> {
            if (event.isEveryProblemChangeProcessed()) {
                publish(event.getNewBestSolution());
            }
        });
        // Problem changes update the best solution without a BestSolutionChangedEvent; the solver restarts after them.
        ((DefaultSolver<TaskAssigningSolution>) newSolver).addPhaseLifecycleListener(new PhaseLifecycleListenerAdapter<>() {
            @Override
            public void solvingStarted(SolverScope<TaskAssigningSolution> solverScope) {
                // After a restart that follows problem changes, the best solution already holds
                // them.
                if (newSolver.isEveryProblemChangeProcessed()) {
                    publish(solverScope.getBestSolution());
                }
            }
        });
        // Pending changes are handed over and the solver stored under one lock, so
        // addProblemChange cannot slip a change between the two.
        pendingChanges.forEach(newSolver::addProblemChange);
        pendingChanges.clear();
        solver = newSolver;
        // solve blocks until the solver terminates, so it runs on the managed executor.
        managedExecutor.execute(() -> {
            try {
                newSolver.solve(solution);
            } catch (RuntimeException e) {
                LOGGER.error("The solver stopped with an error", e);
            }
        });
    }

    private synchronized void addProblemChange(ProblemChange<TaskAssigningSolution> change) {
        if (solver == null) {
            pendingChanges.add(change);
        } else {
            solver.addProblemChange(change);
        }
    }

    /**
     * The users and the planning user; Ready tasks free, Reserved tasks pinned to their owner, or to the planning
     * user when the user service does not know the owner.
     */
    TaskAssigningSolution buildSolution(SolutionDataLoader.Result data) {
        List<User> users = new ArrayList<>(data.getUsers());
        // The planning user is always in the plan, so resolveOwner always has a fallback.
        users.add(ImmutableUser.newPlanningUser());
        users.forEach(user -> knownUserIds.add(user.getId()));
        List<TaskAssignment> taskAssignments = new ArrayList<>();
        for (Task task : data.getTasks()) {
            TaskAssignment taskAssignment = new TaskAssignment(task);
            // Ready tasks stay unplaced for the solver. Reserved ones are chained and pinned in
            // load order.
            if (Task.RESERVED.equals(task.getState())) {
                appendPinned(resolveOwner(users, task.getOwner(), lookUpOwner(task), users::add), taskAssignment);
            }
            taskAssignments.add(taskAssignment);
        }
        return new TaskAssigningSolution("task-assigning", users, taskAssignments);
    }

    /**
     * The owner of a Reserved task when the plan does not hold that user yet: looked up in the user service.
     */
    private org.kie.kogito.taskassigning.user.service.User lookUpOwner(Task task) {
        // Only a Reserved task with an owner not yet held causes a remote lookup; otherwise the
        // result is null.
        boolean unknownOwner = Task.RESERVED.equals(task.getState()) && task.getOwner() != null && !knownUserIds.contains(task.getOwner());
        return unknownOwner ? userServiceConnectorDelegate.findUser(task.getOwner()) : null;
    }

    /**
     * The user of the plan with that id; else the user the user service knows, added to the plan; else the planning
     * user.
     */
    private User resolveOwner(List<User> users, String ownerId, org.kie.kogito.taskassigning.user.service.User externalOwner,
            Consumer<User> addUser) {
        // The plan is searched first, so an owner added since the lookup is not added twice.
        User owner = findUser(users, ownerId);
        if (owner == null && externalOwner != null) {
            owner = UserServiceAdapter.toModelUser(externalOwner);
            addUser.accept(owner);
            knownUserIds.add(owner.getId());
        }
        return owner != null ? owner : findUser(users, ImmutableUser.PLANNING_USER_ID);
    }

    /**
     * Appends at the very end of the chain. It is used before solving starts, while chains hold
     * only pinned task assignments.
     */
    private static void appendPinned(User user, TaskAssignment taskAssignment) {
        ChainElement last = user;
        while (last.getNextElement() != null) {
            last = last.getNextElement();
        }
        // For example, after two pinned one-minute tasks, this one runs from 2 to 3. Shadows are
        // set by hand because no score director runs yet.
        int startTime = StartAndEndTimeUpdatingVariableListener.startTimeAfter(last);
        taskAssignment.setPreviousElement(last);
        last.setNextElement(taskAssignment);
        taskAssignment.setUser(user);
        taskAssignment.setStartTimeInMinutes(startTime);
        taskAssignment.setEndTimeInMinutes(startTime + taskAssignment.getDurationInMinutes());
        taskAssignment.setPinned(true);
    }

    /**
     * Keeps a fully initialised best solution as the plan, and claims every free task it plans for a real user.
     */
    private void publish(TaskAssigningSolution solution) {
        // Skips partly initialised bests, since an unplaced task has no user.
        if (!solution.getScore().isSolutionInitialized()) {
            return;
        }
        currentSolution = solution;
        for (TaskAssignment taskAssignment : solution.getTaskAssignmentList()) {
            User user = taskAssignment.getUser();
            // add returns false for a pair already attempted, so repeated best solutions do not
            // claim it again.
            if (!taskAssignment.isPinned() && !ImmutableUser.isPlanningUser(user)
                    && claimAttempts.add(taskAssignment.getId() + "/" + user.getId())) {
                // Each claim is a remote call, made off the solver's thread.
                managedExecutor.execute(() -> claim(taskAssignment.getId(), user.getId()));
            }
        }
    }

    private void claim(String taskId, String userId) {
        try {
            processRuntimeClient.claim(taskId, userId);
        } catch (RuntimeException e) {
            // The key stays in claimAttempts, so the pair is not tried again until a task event
            // for that task.
            LOGGER.warnf("The task %s could not be claimed for the user %s, it stays free: %s", taskId, userId, e.getMessage());
            return;
        }
        // Once claimed, the task is pinned to that user. If the task or user has left the plan
        // meanwhile, the change does nothing.
        addProblemChange((working, director) -> {
            TaskAssignment taskAssignment = findTaskAssignment(working, taskId);
            User user = findUser(working.getUserList(), userId);
            if (taskAssignment != null && user != null) {
                pinTo(director, taskAssignment, user);
            }
        });
    }

    /**
     * A Ready task the plan does not hold is added, one it holds is freed and planned again with the event's data; a
     * Reserved task is pinned to its owner; a task in any other state is removed.
     */
    private void applyTask(TaskAssigningSolution working, ProblemChangeDirector director, Task task,
            org.kie.kogito.taskassigning.user.service.User externalOwner) {
        TaskAssignment taskAssignment = findTaskAssignment(working, task.getId());
        if (Task.READY.equals(task.getState())) {
            if (taskAssignment == null) {
                director.addEntity(new TaskAssignment(task), working.getTaskAssignmentList()::add);
            } else {
                // A held Ready task is taken out of its chain and unpinned, so the solver places
                // it again.
                moveAfter(director, taskAssignment, null);
                director.changeProblemProperty(taskAssignment, changed -> {
                    changed.setTask(task);
                    changed.setPinned(false);
                });
            }
        } else if (Task.RESERVED.equals(task.getState())) {
            // An owner the plan does not hold is added as a problem fact before pinning.
            User owner = resolveOwner(working.getUserList(), task.getOwner(), externalOwner,
                    user -> director.addProblemFact(user, working.getUserList()::add));
            if (taskAssignment == null) {
                // A new Reserved task goes right behind the pinned task assignments that head the
                // owner's chain.
                addPinned(director, working, new TaskAssignment(task), lastPinned(owner));
            } else {
                director.changeProblemProperty(taskAssignment, changed -> changed.setTask(task));
                pinTo(director, taskAssignment, owner);
            }
        } else if (taskAssignment != null) {
            // joins the neighbours; the task assignment's own variable stays, as removing it leaves its chain
            ChainElement previous = taskAssignment.getPreviousElement();
            TaskAssignment next = taskAssignment.getNextElement();
            if (next != null) {
                director.changeVariable(next, PREVIOUS_ELEMENT, changed -> changed.setPreviousElement(previous));
            }
            director.removeEntity(taskAssignment, working.getTaskAssignmentList()::remove);
        }
    }

    /**
     * New users are added, changed ones updated, and the users no longer listed disabled.
     */
    private void applyUsers(TaskAssigningSolution working, ProblemChangeDirector director, List<User> users) {
        // A listed user is enabled again even if an earlier sync disabled it.
        Set<String> listedIds = new HashSet<>();
        for (User user : users) {
            listedIds.add(user.getId());
            User held = findUser(working.getUserList(), user.getId());
            if (held == null) {
                director.addProblemFact(user, working.getUserList()::add);
                knownUserIds.add(user.getId());
            } else {
                // Held users are updated in place, so their chains and pinned tasks stay.
                director.changeProblemProperty(held, changed -> {
                    changed.setEnabled(true);
                    changed.setGroups(user.getGroups());
                    changed.setAttributes(user.getAttributes());
                });
            }
        }
        for (User held : working.getUserList()) {
            // Users are disabled, not removed. Their tasks keep the user, and the hard constraint
            // penalises the free ones until the solver moves them.
            if (!listedIds.contains(held.getId()) && !ImmutableUser.isPlanningUser(held) && held.isEnabled()) {
                director.changeProblemProperty(held, changed -> changed.setEnabled(false));
            }
        }
    }

    /**
     * Moves the task assignment, unless it is there already, behind the pinned task assignments that start the
     * user's chain, and pins it.
     */
    private static void pinTo(ProblemChangeDirector director, TaskAssignment taskAssignment, User user) {
        ChainElement target = lastPinned(user);
        // A pinned one stays if it is already on that user; a free one stays only if it is
        // directly behind the last pinned. For example, in user→P1→P2→T, T is in place.
        boolean inPlace = taskAssignment.isPinned() ? taskAssignment.getUser() == user : taskAssignment.getPreviousElement() == target;
        if (!inPlace) {
            moveAfter(director, taskAssignment, target);
        }
        director.changeProblemProperty(taskAssignment, changed -> changed.setPinned(true));
    }

    /**
     * Inserts right after the target. The target's next element is re-pointed to the new
     * assignment before the assignment is added.
     */
    private static void addPinned(ProblemChangeDirector director, TaskAssigningSolution working, TaskAssignment taskAssignment,
            ChainElement target) {
        TaskAssignment targetNext = target.getNextElement();
        if (targetNext != null) {
            director.changeVariable(targetNext, PREVIOUS_ELEMENT, changed -> changed.setPreviousElement(taskAssignment));
        }
        director.addEntity(taskAssignment, added -> {
            added.setPreviousElement(target);
            added.setPinned(true);
            working.getTaskAssignmentList().add(added);
        });
    }

    /**
     * Stops at the first free task assignment; with none pinned, returns the user.
     */
    private static ChainElement lastPinned(User user) {
        ChainElement last = user;
        while (last.getNextElement() != null && last.getNextElement().isPinned()) {
            last = last.getNextElement();
        }
        return last;
    }

    /**
     * Takes the task assignment out of its chain, joining its neighbours, and puts it behind the target, or leaves it
     * out of every chain when the target is null. The variable listeners run once the whole problem change is done,
     * so each task assignment's variable is changed once, and its next element before it.
     */
    private static void moveAfter(ProblemChangeDirector director, TaskAssignment taskAssignment, ChainElement target) {
        ChainElement previous = taskAssignment.getPreviousElement();
        TaskAssignment next = taskAssignment.getNextElement();
        // Read before any change, while the chain is still as it was.
        TaskAssignment targetNext = target == null ? null : target.getNextElement();
        if (next != null) {
            director.changeVariable(next, PREVIOUS_ELEMENT, changed -> changed.setPreviousElement(previous));
        }
        if (targetNext != null) {
            director.changeVariable(targetNext, PREVIOUS_ELEMENT, changed -> changed.setPreviousElement(taskAssignment));
        }
        // Changed last, after both neighbours, so each variable is changed once.
        director.changeVariable(taskAssignment, PREVIOUS_ELEMENT, changed -> changed.setPreviousElement(target));
    }

    /**
     * Linear search; null when the task is not in the plan.
     */
    private static TaskAssignment findTaskAssignment(TaskAssigningSolution solution, String taskId) {
        return solution.getTaskAssignmentList().stream().filter(taskAssignment -> taskAssignment.getId().equals(taskId))
                .findFirst().orElse(null);
    }

    /**
     * Linear search; null when no user has that id.
     */
    private static User findUser(List<User> users, String userId) {
        return users.stream().filter(user -> user.getId().equals(userId)).findFirst().orElse(null);
    }
}
