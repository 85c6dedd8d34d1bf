package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.reflect.KClass;

/** Services registered under their type, one per type. */
public final class ServiceScope {
    private final Map<KClass<?>, Object> services = new ConcurrentHashMap<>();

    public <T> void register(Class<T> type, T service) {
        services.put(ClassReferences.forClass(type), service);
    }

    /** Koin's call form: qualifier and parameters would pick among several services of a type; with one per type callers pass null. */
    public Object resolve(KClass<?> type, Object qualifier, Object parameters) {
        Object service = services.get(type);
        if (service == null) {
            throw new IllegalStateException("No service registered for " + type);
        }
        return service;
    }
}
