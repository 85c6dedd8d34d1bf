package app.core;

public final class ThemeChangeEvent {
    public final ThemeState theme;

    /** True when the theme went back to the default one. */
    public final boolean reset;

    public ThemeChangeEvent(ThemeState theme, boolean reset) {
        this.theme = theme;
        this.reset = reset;
    }
}
