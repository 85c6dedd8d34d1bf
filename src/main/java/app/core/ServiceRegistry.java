package app.core;

/** Holds the app's one ServiceContainer, which LauncherActivity fills at start. */
public final class ServiceRegistry {
    private static final ServiceContainer CONTAINER = new ServiceContainer();

    private ServiceRegistry() {
    }

    public static ServiceContainer getContainer() {
        return CONTAINER;
    }
}
