package app.core;

/** The handler a suspended categorization call keeps. */
public interface Scroller {
}
