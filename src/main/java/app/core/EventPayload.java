/*
 * A marker interface with no members; EventData implements it.
 */
package app.core;

public interface EventPayload {
}
