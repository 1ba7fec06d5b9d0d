/*
 * Creates the main HTTP router from the Vert.x supplier ("proxykey47") and publishes it under
 * "proxykey51". It then derives a Mutiny router from it and publishes that under "proxykey54".
 * Router initialization adds its catch-all routes to "proxykey51", and the finalize task reads
 * both keys. This task must therefore run after the Vert.x core task and before both of those
 * tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$preinitializeRouter1141331088 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        HttpBuildTimeConfig httpBuildTimeConfig = Config.HttpBuildTimeConfig;
        HttpConfiguration httpConfiguration = Config.HttpConfiguration;
        RuntimeValue httpConfigurationValue = new RuntimeValue<>(httpConfiguration);
        VertxHttpRecorder vertxHttpRecorder = new VertxHttpRecorder(httpBuildTimeConfig, httpConfigurationValue);

        Object vertxSupplier = startupContext.getValue("proxykey47");
        Object router = vertxHttpRecorder.initializeRouter((Supplier) vertxSupplier);
        startupContext.putValue("proxykey51", router);

        // Reads back the router just stored, so the Mutiny router is created from the same
        // instance published under "proxykey51".
        Object mainRouter = startupContext.getValue("proxykey51");
        Object mutinyRouter = vertxHttpRecorder.createMutinyRouter((RuntimeValue) mainRouter);
        startupContext.putValue("proxykey54", mutinyRouter);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
