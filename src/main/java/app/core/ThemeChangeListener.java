package app.core;

/** Told of font changes (by the settings) and theme changes (by the theme bus). */
public interface ThemeChangeListener {
    void onFontChanged(int textScaleMillis, boolean themeReset);

    void onThemeChanged(ThemeChangeEvent event);
}
