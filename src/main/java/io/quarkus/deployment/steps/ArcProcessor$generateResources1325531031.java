/*
 * Startup task that creates the Arc container and then the bean container, passing values through
 * the StartupContext. deploy names the build step and calls deploy_0, which stores the container
 * under proxykey151 and reads it straight back. It also reads proxykey24, so the task that stores
 * that key must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;

public class ArcProcessor$generateResources1325531031 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.generateResources");
        Object[] result = $quarkus$createArray();
        deploy_0(context, result);
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public void deploy_0(StartupContext context, Object[] result) {
        try {

            ArcRecorder recorder = new ArcRecorder();
            Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
            // Needs the ShutdownContext already in the context; the second argument is passed as
            // null.
            context.putValue("proxykey151", recorder.initContainer(
                    (ShutdownContext) shutdownContext, null));
            // The list holds only the value under proxykey24, which the HttpSecurityProcessor task
            // stores from initPermissions.
            ArrayList list = new ArrayList(1);
            Object value = context.getValue("proxykey24");
            list.add(value);
            context.putValue("proxykey153", recorder.initBeanContainer(
                    (ArcContainer) context.getValue("proxykey151"), list));

        } catch (Throwable e) {
            // Rethrows any failure unchanged, checked exceptions included.
            throw rethrow(e);
        }
    }

    public Object[] $quarkus$createArray() {
        Object[] result = new Object[0];
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
