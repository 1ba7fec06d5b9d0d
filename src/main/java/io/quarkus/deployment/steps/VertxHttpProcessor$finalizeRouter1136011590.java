/*
 * Finishes HTTP routing. It creates the graceful-shutdown filter and mounts the framework router
 * onto the main router under "/q/". It then builds three prioritized filters and passes them to
 * the recorder's finalizeRouter, together with the executor and the Vert.x supplier. It reads
 * values stored by earlier tasks: the main router ("proxykey51") and the Mutiny router
 * ("proxykey54") from router preinitialization, the framework router ("proxykey165") from router
 * initialization, the Vert.x supplier ("proxykey47") and the executor ("proxykey36"). It must run
 * after all of those tasks, and it also reads handlers and beans stored under other keys.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter1136011590 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        HttpBuildTimeConfig httpBuildTimeConfig = Config.HttpBuildTimeConfig;
        HttpConfiguration httpConfiguration = Config.HttpConfiguration;
        RuntimeValue httpConfigurationValue = new RuntimeValue<>(httpConfiguration);
        VertxHttpRecorder vertxHttpRecorder = new VertxHttpRecorder(httpBuildTimeConfig, httpConfigurationValue);
        GracefulShutdownFilter gracefulShutdownFilter = vertxHttpRecorder.createGracefulShutdownHandler();
        // Stored so that this same filter instance can be read back below and passed to
        // finalizeRouter.
        startupContext.putValue("proxykey167", gracefulShutdownFilter);

        // The framework router, which holds the health and OpenAPI routes added by the initialize
        // task, is passed with the main router and the "/q/" prefix.
        vertxHttpRecorder.mountFrameworkRouter((RuntimeValue) startupContext.getValue("proxykey51"),
                (RuntimeValue) startupContext.getValue("proxykey165"), "/q/");
        // The initial capacity of 3 matches the three filters added. The list keeps insertion
        // order (priorities 200, 100, 300) and is not sorted here.
        ArrayList filterList = new ArrayList(3);

        Filters.SimpleFilter firstFilter = new Filters.SimpleFilter();

        Object firstHandler = startupContext.getValue("proxykey19");
        firstFilter.setHandler((Handler) firstHandler);
        firstFilter.setPriority(200);
        filterList.add(firstFilter);
        Filters.SimpleFilter secondFilter = new Filters.SimpleFilter();

        Object secondHandler = startupContext.getValue("proxykey22");
        secondFilter.setHandler((Handler) secondHandler);
        secondFilter.setPriority(100);
        filterList.add(secondFilter);
        Filters.SimpleFilter thirdFilter = new Filters.SimpleFilter();

        Object thirdHandler = startupContext.getValue("proxykey40");
        thirdFilter.setHandler((Handler) thirdHandler);
        thirdFilter.setPriority(300);
        filterList.add(thirdFilter);
        LiveReloadConfig liveReloadConfig = Config.LiveReloadConfig;
        ShutdownConfig shutdownConfig = Config.ShutdownConfig;
        Object beanContainer = startupContext.getValue("proxykey153");
        Object routerConsumer = startupContext.getValue("proxykey160");
        Object vertxSupplier = startupContext.getValue("proxykey47");
        Object mainRouter = startupContext.getValue("proxykey51");
        Object mutinyRouter = startupContext.getValue("proxykey54");
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        // This is the same filter instance as gracefulShutdownFilter, read back from
        // "proxykey167".
        Object shutdownFilter = startupContext.getValue("proxykey167");
        Object executor = startupContext.getValue("proxykey36");
        // Every value gathered above meets in this one call; each cast throws ClassCastException
        // if a stored value has a different type.
        vertxHttpRecorder.finalizeRouter((BeanContainer) beanContainer, (Consumer) routerConsumer, filterList,
                (Supplier) vertxSupplier, liveReloadConfig,
                Optional.empty(), (RuntimeValue) mainRouter, (RuntimeValue) mutinyRouter, "/", launchMode, false, null,
                (GracefulShutdownFilter) shutdownFilter, shutdownConfig, (Executor) executor);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
