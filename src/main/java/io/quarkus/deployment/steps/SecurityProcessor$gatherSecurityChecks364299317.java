/*
 * Builds security checks for four interceptor classes and registers them on a single builder.
 * deploy_0 first creates eight checks, two each from rolesAllowed, permitAll, authenticated and
 * denyAll, plus a builder. It stores them in the startup context under "proxykey91" to
 * "proxykey98" and "proxykey100". It then reads them back and calls addMethod once for each
 * interceptor's "<init>" and "intercept" method, and finally passes the builder to create. Each
 * check object is used for exactly one method. All puts come before the gets, because the later
 * calls read only from the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.security.runtime.SecurityCheckRecorder;

public class SecurityProcessor$gatherSecurityChecks364299317 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] holders) {
        SecurityCheckRecorder securityCheckRecorder = new SecurityCheckRecorder();
        // Each rolesAllowed call gets its own one-element array instead of sharing one.
        String[] initRoles = new String[1];
        initRoles[0] = "";
        startupContext.putValue("proxykey91", securityCheckRecorder.rolesAllowed(initRoles));
        String[] interceptRoles = new String[1];
        interceptRoles[0] = "";
        startupContext.putValue("proxykey92", securityCheckRecorder.rolesAllowed(interceptRoles));
        startupContext.putValue("proxykey93", securityCheckRecorder.permitAll());
        startupContext.putValue("proxykey94", securityCheckRecorder.permitAll());
        startupContext.putValue("proxykey95", securityCheckRecorder.authenticated());
        startupContext.putValue("proxykey96", securityCheckRecorder.authenticated());
        startupContext.putValue("proxykey97", securityCheckRecorder.denyAll());
        startupContext.putValue("proxykey98", securityCheckRecorder.denyAll());
        // The builder stored under "proxykey100" is read back before every addMethod call. All
        // eight reads use the same key, so every method is added to one builder.
        startupContext.putValue("proxykey100", securityCheckRecorder.newBuilder());
        // A method is identified by its declaring class name, its method name and its parameter
        // type names. An empty array matches the no-argument "<init>", and each "intercept" takes
        // a single javax.interceptor.InvocationContext.
        String[] rolesAllowedInitParams = new String[0];
        io.quarkus.runtime.RuntimeValue rolesAllowedInitBuilder = (io.quarkus.runtime.RuntimeValue) startupContext.getValue("proxykey100");
        java.lang.Object proxykey91 = startupContext.getValue("proxykey91");
        // The check stored under "proxykey91" is attached to the RolesAllowedInterceptor
        // constructor. The check under "proxykey92" goes to its intercept method below.
        securityCheckRecorder.addMethod(rolesAllowedInitBuilder, "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "<init>", rolesAllowedInitParams, (io.quarkus.security.spi.runtime.SecurityCheck) proxykey91);
        String[] rolesAllowedInterceptParams = new String[1];
        rolesAllowedInterceptParams[0] = "javax.interceptor.InvocationContext";
        java.lang.Object rolesAllowedInterceptBuilder = startupContext.getValue("proxykey100");
        java.lang.Object proxykey92 = startupContext.getValue("proxykey92");
        securityCheckRecorder.addMethod((io.quarkus.runtime.RuntimeValue) rolesAllowedInterceptBuilder, "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "intercept", rolesAllowedInterceptParams, (io.quarkus.security.spi.runtime.SecurityCheck) proxykey92);
        String[] denyAllInitParams = new String[0];
        java.lang.Object denyAllInitBuilder = startupContext.getValue("proxykey100");
        java.lang.Object proxykey97 = startupContext.getValue("proxykey97");
        securityCheckRecorder.addMethod((io.quarkus.runtime.RuntimeValue) denyAllInitBuilder, "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "<init>", denyAllInitParams, (io.quarkus.security.spi.runtime.SecurityCheck) proxykey97);
        String[] denyAllInterceptParams = new String[1];
        denyAllInterceptParams[0] = "javax.interceptor.InvocationContext";
        java.lang.Object denyAllInterceptBuilder = startupContext.getValue("proxykey100");
        java.lang.Object proxykey98 = startupContext.getValue("proxykey98");
        securityCheckRecorder.addMethod((io.quarkus.runtime.RuntimeValue) denyAllInterceptBuilder, "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "intercept", denyAllInterceptParams, (io.quarkus.security.spi.runtime.SecurityCheck) proxykey98);
        String[] permitAllInterceptParams = new String[1];
        permitAllInterceptParams[0] = "javax.interceptor.InvocationContext";
        java.lang.Object permitAllInterceptBuilder = startupContext.getValue("proxykey100");
        java.lang.Object proxykey94 = startupContext.getValue("proxykey94");
        // For PermitAllInterceptor, the intercept entry is added before the constructor. It uses
        // "proxykey94", and the constructor uses "proxykey93".
        securityCheckRecorder.addMethod((io.quarkus.runtime.RuntimeValue) permitAllInterceptBuilder, "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "intercept", permitAllInterceptParams, (io.quarkus.security.spi.runtime.SecurityCheck) proxykey94);
        String[] permitAllInitParams = new String[0];
        java.lang.Object permitAllInitBuilder = startupContext.getValue("proxykey100");
        java.lang.Object proxykey93 = startupContext.getValue("proxykey93");
        securityCheckRecorder.addMethod((io.quarkus.runtime.RuntimeValue) permitAllInitBuilder, "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "<init>", permitAllInitParams, (io.quarkus.security.spi.runtime.SecurityCheck) proxykey93);
        String[] authenticatedInitParams = new String[0];
        java.lang.Object authenticatedInitBuilder = startupContext.getValue("proxykey100");
        java.lang.Object proxykey95 = startupContext.getValue("proxykey95");
        securityCheckRecorder.addMethod((io.quarkus.runtime.RuntimeValue) authenticatedInitBuilder, "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "<init>", authenticatedInitParams, (io.quarkus.security.spi.runtime.SecurityCheck) proxykey95);
        String[] authenticatedInterceptParams = new String[1];
        authenticatedInterceptParams[0] = "javax.interceptor.InvocationContext";
        java.lang.Object authenticatedInterceptBuilder = startupContext.getValue("proxykey100");
        java.lang.Object proxykey96 = startupContext.getValue("proxykey96");
        securityCheckRecorder.addMethod((io.quarkus.runtime.RuntimeValue) authenticatedInterceptBuilder, "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "intercept", authenticatedInterceptParams, (io.quarkus.security.spi.runtime.SecurityCheck) proxykey96);
        java.lang.Object builder = startupContext.getValue("proxykey100");
        // create is called after all eight addMethod calls, so it sees every registered method.
        // Its return value is not stored in the context.
        securityCheckRecorder.create((io.quarkus.runtime.RuntimeValue) builder);
    }

    public Object[] $quarkus$createArray() {
        Object[] array = new Object[0];
        return array;
    }

}
