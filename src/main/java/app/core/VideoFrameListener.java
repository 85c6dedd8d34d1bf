/*
 * Two no-argument callbacks, release and resetState, that implementers supply.
 */
package app.core;

public interface VideoFrameListener {
    void release();

    void resetState();
}
