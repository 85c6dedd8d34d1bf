package app.core;

/** The app's services by scope; the root scope lives as long as the process. */
public final class ServiceContainer {
    public final Scopes scopeRegistry = new Scopes();

    public static final class Scopes {
        public final ServiceScope rootScope = new ServiceScope();
    }
}
