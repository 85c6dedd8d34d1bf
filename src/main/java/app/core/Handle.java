package app.core;

/** The link a job keeps to a registered child. */
public interface Handle {
}
