/*
 * Configures Vert.x through VertxRecorder using the supplier stored under "proxykey47" and empty
 * message-consumer and codec maps. It then calls forceStart and publishes the result under
 * "proxykey104". It must run after the Vert.x core task has stored the supplier.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        VertxRecorder vertxRecorder = new VertxRecorder();
        // Both maps are passed empty, so this task supplies no message-consumer configurations or
        // codecs.
        HashMap messageConsumerConfigurations = new HashMap();
        HashMap codecByClass = new HashMap();
        Object vertxSupplier = startupContext.getValue("proxykey47");
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        Object shutdownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        vertxRecorder.configureVertx((Supplier) vertxSupplier, messageConsumerConfigurations, launchMode,
                (ShutdownContext) shutdownContext, codecByClass);

        // forceStart runs only after configureVertx has received the same supplier, which is read
        // again from "proxykey47".
        Object started = vertxRecorder.forceStart((Supplier) startupContext.getValue("proxykey47"));
        startupContext.putValue("proxykey104", started);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
