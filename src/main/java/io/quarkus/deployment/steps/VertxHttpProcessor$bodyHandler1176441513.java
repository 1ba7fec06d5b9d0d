/*
 * Builds the HTTP request body handler from the generated build-time and runtime HTTP
 * configuration and publishes it under "proxykey45". It reads no value from the context, so it
 * needs no other task here to run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

public class VertxHttpProcessor$bodyHandler1176441513 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.bodyHandler");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        HttpBuildTimeConfig httpBuildTimeConfig = Config.HttpBuildTimeConfig;
        HttpConfiguration httpConfiguration = Config.HttpConfiguration;
        // The runtime configuration is wrapped in a new RuntimeValue because the recorder
        // constructor takes it in that form; every HTTP task here builds its own recorder the same
        // way.
        RuntimeValue httpConfigurationValue = new RuntimeValue<>(httpConfiguration);
        VertxHttpRecorder vertxHttpRecorder = new VertxHttpRecorder(httpBuildTimeConfig, httpConfigurationValue);
        Object bodyHandler = vertxHttpRecorder.createBodyHandler();
        startupContext.putValue("proxykey45", bodyHandler);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
