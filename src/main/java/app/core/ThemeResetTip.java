/*
 * Decides when a theme-reset tip is due and builds its dialog. Construction registers the tip with
 * the theme bus, attaches it to settings and posts a THEME_RESET event. saveResetDate stores the
 * tip date and posts again. A font change flagged as a reset, with the stored string key present,
 * switches the text screen to mode 2, reselects the current theme, runs the resetter, clears the
 * key and stores the current time.
 */
package app.core;

import android.content.SharedPreferences;

import dralalio.launcher.R;
import dralalio.launcher.text.TextScreen;
import dralalio.launcher.theming.ThemeProvider;

public final class ThemeResetTip implements LifecycleListener, ThemeChangeListener, TipProvider {

	public final TipHost host;

	public final ThemeManager themeManager;

	public final ThemeId themeId;

	public final Resetter resetter;

	public final SettingsHolder settings;

	public final EventBus eventBus;

	public final DialogFactory dialogs;

	public final RenderTarget owner;

	public final SharedPreferences prefs;

	public final TipStore tipStore;

	public final PrefsHolder prefsHolder;

	public boolean handled;

	public ThemeResetTip(ThemeScope scope, TipHost host, ThemeManager themeManager, ThemeId themeId, Resetter resetter, SettingsHolder settings, EventBus eventBus, DialogFactory dialogs, RenderTarget owner, SharedPreferences prefs, TipStore tipStore, PrefsHolder prefsHolder) {
		this.host = host;
		this.themeManager = themeManager;
		this.themeId = themeId;
		this.resetter = resetter;
		this.settings = settings;
		this.eventBus = eventBus;
		this.dialogs = dialogs;
		this.owner = owner;
		this.prefs = prefs;
		this.tipStore = tipStore;
		this.prefsHolder = prefsHolder;
		((ThemeProvider) scope).themeBus.register(this);
		AudioUtils.attach(settings, this);
		eventBus.post(TipKind.THEME_RESET, this);
	}

	@Override
	public boolean isDue(TipKind kind) {
		if (kind != TipKind.THEME_RESET) {
			throw new IllegalArgumentException("Failed requirement.");
		}
		// Due when 86400000 ms (one day) has passed since the stored date, as
		// TimeUtils.elapsedAtLeast checks it, and the settings state is not enabled; a missing
		// date reads as 0.
		return TimeUtils.elapsedAtLeast(prefs.getLong("dralalio.launcher.key.SHOW_THEME_RESET_TIP_DATE", 0L), 86400000L) && !((AppSettings) settings).getState().enabled;
	}

	@Override
	public TipDialog createDialog(TipKind kind, DialogHost host) {
		if (kind != TipKind.THEME_RESET) {
			throw new IllegalArgumentException("Failed requirement.");
		}
		// The dialog pairs a learn-more action with a dismiss action, both bound to this tip.
		return DialogFactory.create(dialogs, host, R.string.theme_reset_title, null, R.string.button_learn_more, R.drawable.ic_ip_act_replay, new LearnMoreAction(this, 0), new DismissAction(8, this), 212);
	}

	@Override
	public void onFontChanged(int textScaleMillis, boolean themeReset) {
		SharedPreferences prefs = prefsHolder.prefs;
		// All four must hold: handled is false, a reset was signalled, the stored string key is
		// present, and the settings state is not enabled.
		if (!handled && themeReset && prefs.getString("dralalio.launcher.key.sbg36J6Xtn", null) != null && !((AppSettings) settings).getState().enabled) {
			TextScreen screen = (TextScreen) host;
			screen.setMode(2);
			CommonHelpers.logEvent(screen.tag, "font_changed");
			screen.refresh();

			ThemeManager manager = themeManager;
			ThemeBus bus = manager.bus;
			ThemeState state = ThemeManager.STATES[0];
			// The current theme is cleared on the bus before the manager selects its current theme
			// again.
			bus.setCurrent(null);
			manager.select(manager.current());
			Analytics.logReset(themeId, null);
			resetter.run();

			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("dralalio.launcher.key.sbg36J6Xtn", null);
			editor.apply();
			// Storing the current time restarts the one-day wait that isDue checks.
			saveResetDate(true);
		}
	}

	@Override
	public void onThemeChanged(ThemeChangeEvent event) {
		// Only a reset event that arrives after the wait has elapsed resets the date to 0.
		if (event.reset && TimeUtils.elapsedAtLeast(prefs.getLong("dralalio.launcher.key.SHOW_THEME_RESET_TIP_DATE", 0L), 86400000L)) {
			saveResetDate(false);
		}
	}

	public void saveResetDate(boolean show) {
		long date = show ? System.currentTimeMillis() : 0L;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("dralalio.launcher.key.SHOW_THEME_RESET_TIP_DATE", date);
		editor.apply();
		eventBus.post(TipKind.THEME_RESET, this);
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onDestroy() {
	}
}
