/*
 * Describes one reactive messaging consumer method and builds the messaging context from it at
 * startup. deploy_0 fills a single QuarkusMediatorConfiguration with the channel, shape, types,
 * invoker class and acknowledgment strategy. It puts that configuration in a list next to empty
 * worker, emitter and channel lists. The recorder's createContext result is stored under
 * proxykey109, which the static synthetic bean task reads as the SmallRyeReactiveMessagingContext
 * bean, so this task has to run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.smallrye.reactive.messaging.MediatorConfiguration;
import io.smallrye.reactive.messaging.Shape;

import org.eclipse.microprofile.reactive.messaging.Acknowledgment;

public class SmallRyeReactiveMessagingProcessor$build1403496486 implements StartupTask {
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeReactiveMessagingProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {
        try {
        io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder recorder = new io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder();
        java.util.List mediatorConfigurations = new java.util.ArrayList(1);
        io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration quarkusMediatorConfiguration1 = new io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration();
        // The channel name is appended to the list returned by getIncoming rather than passed to a
        // setter.
        java.util.List incoming = quarkusMediatorConfiguration1.getIncoming();
        incoming.add("kogito-usertaskinstances-events");
        Class[] parameterTypes = new Class[1];
        parameterTypes[0] = Class.forName("org.eclipse.microprofile.reactive.messaging.Message", true, Thread.currentThread().getContextClassLoader());
        quarkusMediatorConfiguration1.setParameterTypes(parameterTypes);
        // Enum constants are resolved by name with valueOf; a name missing from the enum throws
        // IllegalArgumentException, which the catch rethrows.
        quarkusMediatorConfiguration1.setShape(Shape.valueOf("SUBSCRIBER"));
        quarkusMediatorConfiguration1.setProduction(MediatorConfiguration.Production.valueOf("NONE"));
        // Messages carry UserTaskEvent payloads while the method parameter is Message, which
        // matches the MESSAGE consumption mode set below.
        quarkusMediatorConfiguration1.setIngestedPayloadType(Class.forName("org.kie.kogito.taskassigning.service.messaging.UserTaskEvent", true, Thread.currentThread().getContextClassLoader()));
        quarkusMediatorConfiguration1.setMethodName("onUserTaskEvent");
        quarkusMediatorConfiguration1.setConsumption(MediatorConfiguration.Consumption.valueOf("MESSAGE"));
        quarkusMediatorConfiguration1.setUseBuilderTypes(false);
        quarkusMediatorConfiguration1.setBlocking(false);
        // The invoker class name must match a class on the classpath exactly, suffix included; if
        // it cannot be found, startup fails through rethrow.
        Class invokerClass = Class.forName("org.kie.kogito.taskassigning.service.messaging.ReactiveMessagingEventConsumer_SmallRyeMessagingInvoker_onUserTaskEvent_4e8238a09160e5ab9f65b6aae53566861286fd07", true, Thread.currentThread().getContextClassLoader());
        quarkusMediatorConfiguration1.setInvokerClass(invokerClass);
        quarkusMediatorConfiguration1.setBlockingExecutionOrdered(false);
        quarkusMediatorConfiguration1.setBeanId("bd849704b03fcf0e696d7ff10e3abc36943df6a8");
        quarkusMediatorConfiguration1.setReturnType(Class.forName("java.util.concurrent.CompletionStage", true, Thread.currentThread().getContextClassLoader()));
        // With the MANUAL strategy, acknowledging each Message is left to the consuming method.
        quarkusMediatorConfiguration1.setAcknowledgment(Acknowledgment.Strategy.valueOf("MANUAL"));
        mediatorConfigurations.add(quarkusMediatorConfiguration1);
        // These three lists stay empty; the only mediator is the one built above.
        java.util.List workerConfigurations = new java.util.ArrayList();
        java.util.List emitterConfigurations = new java.util.ArrayList();
        java.util.List channelConfigurations = new java.util.ArrayList();
        context.putValue("proxykey109", recorder.createContext(mediatorConfigurations, workerConfigurations,
                emitterConfigurations, channelConfigurations));
        }
        catch (Throwable $ex) {
            throw rethrow($ex);
        }
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable>RuntimeException rethrow(Throwable x) throws T {
        throw (T)x;
    }
}
