/*
 * Defines a synthetic CDI bean of type java.net.URL, built by ConfigBeanCreator from a parameter
 * map that names the required type. The constructor sets the type set, the ConfigProperty and Any
 * qualifiers and the map once. create delegates to ConfigBeanCreator, and get(CreationalContext)
 * calls create and then registers the instance with the parent context when the context has
 * dependents. Equality rests only on the identifier string.
 */
package io.quarkus.arc.generator;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;
import io.quarkus.arc.runtime.ConfigBeanCreator;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;

import org.eclipse.microprofile.config.inject.ConfigProperty_Shared_AnnotationLiteral;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class URL_e0477f1e73abe9ab2497e41b533e037705f6110f_Synthetic_Bean implements
        InjectableBean, Supplier {

    private final Set types;

    private final Set qualifiers;

    private final Map params;

    public URL_e0477f1e73abe9ab2497e41b533e037705f6110f_Synthetic_Bean() {
        try {
            // Passing false means URL is looked up in the context class loader but not
            // initialized; a failure is caught below.
            types = Sets.of(Class.forName("java.net.URL", false, Thread.currentThread().getContextClassLoader()));
            qualifiers = Sets
                    .of(new ConfigProperty_Shared_AnnotationLiteral("org.eclipse.microprofile.config.configproperty.unconfigureddvalue", ""),
                    Any.Literal.INSTANCE);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("requiredType", "java.net.URL");
            this.params = params;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public String getIdentifier() {
        return "e0477f1e73abe9ab2497e41b533e037705f6110f";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public URL create(CreationalContext creationalContext) {
        Map params = this.params;
        // ConfigBeanCreator receives the shared params map, whose only entry is requiredType; the
        // cast to URL fails with ClassCastException if another type comes back.
        return (URL) new ConfigBeanCreator()
                .create(creationalContext, params);
    }

    @Override
    public URL get(CreationalContext creationalContext) {
        URL instance = create(creationalContext);
        // Requires a CreationalContextImpl; with no dependent instances the result is returned
        // without touching the parent context.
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
        return URL.class;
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
            // Equal to any InjectableBean whose getIdentifier returns the same string.
            return getIdentifier().equals(((InjectableBean<?>) object).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return -861654079;
    }

    // Lets the constructor rethrow a checked Throwable unchanged; T is inferred as unchecked, so
    // nothing needs declaring.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

}
