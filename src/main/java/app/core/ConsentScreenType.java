package app.core;

/** Kind of a screen tile. */
public enum ConsentScreenType {
    NOTICE
}
