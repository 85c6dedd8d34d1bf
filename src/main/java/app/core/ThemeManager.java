package app.core;

/** Keeps the selected theme and puts it on the bus. */
public final class ThemeManager {
    public static final ThemeState[] STATES = ThemeState.values();

    public final ThemeBus bus;

    private ThemeState current = STATES[0];

    public ThemeManager(ThemeBus bus) {
        this.bus = bus;
    }

    public ThemeState current() {
        return current;
    }

    public void select(ThemeState theme) {
        current = theme;
        bus.setCurrent(theme);
    }
}
