/*
 * Creates the thread factory for the normal launch mode and publishes it under "proxykey17". The
 * thread-pool setup task reads that key when it builds the executor, so this task must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$createVertxThreadFactory1036986175 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        VertxCoreRecorder vertxCoreRecorder = new VertxCoreRecorder();

        Object threadFactory = vertxCoreRecorder.createThreadFactory(LaunchMode.valueOf("NORMAL"));
        // No other task in this set writes this key.
        startupContext.putValue("proxykey17", threadFactory);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
