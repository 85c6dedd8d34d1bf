package app.core;

import java.util.ArrayList;
import java.util.List;

/** Settings that tell their listeners of font changes. */
public class SettingsHolder {
    private final List<ThemeChangeListener> listeners = new ArrayList<>();

    public void addListener(ThemeChangeListener listener) {
        listeners.add(listener);
    }

    /** themeReset is true when the change put the theme back to its default. */
    public void fontChanged(int textScaleMillis, boolean themeReset) {
        for (ThemeChangeListener listener : listeners) listener.onFontChanged(textScaleMillis, themeReset);
    }
}
