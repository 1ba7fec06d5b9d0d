/*
 * Startup task that runs the OIDC recorder setup with the static OIDC and TLS configs and the
 * Supplier under proxykey47. deploy names the build step and delegates to deploy_0.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$setup635434700 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("OidcBuildStep.setup");
        Object[] result = $quarkus$createArray();
        deploy_0(context, result);
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public void deploy_0(StartupContext context, Object[] result) {

        OidcRecorder recorder = new OidcRecorder();
        OidcConfig config = Config.OidcConfig;

        TlsConfig tlsConfig = Config.TlsConfig;

        // proxykey47 must be stored before this task runs; the setup result is stored under
        // proxykey61.
        context.putValue("proxykey61", recorder.setup(config,
                (Supplier) context.getValue("proxykey47"), tlsConfig));

    }

    public Object[] $quarkus$createArray() {
        Object[] result = new Object[0];
        return result;
    }
}
