/*
 * Builds the application's executor at startup and publishes it in the shared StartupContext under
 * "proxykey36", where the Vert.x core task and the router-finalizing task read it back. It reads
 * the thread factory stored under "proxykey17" by the Vert.x thread-factory task and a context
 * handler stored under "proxykey26". It must therefore run after both values are stored.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;

import java.util.concurrent.ThreadFactory;

import org.jboss.threads.ContextHandler;

public class ThreadPoolSetup$createExecutor2117483448 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        ThreadPoolConfig threadPoolConfig = Config.ThreadPoolConfig;
        ExecutorRecorder executorRecorder = new ExecutorRecorder(threadPoolConfig);

        Object shutdownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        Object threadFactory = startupContext.getValue("proxykey17");
        Object contextHandler = startupContext.getValue("proxykey26");
        // Each cast throws ClassCastException if the value stored under its key is not of the
        // expected type.
        Object executor = executorRecorder.setupRunTime((ShutdownContext) shutdownContext, launchMode,
                (ThreadFactory) threadFactory, (ContextHandler) contextHandler);
        startupContext.putValue("proxykey36", executor);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
