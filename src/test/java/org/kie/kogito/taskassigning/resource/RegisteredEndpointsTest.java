/*
 * Starts the application in Quarkus test mode and calls each endpoint over HTTP, checking its
 * status and, where given, its body.
 */
package org.kie.kogito.taskassigning.resource;

import org.junit.jupiter.api.Test;

import io.quarkus.test.junit.QuarkusTest;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.equalTo;

/**
 * What the startup classes of the first commit register: health, OpenAPI and the static UI files.
 */
@QuarkusTest
class RegisteredEndpointsTest {

    @Test
    void healthOpenApiAndStaticResourcesAnswer() {
        for (String path : new String[] { "/q/health", "/q/health/live", "/q/health/ready", "/q/health/started" }) {
            // Each health check must answer 200 with an overall status of UP.
            given().get(path).then().statusCode(200).body("status", equalTo("UP"));
        }
        // The OpenAPI document must list the solution endpoint.
        given().get("/q/openapi").then().statusCode(200).body(containsString("/task-assigning/solution"));
        for (String path : new String[] { "/openapi-ui/index.html", "/health-ui/index.html", "/template/index.html" }) {
            given().get(path).then().statusCode(200);
        }
    }
}
