/*
 * Reads the JSON of the solution endpoint through REST Assured, walking each user and the tasks
 * under it. It fills three maps: the user of each task id, the pinned flag of each task id and the
 * enabled flag of each user id. The two query methods read only these maps.
 */
package org.kie.kogito.taskassigning.service;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.restassured.specification.RequestSpecification;

import static io.restassured.RestAssured.given;

/**
 * The plan as GET /task-assigning/solution shows it: the user and pinning of each task.
 */
public class Plan {

    public final Map<String, String> userOfTask = new HashMap<>();
    public final Map<String, Boolean> pinned = new HashMap<>();
    public final Map<String, Boolean> userEnabled = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static Plan fetch(RequestSpecification request) {
        Plan plan = new Plan();
        var response = request.get("/task-assigning/solution");
        // Any status but 200 gives an empty plan, in which allPinned is false for any non-empty
        // list of ids.
        if (response.statusCode() != 200) {
            return plan;
        }
        for (Map<String, Object> user : response.jsonPath().<Map<String, Object>> getList("users")) {
            plan.userEnabled.put((String) user.get("id"), (Boolean) user.get("enabled"));
            for (Map<String, Object> task : (List<Map<String, Object>>) user.get("tasks")) {
                // If a task id appears under two users, the one read last wins.
                plan.userOfTask.put((String) task.get("id"), (String) user.get("id"));
                plan.pinned.put((String) task.get("id"), (Boolean) task.get("pinned"));
            }
        }
        return plan;
    }

    public static Plan fetch() {
        return fetch(given());
    }

    public boolean allPinned(Collection<String> taskIds) {
        // A missing or null flag counts as not pinned; an empty collection gives true.
        return taskIds.stream().allMatch(taskId -> Boolean.TRUE.equals(pinned.get(taskId)));
    }

    public boolean isPinnedTo(String taskId, String userId) {
        // userId must not be null, since equals is called on it.
        return userId.equals(userOfTask.get(taskId)) && Boolean.TRUE.equals(pinned.get(taskId));
    }
}
