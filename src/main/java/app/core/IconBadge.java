/*
 * A marker interface for icon badges that declares no methods.
 */
package app.core;

public interface IconBadge {
}
