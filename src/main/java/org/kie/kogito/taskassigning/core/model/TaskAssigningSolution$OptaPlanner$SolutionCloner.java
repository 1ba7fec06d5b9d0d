/*
 * Builds a planning copy of a TaskAssigningSolution in which the user list and the task assignment
 * list are new lists holding new User and TaskAssignment objects, while ids, score, tasks, groups,
 * attributes and the primitive and boxed values are carried over as they are. cloneSolution
 * creates one identity map and passes it down to every helper. Each helper records its new object
 * in that map before it follows the chain links (user, previousElement, nextElement). As a result,
 * an element reached from a list and from a chain link is cloned only once, and the clones point
 * at each other the same way the originals do. The Immutable subtypes are tested before their
 * parent types, so each clone keeps the runtime class of its original.
 */
package org.kie.kogito.taskassigning.core.model;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.optaplanner.core.api.domain.solution.cloner.SolutionCloner;

/**
 * Planning clone of a {@link TaskAssigningSolution}: users and task assignments are cloned,
 * the remaining fields are copied by reference.
 */
public final class TaskAssigningSolution$OptaPlanner$SolutionCloner
        implements
            SolutionCloner {

    /**
     * A new IdentityHashMap is made on each call, so clones from separate calls never share
     * objects. Lookups use reference identity, so two distinct elements with equal ids still get
     * separate clones.
     */
    public Object cloneSolution(Object original) {
        IdentityHashMap clones = new IdentityHashMap();
        return cloneSolutionRun((TaskAssigningSolution) original, clones);
    }

    private static TaskAssigningSolution cloneSolutionRun(TaskAssigningSolution original, Map clones) {
        // A null solution is returned as null and nothing is recorded in the map.
        if (original == null) {
            return original;
        }
        // A hit means this solution was already cloned during this run, and that same clone is
        // returned.
        Object cloned = clones.get(original);
        if (cloned == null) {
            Class cloningClass = original.getClass();
            // The test is an exact class match, so a subclass of TaskAssigningSolution goes to the
            // exception branch instead of being cloned.
            if (TaskAssigningSolution.class.equals(cloningClass)) {
                cloned = new TaskAssigningSolution();
                // The clone is registered before any field is copied, so any reference back to
                // this solution that is met during the field copies resolves to this clone instead
                // of recursing.
                clones.put(original, cloned);
                // Begin fields
                // Begin field [id]
                String id = ((IdentifiableElement) original).$get$optaplanner$__field$__id();
                ((IdentifiableElement) cloned).$set$optaplanner$__field$__id(id);
                // Begin field [score]
                ((TaskAssigningSolution) cloned).$set$optaplanner$__field$__score(original.$get$optaplanner$__field$__score());
                // Begin field [taskAssignmentList]
                List taskAssignmentList = original.$get$optaplanner$__field$__taskAssignmentList();
                // A null list stays null. Otherwise a new list of the same size is filled in the
                // original order, and null entries stay null at their positions.
                if (taskAssignmentList != null) {
                    int size = taskAssignmentList.size();
                    List result = new ArrayList(size);
                    for (Iterator i = taskAssignmentList.iterator(); i.hasNext(); ) {
                        TaskAssignment element = (TaskAssignment) i.next();
                        // An assignment may already have been cloned through another element's
                        // chain link; in that case the map returns the existing clone, so the list
                        // and the chain hold the same object. For example, if user U is cloned
                        // first and its nextElement is A1, then reaching A1 here yields that clone
                        // of A1 again.
                        element = (element == null)? null : ((element instanceof ImmutableTaskAssignment)? cloneImmutableTaskAssignment((ImmutableTaskAssignment) element, clones) : ((element instanceof TaskAssignment)? cloneTaskAssignment(element, clones) : element));
                        result.add(element);
                    }
                    taskAssignmentList = result;
                }
                ((TaskAssigningSolution) cloned).$set$optaplanner$__field$__taskAssignmentList(taskAssignmentList);
                // Begin field [userList]
                List userList = original.$get$optaplanner$__field$__userList();
                // The same rules as for the assignment list apply: null stays null, and order and
                // null entries are kept.
                if (userList != null) {
                    int size = userList.size();
                    List result = new ArrayList(size);
                    for (Iterator i = userList.iterator(); i.hasNext(); ) {
                        User element = (User) i.next();
                        // Testing ImmutableUser before User matters because an ImmutableUser also
                        // passes the User test and would otherwise be copied as a plain User.
                        element = (element == null)? null : ((element instanceof ImmutableUser)? cloneImmutableUser((ImmutableUser) element, clones) : ((element instanceof User)? cloneUser(element, clones) : element));
                        result.add(element);
                    }
                    userList = result;
                }
                ((TaskAssigningSolution) cloned).$set$optaplanner$__field$__userList(userList);
                return ((TaskAssigningSolution) cloned);
            } else {
                // Any other runtime class fails with an IllegalArgumentException that names the
                // class found. Nothing was added to the map for it.
                throw new IllegalArgumentException(((("Failed to create clone: encountered (" + cloningClass)+ ") which is not a known subclass of the solution class (") + TaskAssigningSolution.class.toString())+"). The known subclasses are [org.kie.kogito.taskassigning.core.model.TaskAssigningSolution].\nMaybe use DomainAccessType.REFLECTION?");
            }
        } else {
            return ((TaskAssigningSolution) cloned);
        }
    }

    /**
     * The attributes map and the groups set are copied as references, so the clone shares those
     * collections with the original user. Only nextElement is followed into a clone.
     */
    private static ImmutableUser cloneImmutableUser(ImmutableUser original, Map clones) {
        Object cloned = clones.get(original);
        if (cloned == null) {
            cloned = new ImmutableUser();
            clones.put(original, cloned);
            // Begin fields
            // Begin field [attributes]
            Map attributes = ((User) original).$get$optaplanner$__field$__attributes();
            ((User) cloned).$set$optaplanner$__field$__attributes(attributes);
            // Begin field [id]
            String id = ((IdentifiableElement) original).$get$optaplanner$__field$__id();
            ((IdentifiableElement) cloned).$set$optaplanner$__field$__id(id);
            // Begin field [enabled]
            boolean enabled = ((User) original).$get$optaplanner$__field$__enabled();
            ((User) cloned).$set$optaplanner$__field$__enabled(enabled);
            // Begin field [groups]
            Set groups = ((User) original).$get$optaplanner$__field$__groups();
            ((User) cloned).$set$optaplanner$__field$__groups(groups);
            // Begin field [nextElement]
            TaskAssignment nextElement = ((ChainElement) original).$get$optaplanner$__field$__nextElement();
            // nextElement is the first assignment in this user's chain. Cloning it walks down the
            // chain, and each step's link back to this user hits the map entry made just above.
            nextElement = (nextElement == null)? null : ((nextElement instanceof ImmutableTaskAssignment)? cloneImmutableTaskAssignment((ImmutableTaskAssignment) nextElement, clones) : ((nextElement instanceof TaskAssignment)? cloneTaskAssignment(nextElement, clones) : nextElement));
            ((ChainElement) cloned).$set$optaplanner$__field$__nextElement(nextElement);
            return ((ImmutableUser) cloned);
        } else {
            return ((ImmutableUser) cloned);
        }
    }

    /**
     * The task, id, pinned flag, duration and start and end times are carried over as they are.
     * The user, previousElement and nextElement links are replaced by their clones.
     */
    private static ImmutableTaskAssignment cloneImmutableTaskAssignment(ImmutableTaskAssignment original, Map clones) {
        Object cloned = clones.get(original);
        if (cloned == null) {
            cloned = new ImmutableTaskAssignment();
            clones.put(original, cloned);
            // Begin fields
            // Begin field [endTimeInMinutes]
            Integer endTimeInMinutes = ((TaskAssignment) original).$get$optaplanner$__field$__endTimeInMinutes();
            ((TaskAssignment) cloned).$set$optaplanner$__field$__endTimeInMinutes(endTimeInMinutes);
            // Begin field [task]
            Task task = ((TaskAssignment) original).$get$optaplanner$__field$__task();
            ((TaskAssignment) cloned).$set$optaplanner$__field$__task(task);
            // Begin field [pinned]
            boolean pinned = ((TaskAssignment) original).$get$optaplanner$__field$__pinned();
            ((TaskAssignment) cloned).$set$optaplanner$__field$__pinned(pinned);
            // Begin field [id]
            String id = ((IdentifiableElement) original).$get$optaplanner$__field$__id();
            ((IdentifiableElement) cloned).$set$optaplanner$__field$__id(id);
            // Begin field [durationInMinutes]
            int durationInMinutes = ((TaskAssignment) original).$get$optaplanner$__field$__durationInMinutes();
            ((TaskAssignment) cloned).$set$optaplanner$__field$__durationInMinutes(durationInMinutes);
            // Begin field [startTimeInMinutes]
            Integer startTimeInMinutes = ((TaskAssignment) original).$get$optaplanner$__field$__startTimeInMinutes();
            ((TaskAssignment) cloned).$set$optaplanner$__field$__startTimeInMinutes(startTimeInMinutes);
            // Begin field [user]
            User user = ((TaskAssignment) original).$get$optaplanner$__field$__user();
            // The user is resolved through the same map, so every assignment in one user's chain
            // ends up pointing at a single clone of that user.
            user = (user == null)? null : ((user instanceof ImmutableUser)? cloneImmutableUser((ImmutableUser) user, clones) : ((user instanceof User)? cloneUser(user, clones) : user));
            ((TaskAssignment) cloned).$set$optaplanner$__field$__user(user);
            // Begin field [previousElement]
            ChainElement previousElement = ((TaskAssignment) original).$get$optaplanner$__field$__previousElement();
            // previousElement can be a user (the head of the chain) or another assignment, so four
            // cases are checked with the subtypes first. Trace for U -> A1 -> A2, starting from
            // A1: A1' is registered; U is cloned, and U's nextElement A1 hits the map and gives
            // A1'; the previous link U then hits U'; A2 is cloned next, and its user U and
            // previous A1 both hit the map.
            previousElement = (previousElement == null)? null : ((previousElement instanceof ImmutableUser)? ((ChainElement) cloneImmutableUser(((ImmutableUser) previousElement), clones)) : ((previousElement instanceof ImmutableTaskAssignment)? ((ChainElement) cloneImmutableTaskAssignment(((ImmutableTaskAssignment) previousElement), clones)) : ((previousElement instanceof User)? ((ChainElement) cloneUser(((User) previousElement), clones)) : ((previousElement instanceof TaskAssignment)? ((ChainElement) cloneTaskAssignment(((TaskAssignment) previousElement), clones)) : previousElement))));
            ((TaskAssignment) cloned).$set$optaplanner$__field$__previousElement(previousElement);
            // Begin field [nextElement]
            TaskAssignment nextElement = ((ChainElement) original).$get$optaplanner$__field$__nextElement();
            // Following nextElement clones the rest of the chain. The recursion depth grows with
            // the number of not-yet-cloned assignments after this one.
            nextElement = (nextElement == null)? null : ((nextElement instanceof ImmutableTaskAssignment)? cloneImmutableTaskAssignment((ImmutableTaskAssignment) nextElement, clones) : ((nextElement instanceof TaskAssignment)? cloneTaskAssignment(nextElement, clones) : nextElement));
            ((ChainElement) cloned).$set$optaplanner$__field$__nextElement(nextElement);
            return ((ImmutableTaskAssignment) cloned);
        } else {
            return ((ImmutableTaskAssignment) cloned);
        }
    }

    /**
     * This is the plain User case, with the same sharing as cloneImmutableUser: enabled,
     * attributes, groups and id are carried over, and only nextElement becomes a clone.
     */
    private static User cloneUser(User original, Map clones) {
        Object cloned = clones.get(original);
        if (cloned == null) {
            cloned = new User();
            clones.put(original, cloned);
            // Begin fields
            // Begin field [enabled]
            ((User) cloned).$set$optaplanner$__field$__enabled(original.$get$optaplanner$__field$__enabled());
            // Begin field [attributes]
            ((User) cloned).$set$optaplanner$__field$__attributes(original.$get$optaplanner$__field$__attributes());
            // Begin field [groups]
            ((User) cloned).$set$optaplanner$__field$__groups(original.$get$optaplanner$__field$__groups());
            // Begin field [id]
            String id = ((IdentifiableElement) original).$get$optaplanner$__field$__id();
            ((IdentifiableElement) cloned).$set$optaplanner$__field$__id(id);
            // Begin field [nextElement]
            TaskAssignment nextElement = ((ChainElement) original).$get$optaplanner$__field$__nextElement();
            // If nextElement is already in the map, for example because cloning began from one of
            // this user's assignments, the existing clone is reused and no second copy is made.
            nextElement = (nextElement == null)? null : ((nextElement instanceof ImmutableTaskAssignment)? cloneImmutableTaskAssignment((ImmutableTaskAssignment) nextElement, clones) : ((nextElement instanceof TaskAssignment)? cloneTaskAssignment(nextElement, clones) : nextElement));
            ((ChainElement) cloned).$set$optaplanner$__field$__nextElement(nextElement);
            return ((User) cloned);
        } else {
            return ((User) cloned);
        }
    }

    /**
     * This is the plain TaskAssignment case, with the same rules as cloneImmutableTaskAssignment.
     * Registering before the links are followed is what keeps the user-assignment cycle from
     * recursing without end.
     */
    private static TaskAssignment cloneTaskAssignment(TaskAssignment original, Map clones) {
        Object cloned = clones.get(original);
        if (cloned == null) {
            cloned = new TaskAssignment();
            clones.put(original, cloned);
            // Begin fields
            // Begin field [durationInMinutes]
            ((TaskAssignment) cloned).$set$optaplanner$__field$__durationInMinutes(original.$get$optaplanner$__field$__durationInMinutes());
            // Begin field [endTimeInMinutes]
            ((TaskAssignment) cloned).$set$optaplanner$__field$__endTimeInMinutes(original.$get$optaplanner$__field$__endTimeInMinutes());
            // Begin field [id]
            String id = ((IdentifiableElement) original).$get$optaplanner$__field$__id();
            ((IdentifiableElement) cloned).$set$optaplanner$__field$__id(id);
            // Begin field [task]
            ((TaskAssignment) cloned).$set$optaplanner$__field$__task(original.$get$optaplanner$__field$__task());
            // Begin field [startTimeInMinutes]
            ((TaskAssignment) cloned).$set$optaplanner$__field$__startTimeInMinutes(original.$get$optaplanner$__field$__startTimeInMinutes());
            // Begin field [pinned]
            ((TaskAssignment) cloned).$set$optaplanner$__field$__pinned(original.$get$optaplanner$__field$__pinned());
            // Begin field [user]
            User user = original.$get$optaplanner$__field$__user();
            // The user is looked up before previousElement. When the previous element is that same
            // user, the previousElement branch then returns the clone that was just made.
            user = (user == null)? null : ((user instanceof ImmutableUser)? cloneImmutableUser((ImmutableUser) user, clones) : ((user instanceof User)? cloneUser(user, clones) : user));
            ((TaskAssignment) cloned).$set$optaplanner$__field$__user(user);
            // Begin field [previousElement]
            ChainElement previousElement = original.$get$optaplanner$__field$__previousElement();
            // The cases follow the same order and reasons as for the immutable assignment:
            // ImmutableUser before User, and ImmutableTaskAssignment before TaskAssignment.
            previousElement = (previousElement == null)? null : ((previousElement instanceof ImmutableUser)? ((ChainElement) cloneImmutableUser(((ImmutableUser) previousElement), clones)) : ((previousElement instanceof ImmutableTaskAssignment)? ((ChainElement) cloneImmutableTaskAssignment(((ImmutableTaskAssignment) previousElement), clones)) : ((previousElement instanceof User)? ((ChainElement) cloneUser(((User) previousElement), clones)) : ((previousElement instanceof TaskAssignment)? ((ChainElement) cloneTaskAssignment(((TaskAssignment) previousElement), clones)) : previousElement))));
            ((TaskAssignment) cloned).$set$optaplanner$__field$__previousElement(previousElement);
            // Begin field [nextElement]
            TaskAssignment nextElement = ((ChainElement) original).$get$optaplanner$__field$__nextElement();
            // A null nextElement marks the end of the chain, and the clone's link is left null.
            nextElement = (nextElement == null)? null : ((nextElement instanceof ImmutableTaskAssignment)? cloneImmutableTaskAssignment((ImmutableTaskAssignment) nextElement, clones) : ((nextElement instanceof TaskAssignment)? cloneTaskAssignment(nextElement, clones) : nextElement));
            ((ChainElement) cloned).$set$optaplanner$__field$__nextElement(nextElement);
            return ((TaskAssignment) cloned);
        } else {
            // This result comes from the map, so all of its links were filled in when it was first
            // cloned. Its chain neighbours may still be in progress higher up the call stack.
            return ((TaskAssignment) cloned);
        }
    }
}
