package app.core;

/** A function of three arguments that builds and runs its body. */
public interface TriFunction {
    Object create(Object first, Object second, Object third);
}
