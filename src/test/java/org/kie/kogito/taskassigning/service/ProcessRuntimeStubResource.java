/*
 * Launches the process runtime stub as a separate JVM on a free local port, waits until it
 * answers, and returns the configuration that points the service at it. Quarkus calls init before
 * start, and init decides from the auth init argument whether the child gets --auth. start builds
 * the command, launches the child, publishes the base URL in the static stubUrl for the tests,
 * polls the stub and returns the overrides. stop asks the child to end, and await is also the
 * polling helper that the tests share.
 */
package org.kie.kogito.taskassigning.service;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.quarkus.test.common.QuarkusTestResourceLifecycleManager;

/**
 * Starts stubs/ProcessRuntimeStub.java on a free port, with the given arguments (--auth), and points the service at it.
 */
public class ProcessRuntimeStubResource implements QuarkusTestResourceLifecycleManager {

    /**
     * Static so that test classes can read it without the resource instance, and volatile so that
     * the value written by start is visible to test code running on another thread.
     */
    public static volatile String stubUrl;
    private Process process;
    private final List<String> arguments = new ArrayList<>();

    @Override
    public void init(Map<String, String> initArgs) {
        // Boolean.parseBoolean gives false for null, so a resource declared without init
        // arguments, as in TaskAssigningServiceTest, starts the stub without --auth.
        if (Boolean.parseBoolean(initArgs.get("auth"))) {
            arguments.add("--auth");
        }
    }

    @Override
    public Map<String, String> start() {
        // Port 0 makes the operating system pick a free port, which the stub is then told to bind.
        try (ServerSocket socket = new ServerSocket(0)) {
            int port = socket.getLocalPort();
            // The child runs on the same JDK as the tests in single-file source mode, so the
            // stub's path and the log path are relative to the test JVM's working directory.
            List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                    "stubs/ProcessRuntimeStub.java", String.valueOf(port)));
            command.addAll(arguments);
            // Closed here rather than left to try-with-resources, because the stub must bind this
            // port while the block is still open; the second close at the end of the block has no
            // effect.
            socket.close();
            process = new ProcessBuilder(command).redirectErrorStream(true)
                    .redirectOutput(new File("target/process-runtime-stub-" + port + ".log")).start();
            stubUrl = "http://localhost:" + port;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The discovery path is answered even under --auth, so it works as a readiness probe in
        // both modes. A refused connection while the child JVM boots counts as not ready yet.
        await(Duration.ofSeconds(60), () -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(stubUrl + "/.well-known/openid-configuration").openConnection();
                return connection.getResponseCode() == 200;
            } catch (IOException e) {
                return false;
            }
        });
        // With auth, the stub also serves as the OIDC server for both the service's token check on
        // incoming calls and its OIDC client for outgoing calls.
        if (!arguments.contains("--auth")) {
            return Map.of("task-assigning.process-runtime.url", stubUrl);
        }
        return Map.of("task-assigning.process-runtime.url", stubUrl, "quarkus.oidc.auth-server-url", stubUrl,
                "quarkus.oidc-client.auth-server-url", stubUrl);
    }

    @Override
    public void stop() {
        // destroy only requests termination and does not wait for the child to exit.
        process.destroy();
    }

    /**
     * Checks the condition every 200 ms, and checks the deadline only after a false result, so the
     * condition always runs at least once. A 60-second timeout allows about 300 checks, fewer when
     * each check is slow. A timeout throws AssertionError, so it fails a test like an assertion.
     */
    public static void await(Duration timeout, BooleanSupplier condition) {
        long deadline = System.nanoTime() + timeout.toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > deadline) {
                throw new AssertionError("Not reached within " + timeout);
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before failing, so callers up the stack still see
                // the interruption.
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
