package app.core;

import java.util.ArrayList;
import java.util.List;

/** Holds the theme in force and tells the listeners when it changes from one theme to another. */
public final class ThemeBus {
    private final List<ThemeChangeListener> listeners = new ArrayList<>();

    private ThemeState current;

    public void register(ThemeChangeListener listener) {
        listeners.add(listener);
    }

    public ThemeState getCurrent() {
        return current;
    }

    /** null clears the bus; the next theme set after that is taken silently. */
    public void setCurrent(ThemeState theme) {
        ThemeState old = current;
        current = theme;
        if (old == null || theme == null || old == theme) return;
        ThemeChangeEvent event = new ThemeChangeEvent(theme, theme == ThemeManager.STATES[0]);
        for (ThemeChangeListener listener : listeners) listener.onThemeChanged(event);
    }
}
