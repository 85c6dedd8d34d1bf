package app.core;

/** A key that can be matched against objects and ordered among keys. */
public interface KeyContract extends Comparable {
    boolean matchesObject(Object object);

    boolean sameKeyAs(Object object);
}
