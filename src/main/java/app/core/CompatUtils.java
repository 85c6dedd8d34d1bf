/*
 * Collects static helpers that call newer Android platform and ICU APIs directly, plus fallbacks
 * for dates, durations and locales chosen by SDK level or BuildFlags.DEBUG. Most methods are
 * one-line pass-throughs that keep no state of their own. The exception is loadOverrides. On eng
 * or userdebug builds signed with dev or test keys, it parses an overrides file from
 * device-protected storage into a map of packages to flags. It caches the outcome in the volatile
 * overrides field, so only calls before the first successful one touch disk.
 */
package app.core;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.res.Configuration;
import android.icu.text.DateFormat;
import android.icu.text.DecimalFormatSymbols;
import android.icu.text.DisplayContext;
import android.icu.text.MeasureFormat;
import android.icu.util.Measure;
import android.icu.util.MeasureUnit;
import android.icu.util.TimeZone;
import android.icu.util.ULocale;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.LocaleList;
import android.os.StrictMode;
import android.os.UserManager;
import android.text.Html;
import android.text.Spanned;
import android.text.format.DateUtils;

import dralalio.launcher.R;

import java.util.stream.IntStream;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

public abstract class CompatUtils {
    public static boolean isUserUnlocked2(Context context) {
        return context.getSystemService(UserManager.class).isUserUnlocked();
    }

    public static void clearRemoteInputHistory(Notification.Builder builder) {
        builder.setRemoteInputHistory((CharSequence[]) null);
    }

    public static boolean isDeviceProtectedStorage(Context context) {
        return context.isDeviceProtectedStorage();
    }

    public static Context createDeviceProtectedStorageContext(Context context) {
        return context.createDeviceProtectedStorageContext();
    }

    public static String[] getTriggeredAuthorities(JobParameters parameters) {
        return parameters.getTriggeredContentAuthorities();
    }

    public static File getDataDirectory(Context context) {
        return context.getDataDir();
    }

