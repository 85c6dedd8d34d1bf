package app.core;

/** A request for one icon. */
public interface IconRequest {
}
