package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Startup task that registers the set of known static resource paths with the HTTP layer.
 */
public class StaticResourcesProcessor$runtimeInit734215666 implements StartupTask {
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {
        io.quarkus.vertx.http.runtime.HttpConfiguration httpConfiguration0 = Config.HttpConfiguration;
        io.quarkus.vertx.http.runtime.HttpBuildTimeConfig httpBuildTimeConfig1 = Config.HttpBuildTimeConfig;
        RuntimeValue runtimeValue2 = new RuntimeValue(httpConfiguration0);
        io.quarkus.vertx.http.runtime.StaticResourcesRecorder recorderInstance0 = new io.quarkus.vertx.http.runtime.StaticResourcesRecorder(runtimeValue2, httpBuildTimeConfig1);
        // A HashSet holds each path once, so order of the adds does not matter and duplicates are
        // ignored.
        java.util.Set set3 = new java.util.HashSet();
        set3.add("/openapi-ui/swagger-ui-bundle.js");
        set3.add("/openapi-ui/theme-monokai.css");
        set3.add("/openapi-ui/swagger-ui-bundle.js.map");
        set3.add("/openapi-ui/logo.png");
        set3.add("/openapi-ui/style.css");
        set3.add("/openapi-ui/theme-muted.css");
        set3.add("/openapi-ui/theme-material.css");
        set3.add("/openapi-ui/swagger-ui-standalone-preset.js");
        set3.add("/template/index.html");
        set3.add("/health-ui/favicon.ico");
        set3.add("/openapi-ui/swagger-ui.css");
        set3.add("/openapi-ui/index.html");
        // Directory paths ending in a slash are listed next to their index.html so both forms
        // resolve.
        set3.add("/health-ui/");
        set3.add("/health-ui/index.html");
        set3.add("/health-ui/settings.png");
        set3.add("/health-ui/logo.png");
        set3.add("/openapi-ui/theme-feeling-blue.css");
        set3.add("/openapi-ui/swagger-ui.css.map");
        set3.add("/health-ui/healthui.js");
        set3.add("/health-ui/bootstrap.min.css");
        set3.add("/openapi-ui/");
        set3.add("/openapi-ui/theme-newspaper.css");
        set3.add("/health-ui/jquery.min.js");
        set3.add("/openapi-ui/theme-outline.css");
        set3.add("/openapi-ui/oauth2-redirect.html");
        set3.add("/openapi-ui/favicon.ico");
        set3.add("/health-ui/style.css");
        set3.add("/openapi-ui/swagger-ui-standalone-preset.js.map");
        set3.add("/health-ui/refresh.png");
        set3.add("/health-ui/bootstrap.min.js");
        set3.add("/template/");
        set3.add("/openapi-ui/theme-flattop.css");
        // The returned handler is stored under proxykey160 for later tasks.
        context.putValue("proxykey160", recorderInstance0.start(set3));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
