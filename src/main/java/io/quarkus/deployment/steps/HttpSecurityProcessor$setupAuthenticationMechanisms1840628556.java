/*
 * Startup task that installs the HTTP authentication and permission-check handlers and the
 * permission set built from the build-time HTTP config. deploy names the build step and calls
 * deploy_0, which stores three results under proxykey19, proxykey22 and proxykey24. proxykey24 is
 * read later by the ArcProcessor task, so this task must run before it. deploy_0 has no try/catch,
 * so exceptions propagate as thrown.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.security.AuthenticatedHttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.DenySecurityPolicy;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;
import io.quarkus.vertx.http.runtime.security.PermitSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.SupplierImpl;

import java.util.HashMap;

public class HttpSecurityProcessor$setupAuthenticationMechanisms1840628556 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
        Object[] result = $quarkus$createArray();
        deploy_0(context, result);
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public void deploy_0(StartupContext context, Object[] result) {
        HttpBuildTimeConfig config = Config.HttpBuildTimeConfig;

        RuntimeValue value = new RuntimeValue();
        // The recorder gets a new RuntimeValue and the static build-time config; all three
        // recorder calls below use this one instance.
        HttpSecurityRecorder recorder = new HttpSecurityRecorder(value, config);
        context.putValue("proxykey19", recorder.authenticationMechanismHandler(true));

        context.putValue("proxykey22", recorder.permissionCheckHandler());
        // Reads the same static config field again; it is the same object passed to the recorder
        // above.
        HttpBuildTimeConfig permissionsConfig = Config.HttpBuildTimeConfig;

        // Maps the policy names authenticated, deny and permit to SupplierImpl holders, each set
        // to its policy instance before initPermissions uses the map.
        HashMap policies = new HashMap();
        SupplierImpl authenticatedPolicy = new SupplierImpl();

        authenticatedPolicy.setValue(new AuthenticatedHttpSecurityPolicy());
        policies.put("authenticated", authenticatedPolicy);
        SupplierImpl denyPolicy = new SupplierImpl();

        denyPolicy.setValue(new DenySecurityPolicy());
        policies.put("deny", denyPolicy);
        SupplierImpl permitPolicy = new SupplierImpl();

        permitPolicy.setValue(new PermitSecurityPolicy());
        policies.put("permit", permitPolicy);

        context.putValue("proxykey24",
                recorder.initPermissions(permissionsConfig, policies));

    }

    public Object[] $quarkus$createArray() {
        Object[] result = new Object[0];
        return result;
    }
}
