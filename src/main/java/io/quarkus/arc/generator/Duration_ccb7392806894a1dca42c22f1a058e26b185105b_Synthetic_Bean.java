/*
 * Defines a synthetic CDI bean of type java.time.Duration whose instances come from
 * ConfigBeanCreator. The constructor fixes the type set, two qualifiers and a one-entry parameter
 * map. create hands that map and the creational context to ConfigBeanCreator, and
 * get(CreationalContext) wraps create and links the result to a parent context when dependents
 * exist. Two beans are equal when their identifiers match.
 */
package io.quarkus.arc.generator;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;
import io.quarkus.arc.runtime.ConfigBeanCreator;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;

import org.eclipse.microprofile.config.inject.ConfigProperty_Shared_AnnotationLiteral;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class Duration_ccb7392806894a1dca42c22f1a058e26b185105b_Synthetic_Bean implements
        InjectableBean, Supplier {

    private final Set types;

    private final Set qualifiers;

    private final Map params;

    public Duration_ccb7392806894a1dca42c22f1a058e26b185105b_Synthetic_Bean() {
        try {
            // Loads Duration through the thread's context class loader without initializing it; a
            // lookup failure goes to the catch below.
            types = Sets.of(Class.forName("java.time.Duration", false, Thread.currentThread().getContextClassLoader()));
            qualifiers = Sets
                    .of(new ConfigProperty_Shared_AnnotationLiteral("org.eclipse.microprofile.config.configproperty.unconfigureddvalue", ""),
                    Any.Literal.INSTANCE);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("requiredType", "java.time.Duration");
            this.params = params;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public String getIdentifier() {
        return "ccb7392806894a1dca42c22f1a058e26b185105b";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public Duration create(CreationalContext creationalContext) {
        Map params = this.params;
        // The map holds only the requiredType entry set in the constructor; the result is cast to
        // Duration, so any other returned type fails with ClassCastException.
        return (Duration) new ConfigBeanCreator()
                .create(creationalContext, params);
    }

    @Override
    public Duration get(CreationalContext creationalContext) {
        Duration instance = create(creationalContext);
        // The cast needs the container's CreationalContextImpl; another implementation fails here.
        // This bean and the instance go to the parent context only when the context already holds
        // dependent instances.
        if (((CreationalContextImpl) creationalContext).hasDependentInstances()) {
            CreationalContextImpl.addDependencyToParent(this, instance, creationalContext);
        }
        return instance;
    }

    @Override
    public Set getTypes() {
        return types;
    }

    @Override
    public Set getQualifiers() {
        return qualifiers;
    }

    @Override
    public Class getBeanClass() {
        return Duration.class;
    }

    @Override
    public io.quarkus.arc.InjectableBean.Kind getKind() {
        return Kind.SYNTHETIC;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object == null) {
            return false;
        } else if (object instanceof InjectableBean) {
            // Any InjectableBean with the same identifier string counts as equal, whatever its
            // class.
            return getIdentifier().equals(((InjectableBean<?>) object).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return -1657953115;
    }

    // The caller infers T as unchecked, so a checked Throwable passes through undeclared and
    // unwrapped; the return type only lets callers write throw rethrow(e).
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

}
