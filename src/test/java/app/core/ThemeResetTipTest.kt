/*
 * Tests ThemeResetTip wired to a theme bus and manager, app settings, an event bus and the "tips"
 * preferences. A font change while the marker key is present resets the text screen and the theme,
 * and a theme change posts a THEME_RESET tip depending on how old the stored date is. isDue
 * compares that date with the current time and the settings state. Each test builds the tip
 * through tip(), which first subscribes to record the kinds that get posted.
 */
package app.core

import android.view.View
import dralalio.launcher.R
import dralalio.launcher.text.TextScreen
import dralalio.launcher.theming.ThemeProvider
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ThemeResetTipTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("tips", 0)
    private val bus = ThemeBus()
    private val manager = ThemeManager(bus)
    private val settings = AppSettings()
    private val events = EventBus()
    private val posts = mutableListOf<TipKind>()
    private var refreshes = 0
    private var resets = 0
    private val screen = TextScreen("TextScreen", object : View(app) {
        override fun invalidate() { refreshes++ }
    })
    private val date = "dralalio.launcher.key.SHOW_THEME_RESET_TIP_DATE"
    private val key = "dralalio.launcher.key.sbg36J6Xtn"
    /**
     * Writes a stored date that lies the given number of milliseconds before now.
     */
    private fun stored(ago: Long) = prefs.edit().putLong(date, System.currentTimeMillis() - ago).commit()
    private val day = 86_400_000L

    private fun tip(): ThemeResetTip {
        events.subscribe { kind, _ -> posts += kind }
        return ThemeResetTip(ThemeProvider(bus), screen, manager, ThemeId("custom"), { resets++ }, settings, events,
            DialogFactory(app), null, prefs, null, PrefsHolder(prefs))
    }

    private fun logged(text: String) = ShadowLog.getLogsForTag("DebugLog").any { it.msg.startsWith(text) }

    @Test
    fun fontChangeWithThemeResetResetsScreenAndTheme() {
        manager.select(ThemeState.DARK)
        prefs.edit().putString(key, "set").commit()
        tip()
        val before = System.currentTimeMillis()
        // With the marker key present, this change sets the screen mode to 2, invalidates the view
        // once, logs both steps, resets once and removes the key, stores the current time as the
        // date and posts THEME_RESET twice; the theme bus stays DARK.
        settings.fontChanged(1150, true)

        assertEquals(2, screen.mode)
        assertEquals(1, refreshes)
        assertTrue(logged("TextScreen: font_changed") && logged("theme_reset: custom"))
        assertEquals(ThemeState.DARK, bus.current)
        assertEquals(1, resets)
        assertFalse(prefs.contains(key))
        assertTrue(prefs.getLong(date, 0L) >= before)
        assertEquals(listOf(TipKind.THEME_RESET, TipKind.THEME_RESET), posts)
    }

    @Test
    fun resetRunsOnceAndOnlyWhenAllConditionsHold() {
        prefs.edit().putString(key, "set").commit()
        tip()
        // A change flagged false, or one made while the settings state is on, does not reset; the
        // two later calls together give a single reset.
        settings.fontChanged(1000, false)
        settings.state = AppSettings.State(true)
        settings.fontChanged(1000, true)
        assertEquals(0, resets)
        settings.state = AppSettings.State(false)
        repeat(2) { settings.fontChanged(1000, true) }
        assertEquals(1, resets)
    }

    @Test
    fun dueOnlyADayAfterTheStoredDateWhileSettingsAreOff() {
        val tip = tip()
        // With no stored date the tip is due; one minute short of a day it is not, exactly a day
        // makes it due again, the settings state on overrides that, and a null kind throws
        // IllegalArgumentException.
        assertTrue(tip.isDue(TipKind.THEME_RESET))
        stored(day - 60_000L)
        assertFalse(tip.isDue(TipKind.THEME_RESET))
        stored(day)
        assertTrue(tip.isDue(TipKind.THEME_RESET))
        settings.state = AppSettings.State(true)
        assertFalse(tip.isDue(TipKind.THEME_RESET))
        assertThrows(IllegalArgumentException::class.java) { tip.isDue(null) }

        val dialog = tip.createDialog(TipKind.THEME_RESET, null)
        assertEquals(app.getText(R.string.theme_reset_title), dialog.title)
        assertEquals(app.getText(R.string.button_learn_more), dialog.button)
        // The dialog's action and dismiss handlers both point back to this tip.
        assertTrue(dialog.icon != null && dialog.action.tip === tip && dialog.dismiss.tip === tip)
    }

    @Test
    fun themeResetAfterADayStoresZeroAndPostsAgain() {
        manager.select(ThemeState.DARK)
        tip()
        // With a date one minute old, the change to SYSTEM leaves a single post; after the date is
        // set two days back, the next change posts again and stores 0 as the date.
        stored(60_000L)
        manager.select(ThemeState.SYSTEM)
        assertEquals(1, posts.size)
        manager.select(ThemeState.LIGHT)
        stored(2 * day)
        manager.select(ThemeState.SYSTEM)
        assertEquals(0L, prefs.getLong(date, -1L))
        assertEquals(2, posts.size)
    }
}
