/*
 * Exposes the current plan over HTTP, flattening each user and its chain of task assignments into
 * maps for JSON.
 */
package org.kie.kogito.taskassigning.resource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.kie.kogito.taskassigning.core.model.TaskAssigningSolution;
import org.kie.kogito.taskassigning.core.model.TaskAssignment;
import org.kie.kogito.taskassigning.core.model.User;
import org.kie.kogito.taskassigning.service.TaskAssigningService;

@Path("/task-assigning")
public class TaskAssigningResource {

    @Inject
    TaskAssigningService taskAssigningService;

    /**
     * The latest plan: its score, and each user with its tasks in the order they are planned; 503 until there is a
     * plan.
     */
    @GET
    @Path("/solution")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getSolution() {
        // Read once into a local, so the whole response comes from one plan even if a newer one is
        // published meanwhile.
        TaskAssigningSolution solution = taskAssigningService.getCurrentSolution();
        if (solution == null) {
            return Response.status(Response.Status.SERVICE_UNAVAILABLE).entity(Map.of("message", "There is no plan yet")).build();
        }
        List<Map<String, Object>> users = new ArrayList<>();
        for (User user : solution.getUserList()) {
            List<Map<String, Object>> tasks = new ArrayList<>();
            // Walks each user's chain through the next-element links, so tasks come in planned
            // order; a user with no tasks gets an empty list.
            for (TaskAssignment taskAssignment = user.getNextElement(); taskAssignment != null; taskAssignment = taskAssignment.getNextElement()) {
                tasks.add(Map.of("id", taskAssignment.getId(), "pinned", taskAssignment.isPinned()));
            }
            // LinkedHashMap keeps the keys in insertion order in the JSON; Map.of, used for each
            // task, gives no fixed order.
            Map<String, Object> userPlan = new LinkedHashMap<>();
            userPlan.put("id", user.getId());
            userPlan.put("enabled", user.isEnabled());
            userPlan.put("tasks", tasks);
            users.add(userPlan);
        }
        Map<String, Object> plan = new LinkedHashMap<>();
        // String.valueOf turns a null score into the text null rather than failing.
        plan.put("score", String.valueOf(solution.getScore()));
        plan.put("users", users);
        return Response.ok(plan).build();
    }
}
