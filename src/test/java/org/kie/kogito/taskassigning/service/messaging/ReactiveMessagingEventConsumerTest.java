/*
 * Feeds user task events into the service through the in-memory connector and checks the plan
 * after each kind of event. A Reserved event pins the task to its owner, Ready unpins it,
 * Completed drops it, and Ready with new potential groups replans the task. Each test first waits
 * for the solution endpoint to answer 200, and send blocks until the message is acknowledged. The
 * plan can still change after that, so every check polls. The last test mocks the user connector
 * to check which owners get looked up and where an unresolved owner goes.
 */
package org.kie.kogito.taskassigning.service.messaging;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.enterprise.inject.Any;
import javax.inject.Inject;

import org.eclipse.microprofile.reactive.messaging.Message;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.kie.kogito.taskassigning.core.model.ImmutableUser;
import org.kie.kogito.taskassigning.service.Plan;
import org.kie.kogito.taskassigning.service.ProcessRuntimeStubResource;
import org.kie.kogito.taskassigning.user.service.User;
import org.kie.kogito.taskassigning.user.service.PropertiesUserServiceConnector;

import io.quarkus.test.junit.QuarkusMock;
import io.quarkus.test.junit.QuarkusTest;
import io.smallrye.reactive.messaging.providers.connectors.InMemoryConnector;

import static io.restassured.RestAssured.given;
import static org.assertj.core.api.Assertions.assertThat;
import static org.kie.kogito.taskassigning.service.ProcessRuntimeStubResource.await;

@QuarkusTest
class ReactiveMessagingEventConsumerTest {

    private static final Duration TIMEOUT = Duration.ofSeconds(60);

    @Inject
    @Any
    InMemoryConnector connector;

    @BeforeEach
    void waitForThePlan() {
        await(TIMEOUT, () -> given().get("/task-assigning/solution").statusCode() == 200);
    }

    private void send(String taskId, String state, String owner, Set<String> potentialGroups) throws Exception {
        UserTaskEvent event = new UserTaskEvent();
        event.setId(taskId);
        event.setName(taskId);
        event.setState(state);
        event.setOwner(owner);
        event.setPotentialGroups(potentialGroups);
        // Completed by the message's ack callback. Waiting up to 10 seconds, with a
        // TimeoutException failing the test after that, means the consumer has taken the event
        // before send returns.
        CompletableFuture<Void> acknowledged = new CompletableFuture<>();
        connector.source(ReactiveMessagingEventConsumer.USER_TASK_EVENTS_CHANNEL).send(Message.of(event, () -> {
            acknowledged.complete(null);
            return CompletableFuture.completedFuture(null);
        }));
        acknowledged.get(10, TimeUnit.SECONDS);
    }

    @Test
    void eachKindOfEventChangesThePlan() throws Exception {
        send("e1", "Reserved", "poul", Set.of("it"));
        // poul is a known user, so a Reserved event with that owner should pin e1 to poul.
        await(TIMEOUT, () -> Plan.fetch().isPinnedTo("e1", "poul"));

        send("e1", "Ready", null, Set.of("it"));
        // Boolean.FALSE.equals stays false while the entry for e1 is missing or still true, so the
        // wait covers both.
        await(TIMEOUT, () -> Boolean.FALSE.equals(Plan.fetch().pinned.get("e1")));

        send("e1", "Completed", null, Set.of("it"));
        await(TIMEOUT, () -> !Plan.fetch().userOfTask.containsKey("e1"));

        // Ready in the event, Completed in the process runtime: the claim is refused and the task stays free.
        send("t9", "Ready", null, Set.of("hr"));
        await(TIMEOUT, () -> Plan.fetch().userOfTask.containsKey("t9"));
        assertThat(Plan.fetch().userOfTask.get("t9")).isIn("mary", "john");
        // A fixed sleep, because the point is that t9 stays unpinned over time, which a wait for a
        // condition cannot show. Two seconds gives the claim attempt time to be made and refused.
        Thread.sleep(2000);
        assertThat(Plan.fetch().pinned).containsEntry("t9", false);
        // The stub still lists t9 as Completed, so the refused claim left the process runtime
        // unchanged.
        List<Map<String, Object>> completed = given().baseUri(ProcessRuntimeStubResource.stubUrl).queryParam("state", "Completed")
                .get("/tasks").jsonPath().getList("$");
        assertThat(completed).extracting(task -> task.get("id")).contains("t9");

        // Ready again with other potential groups: the plan takes the event's data and plans the task anew.
        send("t9", "Ready", null, Set.of("it"));
        // With group it instead of hr, the candidates change from mary or john to poul or anne.
        // This shows that the plan uses the new event's groups.
        await(TIMEOUT, () -> Set.of("poul", "anne").contains(Plan.fetch().userOfTask.get("t9")));
    }

    @Test
    void anOwnerThePlanDoesNotHoldIsLookedUpAndAnUnknownOneGoesToThePlanningUser() throws Exception {
        // Thread-safe, because findUser may be called on the service's threads while the test
        // thread reads the list.
        List<String> lookedUp = new CopyOnWriteArrayList<>();
        QuarkusMock.installMockForType(new PropertiesUserServiceConnector() {
            @Override
            public User findUser(String id) {
                lookedUp.add(id);
                // Only zoe resolves, with group it; any other id, here nobody, yields null.
                return id.equals("zoe") ? new User("zoe", Set.of("it"), Map.of()) : null;
            }
        }, PropertiesUserServiceConnector.class);

        send("e2", "Reserved", "zoe", Set.of("it"));
        send("e3", "Reserved", "nobody", Set.of("it"));

        await(TIMEOUT, () -> Plan.fetch().isPinnedTo("e2", "zoe") && Plan.fetch().isPinnedTo("e3", ImmutableUser.PLANNING_USER_ID));
        // Exactly one lookup per owner the plan lacks. A second lookup of the same id would add a
        // duplicate and fail containsExactlyInAnyOrder.
        assertThat(lookedUp).containsExactlyInAnyOrder("zoe", "nobody");
    }
}
