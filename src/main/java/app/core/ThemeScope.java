package app.core;

/** What theme-aware parts are made in (a ThemeProvider at runtime). */
public interface ThemeScope {
}
