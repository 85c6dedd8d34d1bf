/*
 * Exercises static platform helpers under Robolectric: date and duration formatting, locales,
 * audio focus, bitmap sizes, activity launching and developer-build overrides. Several helpers
 * read shared static state, BuildFlags.DEBUG and the cached CompatUtils.overrides, which the tests
 * change and the @After hook puts back. The launch test reads started intents, toasts and log
 * entries from Robolectric shadows. The override test writes a file into device-protected storage
 * and sets the build type and tags through ShadowBuild.
 */
package app.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityOptions;
import android.app.Application;
import android.content.*;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.*;
import android.view.View;
import dralalio.launcher.R;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class PlatformHelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs after every test because a debug flag or cached override left behind would change what
     * the next test's helpers return.
     */
    @After
    public void resetStatics() {
        BuildFlags.DEBUG = false;
        CompatUtils.overrides = null;
    }

    @Test
    public void formatsAndLocales() {
        TimeZone zone = TimeZone.getDefault();
        // Epoch zero is still 31 December 1969 in Honolulu local time, so expecting January 1970
        // shows that the month is not taken in the default zone; finally puts the old default back
        // for other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Honolulu"));
        try {
            assertEquals("January 1970", CompatUtils.formatYearMonth(0));
        } finally {
            TimeZone.setDefault(zone);
        }
        // With DEBUG off the duration comes out short ("3d") and only the first locale is
        // returned; the later assertions show that with DEBUG on the same calls give the long form
        // and the whole locale list.
        assertEquals("3d", CompatUtils.formatDurationDays(app, 3));
        Configuration config = new Configuration(app.getResources().getConfiguration());
        config.setLocales(LocaleList.forLanguageTags("fr-FR,de-DE"));
        Context french = app.createConfigurationContext(config);
        assertEquals(List.of(Locale.FRANCE), CompatUtils.getLocales(french));
        assertEquals("Latn", CompatUtils.likelyScript(Locale.ENGLISH));
        BuildFlags.DEBUG = true;
        assertEquals("3 days", CompatUtils.formatDurationDays(app, 3));
        assertEquals(List.of(Locale.FRANCE, Locale.GERMANY), CompatUtils.getLocales(french));
    }

    @Test
    public void audioBitmapsAndBundles() {
        AudioManager audio = LauncherCompat.getAudioManager(app);
        assertSame(app.getSystemService(AudioManager.class), audio);
        AudioFocusRequest request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setOnAudioFocusChangeListener(change -> { }).build();
        AudioFocusHolder holder = new AudioFocusHolder(request, null, 0);
        // The shadow manager records the request it is given, so the identity checks show that the
        // holder's own AudioFocusRequest object is used both to request and to abandon focus.
        assertEquals(AudioManager.AUDIOFOCUS_REQUEST_GRANTED, LauncherCompat.requestFocus(audio, holder));
        assertSame(request, shadowOf(audio).getLastAudioFocusRequest().audioFocusRequest);
        LauncherCompat.abandonFocus(audio, holder);
        assertSame(request, shadowOf(audio).getLastAbandonedAudioFocusRequest());
        // 100×50 pixels at two bytes each in RGB_565 is 10,000 bytes, which must equal
        // getAllocationByteCount; once the bitmap is recycled the helper throws
        // IllegalStateException instead of returning a size.
        Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.RGB_565);
        assertEquals(bitmap.getAllocationByteCount(), LauncherCompat.getBitmapByteCount(bitmap));
        bitmap.recycle();
        assertThrows(IllegalStateException.class, () -> LauncherCompat.getBitmapByteCount(bitmap));
        ActivityOptions options = ActivityOptions.makeCustomAnimation(app, 1, 2);
        // Only the key sets of the two bundles are compared, not their values.
        assertEquals(options.toBundle().keySet(), LauncherCompat.toBundleCompat(options).keySet());
    }

    @Test
    public void launchScalesUpFromCentredSquareOrToastsFailure() {
        // The view is measured at 120×80, and the launch animation starts from a square as wide as
        // the shorter side, centred: startX is (120 − 80) / 2 = 20 and the width is 80.
        View view = new View(app);
        view.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        LauncherCompat.launchActivityWithAnimation(new Intent(Intent.ACTION_VIEW), app, view);
        ShadowActivity.IntentForResult started = shadowOf(app).getNextStartedActivityForResult();
        // Starting from an application context needs FLAG_ACTIVITY_NEW_TASK; the helper adds it
        // but leaves CLEAR_TASK unset.
        assertTrue((started.intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(0, started.intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertEquals(20, started.options.getInt("android:activity.animStartX"));
        assertEquals(80, started.options.getInt("android:activity.animWidth"));

        // With checkActivities on, Robolectric fails startActivity for an intent that no activity
        // resolves, and the helper turns that failure into the app-not-available toast.
        shadowOf(app).checkActivities(true);
        LauncherCompat.launchActivityWithAnimation(new Intent("dralalio.launcher.MISSING"), app, null);
        assertEquals(app.getString(R.string.error_app_not_available), ShadowToast.getTextOfLatestToast());
        // A context whose startActivity throws SecurityException leads to the generic error toast;
        // each of the two failures is logged once under ErrorReporter.TAG, which gives the count
        // of two.
        Context refusing = new ContextWrapper(app) {
            @Override
            public void startActivity(Intent intent, Bundle options) {
                throw new SecurityException("denied");
            }
        };
        LauncherCompat.launchActivityWithAnimation(new Intent(Intent.ACTION_VIEW), refusing, null);
        assertEquals(app.getString(R.string.error_unknown), ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowLog.getLogsForTag(ErrorReporter.TAG).size());
    }

    @Test
    public void overridesOnDevBuildsParsedPerPackageAndCached() throws Exception {
        File file = new File(app.createDeviceProtectedStorageContext().getDir("phenotype_hermetic", 0), "overrides.txt");
        // Each line holds a package, a flag and a value, with %20 decoded to a space; the value
        // takes the rest of the line ("two words"), a two-token line is dropped, and a later line
        // for the same package and flag replaces the earlier one, so flag_b ends up as "later".
        Files.write(file.toPath(), List.of("dralalio.launcher flag%20a one%20value", "dralalio.launcher flag_b first",
                "other.app flag_b two words", "short line", "dralalio.launcher flag_b later"));
        // Neither a user build with dev-keys nor an eng build with release-keys loads the file;
        // only the userdebug build with dev-keys below does, and the cache is cleared between
        // tries so each call looks again.
        ShadowBuild.setType("user");
        ShadowBuild.setTags("dev-keys");
        assertSame(AbsentValue.ABSENT, CompatUtils.loadOverrides(app));
        CompatUtils.overrides = null;
        ShadowBuild.setType("eng");
        ShadowBuild.setTags("release-keys");
        assertSame(AbsentValue.ABSENT, CompatUtils.loadOverrides(app));
        CompatUtils.overrides = null;
        ShadowBuild.setType("userdebug");
        ShadowBuild.setTags("dev-keys");
        MaybeValue loaded = CompatUtils.loadOverrides(app);
        Map packages = ((OverrideMap) loaded.get()).packages;
        assertEquals(2, packages.size());
        assertEquals(Map.of("flag a", "one value", "flag_b", "later"), packages.get("dralalio.launcher"));
        assertEquals(Map.of("flag_b", "two words"), packages.get("other.app"));
        // After the file is deleted the same object still comes back, which shows the result is
        // kept in the static field and the file is not read again.
        file.delete();
        assertSame(loaded, CompatUtils.loadOverrides(app));
    }
}
