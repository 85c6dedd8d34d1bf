/*
 * A handle whose release call gives up what it holds.
 */
package app.core;

public interface ReleaseHandle {
    void release();
}
