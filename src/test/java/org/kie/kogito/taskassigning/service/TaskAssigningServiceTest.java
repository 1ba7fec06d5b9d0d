/*
 * Runs the service against the stub's default task data and checks the result of planning. Each
 * task in ELIGIBLE_USERS must end up pinned to one of its eligible users and reserved for that
 * same user in the stub. t7 must stay unpinned on the planning user, and t8 must be pinned to
 * mary. A second test calls the data loader directly and expects tasks t1 to t8 exactly once, in
 * order, and no users.
 */
package org.kie.kogito.taskassigning.service;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.junit.jupiter.api.Test;
import org.kie.kogito.taskassigning.core.model.ImmutableUser;
import org.kie.kogito.taskassigning.core.model.Task;

import io.quarkus.test.common.QuarkusTestResource;
import io.quarkus.test.junit.QuarkusTest;

import static io.restassured.RestAssured.given;
import static org.assertj.core.api.Assertions.assertThat;

@QuarkusTest
@QuarkusTestResource(ProcessRuntimeStubResource.class)
class TaskAssigningServiceTest {

    /**
     * Task ids mapped to the users allowed to take them; the other tests reuse the key set as the
     * tasks that must end up pinned. t7 and t8 are left out on purpose because their expected
     * outcome differs.
     */
    static final Map<String, Set<String>> ELIGIBLE_USERS = Map.of("t1", Set.of("mary"), "t2", Set.of("mary"),
            "t3", Set.of("mary", "john"), "t4", Set.of("poul", "anne"), "t5", Set.of("anne"), "t6", Set.of("john"));

    @Inject
    SolutionDataLoader solutionDataLoader;

    @Test
    void plansClaimsAndPinsEveryTaskForAnEligibleUser() {
        // Planning and claiming happen in the background after startup, so the test polls until
        // every listed task is pinned before it asserts anything.
        ProcessRuntimeStubResource.await(Duration.ofSeconds(60), () -> Plan.fetch().allPinned(ELIGIBLE_USERS.keySet()));
        Plan plan = Plan.fetch();
        // Any eligible user is accepted; t3, for example, may go to mary or john.
        ELIGIBLE_USERS.forEach((taskId, users) -> assertThat(users).contains(plan.userOfTask.get(taskId)));
        assertThat(plan.userOfTask).containsEntry("t7", ImmutableUser.PLANNING_USER_ID);
        assertThat(plan.pinned).containsEntry("t7", false);
        assertThat(plan.isPinnedTo("t8", "mary")).isTrue();

        List<Map<String, Object>> reserved = given().baseUri(ProcessRuntimeStubResource.stubUrl).queryParam("state", Task.RESERVED)
                .get("/tasks").jsonPath().getList("$");
        // Collectors.toMap throws on a repeated id, so this also checks that the stub lists each
        // reserved task once.
        Map<String, Object> owners = reserved.stream().collect(Collectors.toMap(task -> (String) task.get("id"), task -> task.get("owner")));
        // The stub's owner must equal the planned user, which shows that the claim was sent for
        // the user the plan chose.
        ELIGIBLE_USERS.keySet().forEach(taskId -> assertThat(owners).containsEntry(taskId, plan.userOfTask.get(taskId)));
    }

    @Test
    void loadingInSmallerPagesFetchesEveryTaskOnce() throws Exception {
        SolutionDataLoader.Result result = solutionDataLoader.loadSolutionData(true, false, 3).toCompletableFuture().get();

        // containsExactly also checks order and the absence of repeats, so overlapping or skipped
        // pages would fail here.
        assertThat(result.getTasks()).extracting(Task::getId).containsExactly("t1", "t2", "t3", "t4", "t5", "t6", "t7", "t8");
        assertThat(result.getUsers()).isEmpty();
    }
}
