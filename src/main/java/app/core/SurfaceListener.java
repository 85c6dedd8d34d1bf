/*
 * Declares postSurfaceUpdate, a call that takes no arguments and returns nothing.
 */
package app.core;

public interface SurfaceListener {
    void postSurfaceUpdate();
}
