/*
 * Creates the RESTEasy request handler used at runtime and then starts the recorder. deploy
 * records the step name and then calls deploy_0 with an empty holder array. deploy_0 wraps the
 * HTTP configuration in a RuntimeValue for the recorder, and reads two objects that other startup
 * tasks stored under "proxykey47" and "proxykey36". It then publishes the handler it builds under
 * "proxykey163". Both keys must already be in the context, so the tasks that put them there have
 * to run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class ResteasyStandaloneBuildStep$boot1866225954 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] holders) {
        HttpConfiguration httpConfiguration = Config.HttpConfiguration;
        RuntimeValue<HttpConfiguration> runtimeValue = new RuntimeValue<HttpConfiguration>(httpConfiguration);
        ResteasyStandaloneRecorder resteasyStandaloneRecorder = new ResteasyStandaloneRecorder(runtimeValue);
        ResteasyVertxConfig resteasyVertxConfig = new ResteasyVertxConfig();
        // The response buffer size is fixed here at 8191 and is not read from configuration.
        resteasyVertxConfig.responseBufferSize = 8191;
        Object proxykey47 = startupContext.getValue("proxykey47");
        java.lang.Object proxykey36 = startupContext.getValue("proxykey36");
        // The casts are unchecked at compile time, so a stored object that is not a Supplier or an
        // Executor fails here with a ClassCastException.
        startupContext.putValue("proxykey163", resteasyStandaloneRecorder.vertxRequestHandler((Supplier) proxykey47, (Executor) proxykey36, resteasyVertxConfig));
        io.quarkus.runtime.ShutdownContext shutdownContext = (io.quarkus.runtime.ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        // start runs only after the handler has been published. It receives the shutdown context,
        // which is stored under the ShutdownContext class name.
        resteasyStandaloneRecorder.start(shutdownContext, false);
    }

    /**
     * Returns a new zero-length array on each call, so deploy_0 gets no holders.
     */
    public Object[] $quarkus$createArray() {
        Object[] array = new Object[0];
        return array;
    }

}
