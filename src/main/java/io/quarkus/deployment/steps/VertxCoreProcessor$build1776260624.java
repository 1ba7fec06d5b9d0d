/*
 * Configures Vert.x from the generated VertxConfiguration and the executor stored under
 * "proxykey36", then publishes the resulting supplier under "proxykey47". The HTTP router, server
 * and Vert.x build tasks all read that key. It also publishes the recorder's main and boss
 * suppliers under "proxykey48" and "proxykey49". Because it reads "proxykey36", it must run after
 * the thread-pool task has stored the executor.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public class VertxCoreProcessor$build1776260624 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        VertxCoreRecorder vertxCoreRecorder = new VertxCoreRecorder();
        VertxConfiguration vertxConfiguration = Config.VertxConfiguration;
        // Passed empty, so configureVertx receives no customizers from this task.
        ArrayList customizers = new ArrayList();
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        Object shutdownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        Object executor = startupContext.getValue("proxykey36");
        Object vertxSupplier = vertxCoreRecorder.configureVertx(vertxConfiguration,
                launchMode, (ShutdownContext) shutdownContext, customizers, (ExecutorService) executor);
        startupContext.putValue("proxykey47", vertxSupplier);

        // Called on the same recorder instance after configureVertx, so these suppliers come from
        // the recorder that configured Vert.x.
        Object mainSupplier = vertxCoreRecorder.mainSupplier();
        startupContext.putValue("proxykey48", mainSupplier);
        Object bossSupplier = vertxCoreRecorder.bossSupplier();
        startupContext.putValue("proxykey49", bossSupplier);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
