/*
 * Starts serving static resources at runtime for a fixed set of known paths under /openapi-ui/,
 * /health-ui/ and /template/. The recorder is built from the HTTP runtime configuration, wrapped
 * in a RuntimeValue, together with the build-time HTTP configuration. Its start result is stored
 * under proxykey160 for later tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class StaticResourcesProcessor$runtimeInit734215666 implements StartupTask {
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {
        io.quarkus.vertx.http.runtime.HttpConfiguration httpConfiguration = Config.HttpConfiguration;
        io.quarkus.vertx.http.runtime.HttpBuildTimeConfig httpBuildTimeConfig = Config.HttpBuildTimeConfig;
        RuntimeValue httpConfigurationValue = new RuntimeValue(httpConfiguration);
        io.quarkus.vertx.http.runtime.StaticResourcesRecorder recorder = new io.quarkus.vertx.http.runtime.StaticResourcesRecorder(httpConfigurationValue, httpBuildTimeConfig);
        // Every path is absolute from the root, and there are 32 of them. Because this is a
        // HashSet, insertion order has no effect and a repeated path would count once.
        java.util.Set knownPaths = new java.util.HashSet();
        knownPaths.add("/openapi-ui/swagger-ui-bundle.js");
        knownPaths.add("/openapi-ui/theme-monokai.css");
        knownPaths.add("/openapi-ui/swagger-ui-bundle.js.map");
        knownPaths.add("/openapi-ui/logo.png");
        knownPaths.add("/openapi-ui/style.css");
        knownPaths.add("/openapi-ui/theme-muted.css");
        knownPaths.add("/openapi-ui/theme-material.css");
        knownPaths.add("/openapi-ui/swagger-ui-standalone-preset.js");
        // Directory paths such as /template/ are listed separately from their index.html, so both
        // URL forms are in the set. A path left out of this set is not among those passed to
        // start.
        knownPaths.add("/template/index.html");
        knownPaths.add("/health-ui/favicon.ico");
        knownPaths.add("/openapi-ui/swagger-ui.css");
        knownPaths.add("/openapi-ui/index.html");
        knownPaths.add("/health-ui/");
        knownPaths.add("/health-ui/index.html");
        knownPaths.add("/health-ui/settings.png");
        knownPaths.add("/health-ui/logo.png");
        knownPaths.add("/openapi-ui/theme-feeling-blue.css");
        knownPaths.add("/openapi-ui/swagger-ui.css.map");
        knownPaths.add("/health-ui/healthui.js");
        knownPaths.add("/health-ui/bootstrap.min.css");
        knownPaths.add("/openapi-ui/");
        knownPaths.add("/openapi-ui/theme-newspaper.css");
        knownPaths.add("/health-ui/jquery.min.js");
        knownPaths.add("/openapi-ui/theme-outline.css");
        knownPaths.add("/openapi-ui/oauth2-redirect.html");
        knownPaths.add("/openapi-ui/favicon.ico");
        knownPaths.add("/health-ui/style.css");
        knownPaths.add("/openapi-ui/swagger-ui-standalone-preset.js.map");
        knownPaths.add("/health-ui/refresh.png");
        knownPaths.add("/health-ui/bootstrap.min.js");
        knownPaths.add("/template/");
        knownPaths.add("/openapi-ui/theme-flattop.css");
        // start receives the whole set at once; a path added after this call would not be part of
        // it.
        context.putValue("proxykey160", recorder.start(knownPaths));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
