/*
 * Describes three fault-tolerant bean methods as FaultToleranceMethod objects and hands them to
 * SmallRyeFaultToleranceRecorder at startup. deploy records the build step name on the context and
 * then calls deploy_0. deploy_0 fills each object field by field: the bean and declaring class, a
 * MethodDescriptor with name, parameter types and return type, annotation literals for the
 * annotations in use, and null for the rest. The recorder receives the finished list in one
 * createFaultToleranceOperation call, then an empty set of circuit breaker names. Any failure,
 * such as a class that cannot be loaded, leaves through the catch block as an unchecked throw.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.time.temporal.ChronoUnit;

public class SmallRyeFaultToleranceProcessor$validateFaultToleranceAnnotations164456422 implements StartupTask {
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeFaultToleranceProcessor.validateFaultToleranceAnnotations");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {
        try {
        // Both recorder calls at the end of this method go to this one instance.
        io.quarkus.smallrye.faulttolerance.runtime.SmallRyeFaultToleranceRecorder recorderInstance0 = new io.quarkus.smallrye.faulttolerance.runtime.SmallRyeFaultToleranceRecorder();
        // The capacity of 3 matches the three methods appended below, so the list never has to
        // grow.
        java.util.List list1 = new java.util.ArrayList(3);
        io.smallrye.faulttolerance.autoconfig.FaultToleranceMethod faultToleranceMethod1 = new io.smallrye.faulttolerance.autoconfig.FaultToleranceMethod();
        // The class is loaded with initialize=true through the thread's context class loader, so
        // its static initializer runs here. A missing class throws ClassNotFoundException, which
        // the catch turns into an unchecked throw.
        faultToleranceMethod1.beanClass = Class.forName("org.kie.kogito.taskassigning.service.UserServiceConnectorDelegate", true, Thread.currentThread().getContextClassLoader());
        io.smallrye.faulttolerance.autoconfig.MethodDescriptor methodDescriptor1 = new io.smallrye.faulttolerance.autoconfig.MethodDescriptor();
        methodDescriptor1.declaringClass = Class.forName("org.kie.kogito.taskassigning.service.UserServiceConnectorDelegate", true, Thread.currentThread().getContextClassLoader());
        methodDescriptor1.name = "findUser";
        // The name, the parameter types (a single String here) and the return type User must match
        // findUser's declared signature exactly.
        Class[] classArray1 = new Class[1];
        classArray1[0] = Class.forName("java.lang.String", true, Thread.currentThread().getContextClassLoader());
        methodDescriptor1.parameterTypes = classArray1;
        methodDescriptor1.returnType = Class.forName("org.kie.kogito.taskassigning.user.service.User", true, Thread.currentThread().getContextClassLoader());
        faultToleranceMethod1.method = methodDescriptor1;
        // Annotations not used on this method are set to null explicitly; only retry gets a value
        // for findUser.
        faultToleranceMethod1.asynchronous = null;
        faultToleranceMethod1.bulkhead = null;
        faultToleranceMethod1.circuitBreaker = null;
        faultToleranceMethod1.fallback = null;
        // The empty array and the three ChronoUnit values below are arguments to the Retry literal
        // built further down; for this method all three units are MILLIS.
        Class[] classArray2 = new Class[0];
        java.time.temporal.ChronoUnit chronoUnit1 = ChronoUnit.MILLIS;
        java.time.temporal.ChronoUnit chronoUnit2 = ChronoUnit.MILLIS;
        java.time.temporal.ChronoUnit chronoUnit3 = ChronoUnit.MILLIS;
        Class[] classArray3 = new Class[1];
        ClassLoader classLoader1 = Thread.currentThread().getContextClassLoader();
        // Unlike the other lookups, Exception is loaded with initialize=false through
        // classLoader1, which is captured once here and reused for the other two methods' Retry
        // literals.
        classArray3[0] = Class.forName("java.lang.Exception", false, classLoader1);
        // The retry settings are fixed positional constants: 1000L, 200L, 180000L and 10 sit
        // between the units, and the one-element Exception array comes last. Changing a setting
        // means editing the matching argument position.
        faultToleranceMethod1.retry = new org.eclipse.microprofile.faulttolerance.Retry_Proxy_AnnotationLiteral(classArray2, 1000L, chronoUnit1, chronoUnit2, 200L, chronoUnit3, 180000L, 10, classArray3);
        faultToleranceMethod1.timeout = null;
        faultToleranceMethod1.applyFaultTolerance = null;
        faultToleranceMethod1.circuitBreakerName = null;
        faultToleranceMethod1.customBackoff = null;
        faultToleranceMethod1.exponentialBackoff = null;
        faultToleranceMethod1.fibonacciBackoff = null;
        faultToleranceMethod1.blocking = null;
        faultToleranceMethod1.nonBlocking = null;
        // This set names the annotations placed on the method itself; for findUser that is Retry
        // alone, matching the single non-null literal above.
        java.util.Set set1 = new java.util.HashSet();
        Class class1 = Class.forName("org.eclipse.microprofile.faulttolerance.Retry", true, Thread.currentThread().getContextClassLoader());
        set1.add(class1);
        faultToleranceMethod1.annotationsPresentDirectly = set1;
        list1.add(faultToleranceMethod1);
        io.smallrye.faulttolerance.autoconfig.FaultToleranceMethod faultToleranceMethod2 = new io.smallrye.faulttolerance.autoconfig.FaultToleranceMethod();
        faultToleranceMethod2.beanClass = Class.forName("org.kie.kogito.taskassigning.service.SolutionDataLoader", true, Thread.currentThread().getContextClassLoader());
        io.smallrye.faulttolerance.autoconfig.MethodDescriptor methodDescriptor2 = new io.smallrye.faulttolerance.autoconfig.MethodDescriptor();
        methodDescriptor2.declaringClass = Class.forName("org.kie.kogito.taskassigning.service.SolutionDataLoader", true, Thread.currentThread().getContextClassLoader());
        methodDescriptor2.name = "loadSolutionData";
        Class[] classArray4 = new Class[3];
        // Primitive parameter types use boolean.class and int.class directly, because
        // Class.forName cannot load primitives by name.
        classArray4[0] = boolean.class;
        classArray4[1] = boolean.class;
        classArray4[2] = int.class;
        methodDescriptor2.parameterTypes = classArray4;
        methodDescriptor2.returnType = Class.forName("java.util.concurrent.CompletionStage", true, Thread.currentThread().getContextClassLoader());
        faultToleranceMethod2.method = methodDescriptor2;
        // Unlike findUser, loadSolutionData gets an Asynchronous literal and returns
        // CompletionStage.
        faultToleranceMethod2.asynchronous = new org.eclipse.microprofile.faulttolerance.Asynchronous_Proxy_AnnotationLiteral();
        faultToleranceMethod2.bulkhead = null;
        faultToleranceMethod2.circuitBreaker = null;
        faultToleranceMethod2.fallback = null;
        Class[] classArray5 = new Class[0];
        java.time.temporal.ChronoUnit chronoUnit4 = ChronoUnit.MILLIS;
        // Here the second unit is MINUTES rather than MILLIS, so the argument tied to that unit is
        // scaled differently from findUser's Retry. The literal also passes 2000L, 200L, 15L and
        // -1.
        java.time.temporal.ChronoUnit chronoUnit5 = ChronoUnit.MINUTES;
        java.time.temporal.ChronoUnit chronoUnit6 = ChronoUnit.MILLIS;
        Class[] classArray6 = new Class[1];
        classArray6[0] = Class.forName("java.lang.Exception", false, classLoader1);
        faultToleranceMethod2.retry = new org.eclipse.microprofile.faulttolerance.Retry_Proxy_AnnotationLiteral(classArray5, 2000L, chronoUnit4, chronoUnit5, 200L, chronoUnit6, 15L, -1, classArray6);
        java.time.temporal.ChronoUnit chronoUnit7 = ChronoUnit.MINUTES;
        // The Timeout literal pairs ChronoUnit.MINUTES with 10L.
        faultToleranceMethod2.timeout = new org.eclipse.microprofile.faulttolerance.Timeout_Proxy_AnnotationLiteral(chronoUnit7, 10L);
        faultToleranceMethod2.applyFaultTolerance = null;
        faultToleranceMethod2.circuitBreakerName = null;
        faultToleranceMethod2.customBackoff = null;
        faultToleranceMethod2.exponentialBackoff = null;
        faultToleranceMethod2.fibonacciBackoff = null;
        faultToleranceMethod2.blocking = null;
        faultToleranceMethod2.nonBlocking = null;
        // Three annotations are recorded: Timeout, Asynchronous and Retry. They match the three
        // non-null literals, and HashSet order does not matter.
        java.util.Set set2 = new java.util.HashSet();
        Class class2 = Class.forName("org.eclipse.microprofile.faulttolerance.Timeout", true, Thread.currentThread().getContextClassLoader());
        set2.add(class2);
        Class class3 = Class.forName("org.eclipse.microprofile.faulttolerance.Asynchronous", true, Thread.currentThread().getContextClassLoader());
        set2.add(class3);
        Class class4 = Class.forName("org.eclipse.microprofile.faulttolerance.Retry", true, Thread.currentThread().getContextClassLoader());
        set2.add(class4);
        faultToleranceMethod2.annotationsPresentDirectly = set2;
        list1.add(faultToleranceMethod2);
        io.smallrye.faulttolerance.autoconfig.FaultToleranceMethod faultToleranceMethod3 = new io.smallrye.faulttolerance.autoconfig.FaultToleranceMethod();
        faultToleranceMethod3.beanClass = Class.forName("org.kie.kogito.taskassigning.service.UserServiceAdapter", true, Thread.currentThread().getContextClassLoader());
        io.smallrye.faulttolerance.autoconfig.MethodDescriptor methodDescriptor3 = new io.smallrye.faulttolerance.autoconfig.MethodDescriptor();
        methodDescriptor3.declaringClass = Class.forName("org.kie.kogito.taskassigning.service.UserServiceAdapter", true, Thread.currentThread().getContextClassLoader());
        methodDescriptor3.name = "loadUsersData";
        // loadUsersData takes no parameters, so the descriptor gets a zero-length array, not null.
        Class[] classArray7 = new Class[0];
        methodDescriptor3.parameterTypes = classArray7;
        methodDescriptor3.returnType = Class.forName("java.util.concurrent.CompletionStage", true, Thread.currentThread().getContextClassLoader());
        faultToleranceMethod3.method = methodDescriptor3;
        faultToleranceMethod3.asynchronous = new org.eclipse.microprofile.faulttolerance.Asynchronous_Proxy_AnnotationLiteral();
        faultToleranceMethod3.bulkhead = null;
        faultToleranceMethod3.circuitBreaker = null;
        faultToleranceMethod3.fallback = null;
        Class[] classArray8 = new Class[0];
        java.time.temporal.ChronoUnit chronoUnit8 = ChronoUnit.MILLIS;
        java.time.temporal.ChronoUnit chronoUnit9 = ChronoUnit.MINUTES;
        java.time.temporal.ChronoUnit chronoUnit10 = ChronoUnit.MILLIS;
        Class[] classArray9 = new Class[1];
        classArray9[0] = Class.forName("java.lang.Exception", false, classLoader1);
        // This has the same shape as loadSolutionData's Retry, except that 5L stands in place of
        // 15L.
        faultToleranceMethod3.retry = new org.eclipse.microprofile.faulttolerance.Retry_Proxy_AnnotationLiteral(classArray8, 2000L, chronoUnit8, chronoUnit9, 200L, chronoUnit10, 5L, -1, classArray9);
        java.time.temporal.ChronoUnit chronoUnit11 = ChronoUnit.MINUTES;
        faultToleranceMethod3.timeout = new org.eclipse.microprofile.faulttolerance.Timeout_Proxy_AnnotationLiteral(chronoUnit11, 10L);
        faultToleranceMethod3.applyFaultTolerance = null;
        faultToleranceMethod3.circuitBreakerName = null;
        faultToleranceMethod3.customBackoff = null;
        faultToleranceMethod3.exponentialBackoff = null;
        faultToleranceMethod3.fibonacciBackoff = null;
        faultToleranceMethod3.blocking = null;
        faultToleranceMethod3.nonBlocking = null;
        java.util.Set set3 = new java.util.HashSet();
        Class class5 = Class.forName("org.eclipse.microprofile.faulttolerance.Timeout", true, Thread.currentThread().getContextClassLoader());
        set3.add(class5);
        Class class6 = Class.forName("org.eclipse.microprofile.faulttolerance.Asynchronous", true, Thread.currentThread().getContextClassLoader());
        set3.add(class6);
        Class class7 = Class.forName("org.eclipse.microprofile.faulttolerance.Retry", true, Thread.currentThread().getContextClassLoader());
        set3.add(class7);
        faultToleranceMethod3.annotationsPresentDirectly = set3;
        list1.add(faultToleranceMethod3);
        // The list must be complete before this call; a method added afterwards would not reach
        // the recorder through it.
        recorderInstance0.createFaultToleranceOperation(list1);
        // The set passed here is empty, which is consistent with every circuitBreakerName above
        // being null and no circuitBreaker literal being set.
        recorderInstance0.initExistingCircuitBreakerNames(new java.util.LinkedHashSet());
        }
        catch (Throwable $ex) {
            // rethrow never returns normally. Its RuntimeException return type only lets this line
            // be written as a throw statement, so Java's flow analysis accepts that the method
            // ends here.
            throw rethrow($ex);
        }
    }

    /**
     * Returns a fresh zero-length array on each call; deploy passes it to deploy_0 as args.
     */
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable>RuntimeException rethrow(Throwable x) throws T {
        throw (T)x;
    }
}
