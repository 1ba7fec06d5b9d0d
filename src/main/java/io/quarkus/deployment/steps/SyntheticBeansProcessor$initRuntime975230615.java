package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Startup task that registers runtime-initialised synthetic bean suppliers, keyed by generated
 * bean identifiers.
 */
public class SyntheticBeansProcessor$initRuntime975230615 implements StartupTask {
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {
        io.quarkus.arc.runtime.ArcRecorder recorderInstance0 = new io.quarkus.arc.runtime.ArcRecorder();
        // These proxykeys are filled by earlier tasks; if one of them has not run, getValue yields
        // no value and the bean gets none.
        RuntimeValue runtimeValue21 = (RuntimeValue) context.getValue("proxykey51");
        // proxykey111 is written here and read back below for the Router entry, so this put must
        // come before that get.
        context.putValue("proxykey111", recorderInstance0.createSupplier(runtimeValue21));
        RuntimeValue runtimeValue22 = (RuntimeValue) context.getValue("proxykey54");
        // Likewise proxykey112 must be stored before the mutiny Router entry reads it.
        context.putValue("proxykey112", recorderInstance0.createSupplier(runtimeValue22));
        java.util.Map map1 = new java.util.HashMap();
        Object obj0 = context.getValue("proxykey47");
        map1.put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", obj0);
        Object obj1 = context.getValue("proxykey67");
        map1.put("io_quarkus_oidc_client_OidcClient_97d170e1550eee4afc0af065b78cda302a97674c", obj1);
        Object obj2 = context.getValue("proxykey111");
        map1.put("io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", obj2);
        Object obj3 = context.getValue("proxykey53");
        map1.put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", obj3);
        Object obj4 = context.getValue("proxykey68");
        map1.put("io_quarkus_oidc_client_OidcClients_97d170e1550eee4afc0af065b78cda302a97674c", obj4);
        // The raw command line arguments come from the startup context itself, not from another
        // task.
        Object obj5 = context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args");
        map1.put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", obj5);
        Object obj6 = context.getValue("proxykey48");
        // Two EventLoopGroup beans differ only in their key suffix, so the suffixes must stay
        // distinct.
        map1.put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", obj6);
        Object obj7 = context.getValue("proxykey49");
        map1.put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", obj7);
        Object obj8 = context.getValue("proxykey112");
        map1.put("io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", obj8);
        Object obj9 = context.getValue("proxykey86");
        map1.put("org_eclipse_microprofile_openapi_OASFilter_97d170e1550eee4afc0af065b78cda302a97674c", obj9);
        Object obj10 = context.getValue("proxykey34");
        map1.put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", obj10);
        Object obj11 = context.getValue("proxykey61");
        map1.put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", obj11);
        Object obj12 = context.getValue("proxykey59");
        map1.put("io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c", obj12);
        // All suppliers are passed in one call, after the map is complete.
        recorderInstance0.initRuntimeSupplierBeans(map1);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
