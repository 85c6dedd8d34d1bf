package app.core;

/**
 * The scope a SessionRecord belongs to.
 */
public interface ParentScope2 {
}
