/*
 * Creates a ResteasyInjectorFactoryRecorder, calls setup and stores the result in the
 * StartupContext under proxykey156. The RestClientProcessor task reads that key, so this task must
 * run before it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ResteasyCommonProcessor$setupResteasyInjection131820800 implements StartupTask {

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("ResteasyCommonProcessor.setupResteasyInjection");
		deploy_0(context, $quarkus$createArray());
	}
	
	public void deploy_0(StartupContext context, Object[] args) {
		io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder recorder0;
		recorder0 = new io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder();
		context.putValue("proxykey156", recorder0.setup());
	}
	
	/**
	 * Returns an empty array that deploy_0 never reads.
	 */
	public Object[] $quarkus$createArray() {
		return new Object[0];
	}

    
}
