/*
 * Starts the HTTP server through the recorder's startServer, passing the Vert.x supplier, the
 * shutdown context, an empty websocket sub-protocol list and three fixed flags. It must run after
 * the Vert.x core task has stored the supplier under "proxykey47". Any throwable raised along the
 * way is rethrown unchanged.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.ArrayList;
import java.util.function.Supplier;

/**
 * Starts the HTTP server last, using the Vert.x supplier and the IO thread count supplier from
 * "proxykey31".
 */
public class VertxHttpProcessor$openSocket1866188241 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        // The whole body sits in one try block so that checked exceptions from the recorder can
        // leave deploy, which declares none, without being wrapped.
        try {
            HttpBuildTimeConfig httpBuildTimeConfig = Config.HttpBuildTimeConfig;
            HttpConfiguration httpConfiguration = Config.HttpConfiguration;
            RuntimeValue httpConfigurationValue = new RuntimeValue<>(httpConfiguration);
            VertxHttpRecorder vertxHttpRecorder = new VertxHttpRecorder(httpBuildTimeConfig, httpConfigurationValue);
            // Empty, so startServer receives no websocket sub-protocols from this task.
            ArrayList websocketSubProtocols = new ArrayList();
            Object vertxSupplier = startupContext.getValue("proxykey47");
            Object shutdownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
            LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
            // The IO thread supplier must already be stored under this key; the cast to Supplier
            // fails if the stored value has another type.
            Object ioThreads = startupContext.getValue("proxykey31");
            vertxHttpRecorder.startServer((Supplier) vertxSupplier, (ShutdownContext) shutdownContext, launchMode,
                    false, true, (Supplier) ioThreads, websocketSubProtocols, false);
        } catch (Throwable undeclared$) {
            // rethrow$ never returns normally; the throw keyword only lets the compiler treat this
            // branch as the end of the method.
            throw rethrow$(undeclared$);
        }
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
