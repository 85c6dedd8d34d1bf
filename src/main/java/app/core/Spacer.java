package app.core;

/** The owner a suspended categorization call keeps. */
public interface Spacer {
}
