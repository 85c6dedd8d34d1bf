package app.core;

/** The themes the launcher can be in; the first is the default. */
public enum ThemeState {
    SYSTEM, LIGHT, DARK
}
