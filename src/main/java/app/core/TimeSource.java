/*
 * Supplies the current time in milliseconds; SYSTEM reads System.currentTimeMillis.
 */
package app.core;

public interface TimeSource {
    TimeSource SYSTEM = System::currentTimeMillis;

    long nowMillis();
}
