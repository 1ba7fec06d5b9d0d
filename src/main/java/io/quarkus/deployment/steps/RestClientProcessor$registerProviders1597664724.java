/*
 * Builds two sets of provider class names and passes them to a RestClientRecorder, together with
 * the value stored in the StartupContext under proxykey156, to initialize the RESTEasy provider
 * factory. deploy sets the step name and calls deploy_0 with an empty array that deploy_0 ignores.
 * The task keeps no state of its own. It depends on the injection setup step, which stores
 * proxykey156, having run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * A startup task with no fields; its only input beyond fixed names is the context value read at
 * the end of deploy_0.
 */
public class RestClientProcessor$registerProviders1597664724 implements StartupTask {

	@Override
	public void deploy(StartupContext context) {
		// The step name is set before deploy_0 runs, so it is in place during the recorder call.
		context.setCurrentBuildStepName("RestClientProcessor.registerProviders");
		deploy_0(context, $quarkus$createArray());
	}
	
	/**
	 * Unlike deploy_0 in the OptaPlanner task, this method has no try block, so an exception from
	 * the recorder propagates as thrown.
	 */
	public void deploy_0(StartupContext context, Object[] args) {
		java.util.HashSet<java.lang.String> filteredProviderNames3;
		io.quarkus.restclient.runtime.RestClientRecorder recorder0;
		java.util.HashSet<java.lang.String> components1;
		recorder0 = new io.quarkus.restclient.runtime.RestClientRecorder();
		// The 34 entries are class names, not classes, so nothing here loads or checks them. A
		// HashSet drops duplicates and keeps no order.
		components1 = new java.util.HashSet<java.lang.String>();
		components1.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver");
		components1.add("org.jboss.resteasy.client.jaxrs.internal.CompletionStageRxInvokerProvider");
		components1.add("io.quarkus.resteasy.runtime.vertx.JsonObjectWriter");
		components1.add("org.jboss.resteasy.plugins.providers.ReactiveStreamProvider");
		components1.add("org.jboss.resteasy.plugins.interceptors.CacheControlFeature");
		components1.add("org.jboss.resteasy.plugins.interceptors.ServerContentEncodingAnnotationFeature");
		components1.add("org.jboss.resteasy.plugins.providers.CompletionStageProvider");
		components1.add("org.jboss.resteasy.plugins.interceptors.ClientContentEncodingAnnotationFeature");
		components1.add("io.quarkus.resteasy.runtime.AuthenticationCompletionExceptionMapper");
		components1.add("org.jboss.resteasy.plugins.providers.jackson.ResteasyJackson2Provider");
		components1.add("org.jboss.resteasy.plugins.providers.jackson.UnrecognizedPropertyExceptionHandler");
		components1.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusJacksonSerializer");
		components1.add("io.quarkus.resteasy.runtime.vertx.JsonArrayReader");
		components1.add("io.quarkus.resteasy.runtime.vertx.JsonObjectReader");
		components1.add("org.jboss.resteasy.plugins.providers.FileProvider");
		components1.add("io.quarkus.resteasy.runtime.ForbiddenExceptionMapper");
		components1.add("io.quarkus.resteasy.runtime.CompositeExceptionMapper");
		components1.add("org.jboss.resteasy.plugins.interceptors.MessageSanitizerContainerResponseFilter");
		components1.add("org.jboss.resteasy.plugins.providers.jackson.PatchMethodFilter");
		components1.add("io.quarkus.resteasy.runtime.AuthenticationRedirectExceptionMapper");
		components1.add("org.jboss.resteasy.plugins.providers.MultiValuedParamConverterProvider");
		components1.add("org.jboss.resteasy.plugins.providers.ByteArrayProvider");
		components1.add("io.quarkus.resteasy.runtime.SecurityContextFilter");
		components1.add("org.jboss.resteasy.plugins.providers.StringTextStar");
		components1.add("io.quarkus.resteasy.runtime.vertx.JsonArrayWriter");
		components1.add("io.quarkus.resteasy.runtime.UnauthorizedExceptionMapper");
		components1.add("io.quarkus.resteasy.runtime.AuthenticationFailedExceptionMapper");
		components1.add("org.jboss.resteasy.plugins.providers.StreamingOutputProvider");
		components1.add("org.jboss.resteasy.plugins.providers.ReaderProvider");
		components1.add("org.jboss.resteasy.plugins.providers.sse.SseEventSinkInterceptor");
		components1.add("org.jboss.resteasy.plugins.providers.DataSourceProvider");
		components1.add("org.jboss.resteasy.plugins.providers.AsyncStreamingOutputProvider");
		components1.add("org.jboss.resteasy.plugins.providers.FileRangeWriter");
		components1.add("org.jboss.resteasy.plugins.providers.InputStreamProvider");
		// This set holds 13 names, and each one also appears in components1. Together they are
		// exactly the entries of components1 whose names start with io.quarkus.
		filteredProviderNames3 = new java.util.HashSet<java.lang.String>();
		filteredProviderNames3.add("io.quarkus.resteasy.runtime.ForbiddenExceptionMapper");
		filteredProviderNames3.add("io.quarkus.resteasy.runtime.CompositeExceptionMapper");
		filteredProviderNames3.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver");
		filteredProviderNames3.add("io.quarkus.resteasy.runtime.AuthenticationRedirectExceptionMapper");
		filteredProviderNames3.add("io.quarkus.resteasy.runtime.vertx.JsonObjectWriter");
		filteredProviderNames3.add("io.quarkus.resteasy.runtime.SecurityContextFilter");
		filteredProviderNames3.add("io.quarkus.resteasy.runtime.vertx.JsonArrayWriter");
		filteredProviderNames3.add("io.quarkus.resteasy.runtime.UnauthorizedExceptionMapper");
		filteredProviderNames3.add("io.quarkus.resteasy.runtime.AuthenticationFailedExceptionMapper");
		filteredProviderNames3.add("io.quarkus.resteasy.runtime.AuthenticationCompletionExceptionMapper");
		filteredProviderNames3.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusJacksonSerializer");
		filteredProviderNames3.add("io.quarkus.resteasy.runtime.vertx.JsonArrayReader");
		filteredProviderNames3.add("io.quarkus.resteasy.runtime.vertx.JsonObjectReader");
		// The raw RuntimeValue cast is needed because getValue returns Object. The value read here
		// is the one the ResteasyCommonProcessor task stores under proxykey156.
		recorder0.initializeResteasyProviderFactory((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey156"), false, components1, filteredProviderNames3);
	}
	
	/**
	 * Returns a new empty array each time; nothing reads its contents.
	 */
	public Object[] $quarkus$createArray() {
		return new Object[0];
	}

    
}
