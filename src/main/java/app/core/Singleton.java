/*
 * Exposes a shared INSTANCE, created when the class initializes; the class holds no state.
 */
package app.core;

public final class Singleton {

    public static final Singleton INSTANCE = new Singleton();


}
