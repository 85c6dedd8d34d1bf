package app.core;

/** A child a job cancels with itself. */
public interface CancellableQuery {
}
