package app.core

/** Resolves services from the app's root scope by their type. */
object ServiceLocator {
    inline fun <reified T : Any> resolve(): T =
        ServiceRegistry.getContainer().scopeRegistry.rootScope.resolve(T::class, null, null) as T
}
