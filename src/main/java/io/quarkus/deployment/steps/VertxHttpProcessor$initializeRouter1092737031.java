package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Function;
import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter1092737031 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        HttpBuildTimeConfig httpBuildTimeConfig = Config.HttpBuildTimeConfig;
        HttpConfiguration httpConfiguration = Config.HttpConfiguration;
        RuntimeValue httpConfigurationValue = new RuntimeValue<>(httpConfiguration);
        VertxHttpRecorder vertxHttpRecorder = new VertxHttpRecorder(httpBuildTimeConfig, httpConfigurationValue);

        Object vertxSupplier = startupContext.getValue("proxykey47");
        // This router is separate from the main router stored under "proxykey51", although both
        // are built by the same recorder method from the same Vert.x supplier.
        Object frameworkRouter = vertxHttpRecorder.initializeRouter((Supplier) vertxSupplier);
        startupContext.putValue("proxykey165", frameworkRouter);

        // Each route follows the same steps: create a BasicRoute, set its path, obtain a handler,
        // re-read the framework router from "proxykey165" and call addRoute, passing the
        // BasicRoute as a Function.
        BasicRoute healthRoute = new BasicRoute();
        healthRoute.setPath("/health");
        // Each health path gets its own new handler instance rather than a shared one.
        SmallRyeHealthHandler healthHandler = new SmallRyeHealthHandler();

        // Re-reading the key yields the router stored a few lines above, since nothing in between
        // writes "proxykey165".
        Object healthRouter = startupContext.getValue("proxykey165");
        // All six health routes use the BLOCKING handler type.
        HandlerType healthType = HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute((RuntimeValue) healthRouter, (Function) healthRoute, (Handler) healthHandler,
                healthType);

        BasicRoute livenessRoute = new BasicRoute();
        livenessRoute.setPath("/health/live");
        SmallRyeLivenessHandler livenessHandler = new SmallRyeLivenessHandler();

        Object livenessRouter = startupContext.getValue("proxykey165");
        HandlerType livenessType = HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute((RuntimeValue) livenessRouter, (Function) livenessRoute, (Handler) livenessHandler,
                livenessType);

        BasicRoute readinessRoute = new BasicRoute();
        readinessRoute.setPath("/health/ready");
        SmallRyeReadinessHandler readinessHandler = new SmallRyeReadinessHandler();

        Object readinessRouter = startupContext.getValue("proxykey165");
        HandlerType readinessType = HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute((RuntimeValue) readinessRouter, (Function) readinessRoute, (Handler) readinessHandler,
                readinessType);

        BasicRoute groupRoute = new BasicRoute();
        groupRoute.setPath("/health/group");
        SmallRyeHealthGroupHandler groupHandler = new SmallRyeHealthGroupHandler();

        Object groupRouter = startupContext.getValue("proxykey165");
        HandlerType groupType = HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute((RuntimeValue) groupRouter, (Function) groupRoute, (Handler) groupHandler,
                groupType);

        BasicRoute wellnessRoute = new BasicRoute();
        wellnessRoute.setPath("/health/well");
        SmallRyeWellnessHandler wellnessHandler = new SmallRyeWellnessHandler();

        Object wellnessRouter = startupContext.getValue("proxykey165");
        HandlerType wellnessType = HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute((RuntimeValue) wellnessRouter, (Function) wellnessRoute, (Handler) wellnessHandler,
                wellnessType);

        BasicRoute startedRoute = new BasicRoute();
        startedRoute.setPath("/health/started");
        // SmallRyeStartupHandler serves the "/health/started" path; here the handler class name
        // and the path name differ.
        SmallRyeStartupHandler startupHandler = new SmallRyeStartupHandler();

        Object startedRouter = startupContext.getValue("proxykey165");
        HandlerType startedType = HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute((RuntimeValue) startedRouter, (Function) startedRoute, (Handler) startupHandler,
                startedType);

        // The four OpenAPI paths share one handler object read from "proxykey88", which must be
        // stored before this task runs.
        BasicRoute openApiRoute = new BasicRoute();
        openApiRoute.setPath("/openapi");

        Object openApiRouter = startupContext.getValue("proxykey165");
        Object openApiHandler = startupContext.getValue("proxykey88");
        // Only the bare "/openapi" path uses BLOCKING; the ".json", ".yaml" and ".yml" variants
        // below use NORMAL with the same handler.
        HandlerType openApiType = HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute((RuntimeValue) openApiRouter, (Function) openApiRoute, (Handler) openApiHandler,
                openApiType);

        BasicRoute openApiJsonRoute = new BasicRoute();
        openApiJsonRoute.setPath("/openapi.json");

        Object openApiJsonRouter = startupContext.getValue("proxykey165");
        Object openApiJsonHandler = startupContext.getValue("proxykey88");
        // This route uses NORMAL while "/openapi" uses BLOCKING with the same handler object,
        // because the type is set per route in addRoute.
        HandlerType openApiJsonType = HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute((RuntimeValue) openApiJsonRouter, (Function) openApiJsonRoute,
                (Handler) openApiJsonHandler, openApiJsonType);

        BasicRoute openApiYamlRoute = new BasicRoute();
        openApiYamlRoute.setPath("/openapi.yaml");

        Object openApiYamlRouter = startupContext.getValue("proxykey165");
        Object openApiYamlHandler = startupContext.getValue("proxykey88");
        HandlerType openApiYamlType = HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute((RuntimeValue) openApiYamlRouter, (Function) openApiYamlRoute,
                (Handler) openApiYamlHandler, openApiYamlType);

        BasicRoute openApiYmlRoute = new BasicRoute();
        openApiYmlRoute.setPath("/openapi.yml");

        Object openApiYmlRouter = startupContext.getValue("proxykey165");
        Object openApiYmlHandler = startupContext.getValue("proxykey88");
        HandlerType openApiYmlType = HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute((RuntimeValue) openApiYmlRouter, (Function) openApiYmlRoute,
                (Handler) openApiYmlHandler, openApiYmlType);

        // The root and wildcard routes go on the main router ("proxykey51"), not on the framework
        // router, and they share the handler stored under "proxykey163".
        BasicRoute rootRoute = new BasicRoute();
        rootRoute.setPath("/");
        // Both catch-all routes carry the same order value, 10001; the routes above leave their
        // order unset.
        rootRoute.setOrder(10001);

        // Requires preinitialization to have stored the main router; a value of another type
        // throws ClassCastException.
        Object rootRouter = startupContext.getValue("proxykey51");
        Object rootHandler = startupContext.getValue("proxykey163");
        HandlerType rootType = HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute((RuntimeValue) rootRouter, (Function) rootRoute, (Handler) rootHandler, rootType);

        BasicRoute wildcardRoute = new BasicRoute();
        // Registered exactly like "/" apart from the path, so both routes reach the same handler
        // with the same order.
        wildcardRoute.setPath("/*");
        wildcardRoute.setOrder(10001);

        Object wildcardRouter = startupContext.getValue("proxykey51");
        Object wildcardHandler = startupContext.getValue("proxykey163");
        HandlerType wildcardType = HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute((RuntimeValue) wildcardRouter, (Function) wildcardRoute, (Handler) wildcardHandler,
                wildcardType);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
