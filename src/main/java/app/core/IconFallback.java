/*
 * An empty interface marking an icon fallback, with no members.
 */
package app.core;

public interface IconFallback {
}
