/*
 * Startup task that sets up the OIDC token cache from the static OidcConfig. deploy names the
 * build step and calls deploy_0, which stores the result under proxykey59.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$addDefaultCacheBean1770137752 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("OidcBuildStep.addDefaultCacheBean");
        Object[] result = $quarkus$createArray();
        deploy_0(context, result);
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public void deploy_0(StartupContext context, Object[] result) {

        OidcRecorder recorder = new OidcRecorder();
        OidcConfig config = Config.OidcConfig;

        // The Supplier under proxykey47 must already be in the context; the other OIDC startup
        // tasks read this same key.
        context.putValue("proxykey59", recorder.setupTokenCache(config,
                (Supplier) context.getValue("proxykey47")));

    }

    public Object[] $quarkus$createArray() {
        Object[] result = new Object[0];
        return result;
    }
}
