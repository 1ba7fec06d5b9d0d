/*
 * Sets up context propagation around the executor service stored under "proxykey36".
 * configureRuntime is called with that executor and the shutdown context. Then
 * initializeManagedExecutor is called on the same executor, and its result is published as
 * "proxykey53". The ResteasyStandaloneBuildStep boot task reads the same "proxykey36" entry, but
 * as an Executor.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

public class SmallRyeContextPropagationProcessor$build1300494616 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] holders) {
        SmallRyeContextPropagationRecorder smallRyeContextPropagationRecorder = new SmallRyeContextPropagationRecorder();
        java.lang.Object proxykey36 = startupContext.getValue("proxykey36");
        io.quarkus.runtime.ShutdownContext shutdownContext = (io.quarkus.runtime.ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        // configureRuntime runs before the managed executor is created, so the runtime setup is in
        // place when initializeManagedExecutor is called.
        smallRyeContextPropagationRecorder.configureRuntime((java.util.concurrent.ExecutorService) proxykey36, shutdownContext);
        // The same context key is read a second time, which yields the executor that was passed to
        // configureRuntime.
        java.lang.Object executorService = startupContext.getValue("proxykey36");
        startupContext.putValue("proxykey53", smallRyeContextPropagationRecorder.initializeManagedExecutor((java.util.concurrent.ExecutorService) executorService));
    }

    public Object[] $quarkus$createArray() {
        Object[] array = new Object[0];
        return array;
    }

}
