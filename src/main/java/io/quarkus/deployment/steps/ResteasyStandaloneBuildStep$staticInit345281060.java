/*
 * Fills in a QuarkusResteasyDeployment and passes it, with the root path "/", to the recorder's
 * staticInit. Unlike the boot task, which wraps the HTTP configuration, this task builds its
 * recorder around an empty RuntimeValue. Most collection properties get a fresh, empty, mutable
 * list or map. The exceptions are the scanned resource classes and the provider classes, which are
 * filled with class names. Nothing is written to the startup context, so the staticInit call is
 * this task's only effect.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ResteasyStandaloneBuildStep$staticInit345281060 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ResteasyStandaloneBuildStep.staticInit");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] holders) {
        // A raw RuntimeValue that holds no value, because the recorder needs no configuration
        // object at this stage.
        RuntimeValue runtimeValue = new RuntimeValue();
        ResteasyStandaloneRecorder resteasyStandaloneRecorder = new ResteasyStandaloneRecorder(runtimeValue);
        QuarkusResteasyDeployment quarkusResteasyDeployment = new QuarkusResteasyDeployment();
        // Each setter gets its own new collection, so no two properties share one instance, and
        // later additions to one cannot show up in another.
        quarkusResteasyDeployment.setLanguageExtensions((java.util.Map) new java.util.HashMap());
        quarkusResteasyDeployment.setResourceClasses((java.util.List) new java.util.ArrayList());
        quarkusResteasyDeployment.setConstructedDefaultContextObjects((java.util.Map) new java.util.HashMap());
        quarkusResteasyDeployment.setWiderRequestMatching(false);
        quarkusResteasyDeployment.setDefaultContextObjects((java.util.Map) new java.util.HashMap());
        quarkusResteasyDeployment.setDeploymentSensitiveFactoryEnabled(false);
        // Built-in registration is switched off. The providers are named explicitly in
        // providerClasses further down.
        quarkusResteasyDeployment.setRegisterBuiltin(false);
        quarkusResteasyDeployment.setResourceFactories((java.util.List) new java.util.ArrayList());
        quarkusResteasyDeployment.setUseContainerFormParams(false);
        // The capacity of 1 matches the single resource class. It is given as a class name string
        // and is not a loaded Class.
        java.util.List scannedResourceClasses = new java.util.ArrayList(1);
        scannedResourceClasses.add("org.kie.kogito.taskassigning.resource.TaskAssigningResource");
        quarkusResteasyDeployment.setScannedResourceClasses(scannedResourceClasses);
        quarkusResteasyDeployment.setActualResourceClasses((java.util.List) new java.util.ArrayList());
        quarkusResteasyDeployment.setJndiResources((java.util.List) new java.util.ArrayList());
        // The async job service values set here and below (max results 100, pool size 100, base
        // path, and the max wait of 300000L) have no effect while the service stays disabled.
        // Changing them only matters if setAsyncJobServiceEnabled is switched to true.
        quarkusResteasyDeployment.setAsyncJobServiceMaxJobResults(100);
        quarkusResteasyDeployment.setAsyncJobServiceThreadPoolSize(100);
        quarkusResteasyDeployment.setAsyncJobServiceBasePath("/asynch/jobs");
        quarkusResteasyDeployment.setScannedResourceClassesWithBuilder((java.util.Map) new java.util.HashMap());
        quarkusResteasyDeployment.setAsyncJobServiceEnabled(false);
        // setAddCharset(true) is one of the few flags in this block set to true. Most of the other
        // boolean flags here are false.
        quarkusResteasyDeployment.setAddCharset(true);
        // The capacity of 35 equals the number of add calls that follow. If entries are added or
        // removed, only the initial sizing changes, not the contents.
        java.util.List providerClasses = new java.util.ArrayList(35);
        providerClasses.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver");
        providerClasses.add("org.jboss.resteasy.client.jaxrs.internal.CompletionStageRxInvokerProvider");
        providerClasses.add("io.quarkus.resteasy.runtime.vertx.JsonObjectWriter");
        providerClasses.add("org.jboss.resteasy.plugins.providers.ReactiveStreamProvider");
        providerClasses.add("org.jboss.resteasy.plugins.interceptors.CacheControlFeature");
        providerClasses.add("org.jboss.resteasy.microprofile.client.publisher.MpPublisherMessageBodyReader");
        providerClasses.add("org.jboss.resteasy.plugins.interceptors.ServerContentEncodingAnnotationFeature");
        providerClasses.add("org.jboss.resteasy.plugins.providers.CompletionStageProvider");
        providerClasses.add("org.jboss.resteasy.plugins.interceptors.ClientContentEncodingAnnotationFeature");
        providerClasses.add("io.quarkus.resteasy.runtime.AuthenticationCompletionExceptionMapper");
        providerClasses.add("org.jboss.resteasy.plugins.providers.jackson.ResteasyJackson2Provider");
        providerClasses.add("org.jboss.resteasy.plugins.providers.jackson.UnrecognizedPropertyExceptionHandler");
        providerClasses.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusJacksonSerializer");
        providerClasses.add("io.quarkus.resteasy.runtime.vertx.JsonArrayReader");
        providerClasses.add("io.quarkus.resteasy.runtime.vertx.JsonObjectReader");
        providerClasses.add("org.jboss.resteasy.plugins.providers.FileProvider");
        providerClasses.add("io.quarkus.resteasy.runtime.ForbiddenExceptionMapper");
        providerClasses.add("io.quarkus.resteasy.runtime.CompositeExceptionMapper");
        providerClasses.add("org.jboss.resteasy.plugins.interceptors.MessageSanitizerContainerResponseFilter");
        providerClasses.add("org.jboss.resteasy.plugins.providers.jackson.PatchMethodFilter");
        providerClasses.add("io.quarkus.resteasy.runtime.AuthenticationRedirectExceptionMapper");
        providerClasses.add("org.jboss.resteasy.plugins.providers.MultiValuedParamConverterProvider");
        providerClasses.add("org.jboss.resteasy.plugins.providers.ByteArrayProvider");
        providerClasses.add("io.quarkus.resteasy.runtime.SecurityContextFilter");
        providerClasses.add("org.jboss.resteasy.plugins.providers.StringTextStar");
        providerClasses.add("io.quarkus.resteasy.runtime.vertx.JsonArrayWriter");
        providerClasses.add("io.quarkus.resteasy.runtime.UnauthorizedExceptionMapper");
        providerClasses.add("io.quarkus.resteasy.runtime.AuthenticationFailedExceptionMapper");
        providerClasses.add("org.jboss.resteasy.plugins.providers.StreamingOutputProvider");
        providerClasses.add("org.jboss.resteasy.plugins.providers.ReaderProvider");
        providerClasses.add("org.jboss.resteasy.plugins.providers.sse.SseEventSinkInterceptor");
        providerClasses.add("org.jboss.resteasy.plugins.providers.DataSourceProvider");
        providerClasses.add("org.jboss.resteasy.plugins.providers.AsyncStreamingOutputProvider");
        providerClasses.add("org.jboss.resteasy.plugins.providers.FileRangeWriter");
        providerClasses.add("org.jboss.resteasy.plugins.providers.InputStreamProvider");
        // The providers are handed over as class name strings, in the order they were added above.
        quarkusResteasyDeployment.setProviderClasses(providerClasses);
        // The injector factory is also named by a class name string, so a wrong name is only
        // detected when the deployment loads that class.
        quarkusResteasyDeployment.setInjectorFactoryClass("io.quarkus.resteasy.common.runtime.QuarkusInjectorFactory");
        quarkusResteasyDeployment.setResources((java.util.List) new java.util.ArrayList());
        quarkusResteasyDeployment.setAsyncJobServiceMaxWait(300000L);
        quarkusResteasyDeployment.setJndiComponentResources((java.util.List) new java.util.ArrayList());
        quarkusResteasyDeployment.setMediaTypeMappings((java.util.Map) new java.util.HashMap());
        quarkusResteasyDeployment.setUnwrappedExceptions((java.util.List) new java.util.ArrayList());
        quarkusResteasyDeployment.setActualProviderClasses((java.util.List) new java.util.ArrayList());
        quarkusResteasyDeployment.setScannedProviderClasses((java.util.List) new java.util.ArrayList());
        quarkusResteasyDeployment.setScannedJndiComponentResources((java.util.List) new java.util.ArrayList());
        quarkusResteasyDeployment.setSecurityEnabled(false);
        // properties uses a TreeMap, so its keys iterate in sorted order, unlike the HashMaps set
        // elsewhere in this method.
        quarkusResteasyDeployment.setProperties((java.util.Map) new java.util.TreeMap());
        quarkusResteasyDeployment.setProviders((java.util.List) new java.util.ArrayList());
        // staticInit is called last, so the deployment it receives already has every property set
        // above.
        resteasyStandaloneRecorder.staticInit(quarkusResteasyDeployment, "/");
    }

    public Object[] $quarkus$createArray() {
        Object[] array = new Object[0];
        return array;
    }

}