    public static String formatYearMonth(long millisSinceEpoch) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale = Locale.getDefault();
            AtomicReference unusedReference = DateFormatCache.REFERENCE;
            // On N and later, formats with the ICU skeleton yMMMM in UTC, so the month and year do
            // not shift with the device time zone; for example 0 ms gives January 1970 in an
            // English locale.
            DateFormat format = DateFormat.getInstanceForSkeleton("yMMMM", locale);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Requests the capitalization ICU uses for text shown on its own rather than inside a
            // sentence.
            format.setContext(DisplayContext.CAPITALIZATION_FOR_STANDALONE);
            return format.format(new Date(millisSinceEpoch));
        }
        // Older releases fall back to DateUtils with the year shown, the day of month suppressed
        // and UTC, matching the time zone of the ICU path.
        return DateUtils.formatDateTime(null, millisSinceEpoch, DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_UTC);
    }

    public static final int getWallpaperId(WallpaperManager wallpaperManager) {
        // Outside debug builds the wallpaper id is never queried and -1 is returned.
        if (!BuildFlags.DEBUG) {
            return -1;
        }
        try {
            return wallpaperManager.getWallpaperId(WallpaperManager.FLAG_SYSTEM);
        } catch (NullPointerException e) {
            ErrorReporter.report(e);
            return -1;
        }
    }

    public static final void registerDefaultNetworkCallback(ConnectivityManager connectivityManager, ConnectivityManager.NetworkCallback callback) {
        connectivityManager.registerDefaultNetworkCallback(callback);
    }

    public static final String formatDurationDays(Context context, int days) {
        if (BuildFlags.DEBUG) {
            Configuration configuration = context.getResources().getConfiguration();
            // Uses the first configured locale with wide unit names, so 3 becomes a phrase like 3
            // days in English.
            MeasureFormat measureFormat = MeasureFormat.getInstance(BuildFlags.DEBUG ? configuration.getLocales().get(0) : configuration.locale, MeasureFormat.FormatWidth.WIDE);
            return measureFormat.formatMeasures(new Measure(Integer.valueOf(days), MeasureUnit.DAY));
        }
        // Non-debug builds pick the plural form of duration_days_shortest for the count and
        // substitute days as its only format argument.
        return String.format(context.getResources().getQuantityString(R.plurals.duration_days_shortest, days),
                Arrays.copyOf(new Object[]{Integer.valueOf(days)}, 1));
    }

    public static boolean isInMultiWindowMode(Activity activity) {
        return activity.isInMultiWindowMode();
    }

    public static void setGeneratedRepliesAllowed(Notification.Action.Builder builder, boolean value) {
        builder.setAllowGeneratedReplies(value);
    }

    public static IntStream codePointsOfChars(CharSequence sequence) {
        return HardwareBitmapConfig.codePointsOfChars(sequence);
    }

    public static IntStream codePointsOf(CharSequence sequence) {
        return HardwareBitmapConfig.codePointsOf(sequence);
    }

    public static Uri[] getTriggeredUris(JobParameters parameters) {
        return parameters.getTriggeredContentUris();
    }

    public static LocaleList getLocaleList(Configuration configuration) {
        return configuration.getLocales();
    }

    /**
     * Cache for loadOverrides: null means not yet computed, and AbsentValue.ABSENT means computed
     * with no overrides. It is volatile so the unsynchronized first read in loadOverrides sees a
     * fully published value.
     */
    public static volatile MaybeValue overrides;

    /**
     * Copies the entries in index order; an empty LocaleList yields an empty ArrayList.
     */
    public static final ArrayList localeListToArrayList(LocaleList list) {
        int size = list.size();
        ArrayList result = new ArrayList(size);
        for (int i = 0; i < size; i++) {
            result.add(list.get(i));
        }
        return result;
    }

    public static Spanned fromHtmlString(String str) {
        return Html.fromHtml(str, Html.FROM_HTML_MODE_COMPACT);
    }

    public static DecimalFormatSymbols getDecimalFormatSymbols(Locale locale) {
        return DecimalFormatSymbols.getInstance(locale);
    }

    /**
     * Reads per-package flag overrides from "overrides.txt" on eng/userdebug builds signed with
     * dev or test keys; the result is computed once and cached.
     */
    public static MaybeValue loadOverrides(Context context) {
        // Double-checked locking: the fast path reads the volatile field once, and the second read
        // inside the lock stops two threads from both parsing the file.
        MaybeValue result = overrides;
        if (result == null) {
            synchronized (CompatUtils.class) {
                result = overrides;
                if (result == null) {
                    String type = Build.TYPE;
                    String buildTags = Build.TAGS;
                    OverrideSource unusedSource = OverrideDefaults.INSTANCE;
                    // Only eng or userdebug builds whose tags contain dev-keys or test-keys read
                    // overrides; every other build caches ABSENT.
                    if ((!type.equals("eng") && !type.equals("userdebug")) || (!buildTags.contains("dev-keys") && !buildTags.contains("test-keys"))) {
                        result = AbsentValue.ABSENT;
                    } else {
                        // Switches to device-protected storage so the file can be reached before
                        // the user unlocks; the directory is then resolved under that context.
                        if (BuildVersion.isAtLeastN() && !context.isDeviceProtectedStorage()) {
                            context = context.createDeviceProtectedStorageContext();
                        }
                        // Disk access is allowed under StrictMode for this thread only while the
                        // file is located and read; the finally block restores the saved policy
                        // even if parsing throws.
                        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
                        try {
                            StrictMode.allowThreadDiskWrites();
                            MaybeValue maybeFile;
                            File overridesFile;
                            try {
                                // A RuntimeException from getDir is treated like a missing file,
                                // giving ABSENT rather than failing.
                                overridesFile = new File(context.getDir("phenotype_hermetic", Context.MODE_PRIVATE), "overrides.txt");
                            } catch (RuntimeException e) {
                                overridesFile = null;
                            }
                            if (overridesFile == null) {
                                maybeFile = AbsentValue.ABSENT;
                            } else if (overridesFile.exists()) {
                                maybeFile = new PresentValue(overridesFile);
                            } else {
                                maybeFile = AbsentValue.ABSENT;
                            }
                            if (!maybeFile.isPresent()) {
                                result = AbsentValue.ABSENT;
                            } else {
                                File filePath = (File) maybeFile.get();
                                try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)))) {
                                    HashMap cache = new HashMap();
                                    SizedMap map = new SizedMap(0);
                                    while (true) {
                                        String line = br.readLine();
                                        if (line == null) {
                                            break;
                                        }
                                        // Each line is "<package> <flag name> <flag value>", the last two URI-encoded
                                        String[] parts = line.split(" ", 3);
                                        // Lines with fewer than three space-separated fields are
                                        // skipped. Because the split limit is 3, a value may
                                        // itself contain spaces: com.app a%20b x y yields flag a b
                                        // with value x y.
                                        if (parts.length != 3) {
                                            new StringBuilder(line.length() + 9);
                                            continue;
                                        }
                                        String product = new String(parts[0]);
                                        String flagName = Uri.decode(new String(parts[1]));
                                        // Decoded values are memoized by their raw encoded text,
                                        // so repeated values share one decoded string. A decoded
                                        // value of 1024 chars or more is cached only if decoding
                                        // returned the raw instance itself.
                                        String flagValue = (String) cache.get(parts[2]);
                                        if (flagValue == null) {
                                            String rawValue = new String(parts[2]);
                                            flagValue = Uri.decode(rawValue);
                                            if (flagValue.length() < 1024 || flagValue == rawValue) {
                                                cache.put(rawValue, flagValue);
                                            }
                                        }
                                        // Groups flags under their package, creating the inner map
                                        // the first time that package appears.
                                        SizedMap map2 = (SizedMap) map.get(product);
                                        if (map2 == null) {
                                            map2 = new SizedMap(0);
                                            map.put(product, map2);
                                        }
                                        map2.put(flagName, flagValue);
                                    }
                                    String path = filePath.toString();
                                    String packageName = context.getPackageName();
                                    new StringBuilder(path.length() + 28 + String.valueOf(packageName).length());
                                    // An empty but readable file still yields a present
                                    // OverrideMap with no packages.
                                    result = new PresentValue(new OverrideMap(map));
                                } catch (IOException e) {
                                    // An IOException escapes as a RuntimeException before the
                                    // cache is assigned, so overrides stays null and the next call
                                    // tries again.
                                    throw new RuntimeException(e);
                                }
                            }
                        } finally {
                            StrictMode.setThreadPolicy(oldPolicy);
                        }
                    }
                    // Publishes the result, present or ABSENT, so later calls return it without
                    // locking.
                    overrides = result;
                }
            }
        }
        return result;
    }

    public static String toHtmlString(Spanned spanned) {
        return Html.toHtml(spanned, Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL);
    }

    public static String getDefaultLanguageTag() {
        // Returns the tag of the first adjusted default locale, or null when that list is empty.
        LocaleList adjustedDefault = LocaleList.getAdjustedDefault();
        if (adjustedDefault.size() > 0) {
            return adjustedDefault.get(0).toLanguageTag();
        }
        return null;
    }

    public static Context createDeviceStorageContext(Context context) {
        return context.createDeviceProtectedStorageContext();
    }

    public static final String likelyScript(Locale locale) {
        String script = locale.getScript();
        // When the locale names no script, ICU likely-subtags data supplies one, so en gives Latn;
        // an explicit script is returned unchanged.
        return script.length() == 0 ? ULocale.addLikelySubtags(ULocale.forLocale(locale)).getScript() : script;
    }

    public static boolean areNotificationsEnabled(NotificationManager notificationManager) {
        return notificationManager.areNotificationsEnabled();
    }

    // Starts a task on the manager in the given scope and blocks until its integer result is available.
    public static final int getWallpaperDisplayMode(WallpaperManager manager, TaskScope scope) {
        TaskDispatcher unusedDispatcher = TaskDispatchers.IO;
        PendingResult pending = Tasks.startAsync(scope, TaskContexts.DEFAULT, new ManagerTask(manager, null, 16), 2);
        AwaitTask awaitTask = new AwaitTask(pending, null, 4);
        // Blocks the calling thread until the started task completes, then unboxes its Number
        // result to an int.
        return ((Number) Tasks.blockOn(BlockingContexts.DEFAULT, awaitTask)).intValue();
    }

    public static List getLocales(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // Non-debug builds return only the single legacy configuration.locale; debug builds return
        // the full list, falling back to English if it is empty.
        if (!BuildFlags.DEBUG) {
            return Collections.singletonList(configuration.locale);
        }
        final List list = localeListToArrayList(configuration.getLocales());
        return list.isEmpty() ? Collections.singletonList(Locale.ENGLISH) : list;
    }

    public static LocaleList createLocaleList(Locale... locales) {
        return new LocaleList(locales);
    }
}
