package dralalio.launcher.theming;

import app.core.ThemeBus;
import app.core.ThemeScope;

/** The scope theme-aware parts are made in, with the bus that carries theme changes. */
public class ThemeProvider implements ThemeScope {
    public final ThemeBus themeBus;

    public ThemeProvider(ThemeBus themeBus) {
        this.themeBus = themeBus;
    }
}
