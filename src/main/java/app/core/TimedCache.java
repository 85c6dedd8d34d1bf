/*
 * Record whose one component is a TimeSource; it declares nothing else.
 */
package app.core;

public record TimedCache(TimeSource timeSource) {
}
