/*
 * Registers runtime-created synthetic beans with ArC by mapping bean identifiers to values that
 * earlier startup tasks left on the startup context. Two Router suppliers are first wrapped from
 * proxykey51 and proxykey54 and stored back under proxykey111 and proxykey112. Every entry is then
 * gathered into one map and passed to initRuntimeSupplierBeans in a single call.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class SyntheticBeansProcessor$initRuntime975230615 implements StartupTask {
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {
        io.quarkus.arc.runtime.ArcRecorder recorder = new io.quarkus.arc.runtime.ArcRecorder();
        // These proxykeys are filled by earlier tasks; if one of them has not run, getValue yields
        // no value and the bean gets none.
        // proxykey111 is written here and read back below for the Router entry, so this put must
        // come before that get.
        context.putValue("proxykey111", recorder.createSupplier((RuntimeValue) context.getValue("proxykey51")));
        // This follows the same pattern as proxykey111: proxykey112 must be written before it is
        // read for the Mutiny Router entry further down.
        context.putValue("proxykey112", recorder.createSupplier((RuntimeValue) context.getValue("proxykey54")));
        // Bean identifiers are used as keys exactly as given; a repeated key in this HashMap would
        // keep only the last value.
        java.util.Map beans = new java.util.HashMap();
        beans.put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey47"));
        beans.put("io_quarkus_oidc_client_OidcClient_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey67"));
        beans.put("io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey111"));
        beans.put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey53"));
        beans.put("io_quarkus_oidc_client_OidcClients_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey68"));
        // Unlike the other entries, this value is read under a StartupContext-named key for the
        // raw command line arguments rather than under a proxykey.
        beans.put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args"));
        beans.put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", context.getValue("proxykey48"));
        beans.put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", context.getValue("proxykey49"));
        beans.put("io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey112"));
        // proxykey86 holds the auto security filter supplier stored by the OpenAPI handler task.
        beans.put("org_eclipse_microprofile_openapi_OASFilter_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey86"));
        beans.put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey34"));
        beans.put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey61"));
        beans.put("io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey59"));
        // The map is complete only after every put above, and the recorder receives it once.
        recorder.initRuntimeSupplierBeans(beans);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
