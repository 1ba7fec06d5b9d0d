/*
 * Runs the service under the auth config profile against a stub started with --auth. It checks
 * that the service's solution endpoint and the stub's task endpoint both reject a call without a
 * token. It then checks that, with a client-credentials token from the stub, every eligible task
 * still gets planned, pinned and reserved. The profile swaps the event channel to the in-memory
 * connector and turns off global test resources, so the stub resource declared on
 * TaskAssigningServiceTest is not started next to this one.
 */
package org.kie.kogito.taskassigning.service;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.kie.kogito.taskassigning.core.model.Task;

import io.quarkus.test.junit.QuarkusTest;
import io.quarkus.test.junit.QuarkusTestProfile;
import io.quarkus.test.junit.TestProfile;

import static io.restassured.RestAssured.given;
import static org.assertj.core.api.Assertions.assertThat;

@QuarkusTest
@TestProfile(TaskAssigningAuthTest.AuthProfile.class)
class TaskAssigningAuthTest {

    public static class AuthProfile implements QuarkusTestProfile {

        @Override
        public String getConfigProfile() {
            return "auth";
        }

        @Override
        public Map<String, String> getConfigOverrides() {
            // The in-memory connector removes the need for a message broker for the user task
            // event channel.
            return Map.of("mp.messaging.incoming.kogito-usertaskinstances-events.connector", "smallrye-in-memory");
        }

        @Override
        public List<TestResourceEntry> testResources() {
            return List.of(new TestResourceEntry(ProcessRuntimeStubResource.class, Map.of("auth", "true")));
        }

        @Override
        public boolean disableGlobalTestResources() {
            return true;
        }
    }

    @Test
    void theSolutionWantsATokenAndTheCallsToTheProcessRuntimeCarryOne() {
        given().get("/task-assigning/solution").then().statusCode(401);
        // Calling the stub directly shows that it enforces --auth on its own, independent of the
        // service.
        given().baseUri(ProcessRuntimeStubResource.stubUrl).get("/tasks").then().statusCode(401);
        // The client id and secret match the values hard-coded in the stub. Preemptive basic auth
        // reaches the stub's Authorization header branch, which takes precedence over form
        // credentials.
        String token = given().baseUri(ProcessRuntimeStubResource.stubUrl).auth().preemptive().basic("task-assigning-service", "secret")
                .formParam("grant_type", "client_credentials").post("/token").then().statusCode(200).extract().path("access_token");

        ProcessRuntimeStubResource.await(Duration.ofSeconds(60),
                () -> Plan.fetch(given().auth().oauth2(token)).allPinned(TaskAssigningServiceTest.ELIGIBLE_USERS.keySet()));
        // Under --auth the stub only records claims from calls with a valid token, so finding
        // these tasks Reserved shows that the service fetched and sent its own token.
        List<String> reserved = given().baseUri(ProcessRuntimeStubResource.stubUrl).auth().oauth2(token).queryParam("state", Task.RESERVED)
                .get("/tasks").jsonPath().getList("id");
        assertThat(reserved).containsAll(TaskAssigningServiceTest.ELIGIBLE_USERS.keySet());
    }
}
