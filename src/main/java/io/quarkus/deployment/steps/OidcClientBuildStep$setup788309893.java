/*
 * Startup task that builds the OIDC clients from the static clients and TLS configs and then
 * creates two beans from them. deploy names the build step and delegates to deploy_0. Values pass
 * through the StartupContext, so the store under proxykey65 must come before both reads of that
 * key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.client.OidcClients;
import io.quarkus.oidc.client.runtime.OidcClientRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcClientBuildStep$setup788309893 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("OidcClientBuildStep.setup");
        Object[] result = $quarkus$createArray();
        deploy_0(context, result);
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public void deploy_0(StartupContext context, Object[] result) {

        OidcClientRecorder recorder = new OidcClientRecorder();

        // Also reads the Supplier under proxykey47, so the task that stores that key must run
        // before this one.
        context.putValue("proxykey65", recorder.setup(Config.OidcClientsConfig, Config.TlsConfig,
                (Supplier) context.getValue("proxykey47")));

        // Both bean factories receive the same OidcClients object read back from proxykey65.
        context.putValue("proxykey67", recorder.createOidcClientBean((OidcClients) context
                .getValue("proxykey65")));

        context.putValue("proxykey68", recorder.createOidcClientsBean((OidcClients) context
                .getValue("proxykey65")));

    }

    public Object[] $quarkus$createArray() {
        Object[] result = new Object[0];
        return result;
    }
}
