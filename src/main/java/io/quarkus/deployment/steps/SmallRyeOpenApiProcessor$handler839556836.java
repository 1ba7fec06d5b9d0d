/*
 * Builds the OpenAPI recorder at startup from the HTTP runtime configuration and stores two of its
 * results on the startup context for later tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class SmallRyeOpenApiProcessor$handler839556836 implements StartupTask {
  public void deploy(StartupContext context) {
    context.setCurrentBuildStepName("SmallRyeOpenApiProcessor.handler");
    deploy_0(context, $quarkus$createArray());
  }

  public void deploy_0(StartupContext context, Object[] args) {
    io.quarkus.vertx.http.runtime.HttpConfiguration httpConfiguration = Config.HttpConfiguration;
    RuntimeValue httpConfigurationValue = new RuntimeValue(httpConfiguration);
    io.quarkus.smallrye.openapi.runtime.OpenApiRecorder recorder = new io.quarkus.smallrye.openapi.runtime.OpenApiRecorder(httpConfigurationValue);
    // The value is stored under proxykey86, which the runtime synthetic bean task reads as the
    // OASFilter bean, so this task must run before that one.
    context.putValue("proxykey86", recorder.autoSecurityFilterSupplier(null));
    context.putValue("proxykey88", recorder.handler(Config.OpenApiRuntimeConfig));
  }

  public Object[] $quarkus$createArray() {
    return new Object[0];
  }
}
