/*
 * Hands the shutdown recorder its listeners. The recorder is built from the shutdown
 * configuration. The listener list holds a new ShutdownReadinessListener first, then the object
 * another startup task stored under "proxykey167", so that task must run before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.shutdown.ShutdownRecorder;

public class ShutdownListenerBuildStep$setupShutdown1209845420 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] holders) {
        ShutdownConfig shutdownConfig = Config.ShutdownConfig;
        ShutdownRecorder shutdownRecorder = new ShutdownRecorder(shutdownConfig);
        // The capacity of 2 matches the two listeners added. Their order in the list is the order
        // of the add calls.
        java.util.List listeners = new java.util.ArrayList(2);
        io.quarkus.smallrye.health.runtime.ShutdownReadinessListener shutdownReadinessListener = new io.quarkus.smallrye.health.runtime.ShutdownReadinessListener();
        listeners.add(shutdownReadinessListener);
        java.lang.Object proxykey167 = startupContext.getValue("proxykey167");
        // The stored object is added without a cast, so its type is not checked at this point.
        listeners.add(proxykey167);
        shutdownRecorder.setListeners(listeners);
    }

    public Object[] $quarkus$createArray() {
        Object[] array = new Object[0];
        return array;
    }

}
