/*
 * Wraps Android platform calls for menu items, locations, notification channels, receiver
 * registration, audio focus requests that switch between the request-object and listener APIs at
 * API 26, bitmap size measurement, and activity launches. Launching adds a new-task flag, a
 * scale-up animation from the source view and, on failure, a report plus a toast. The one piece of
 * shared state is the cached AudioManager.
 */
package app.core;

import android.app.ActivityOptions;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.location.Location;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;
import android.window.SplashScreen;

import dralalio.launcher.R;
import dralalio.launcher.util.exception.ActivityLaunchFailedException;

/**
 * Static helpers for menu items, locations, audio focus, bitmaps and activity launching.
 */
public abstract class LauncherCompat {
    /**
     * Static cache written only inside getAudioManager, which holds the class lock while reading
     * and writing it.
     */
    public static AudioManager cachedAudioManager;

    public static void setMenuTooltip(MenuItem item, CharSequence text) {
        item.setTooltipText(text);
    }

    /**
     * The value is only meaningful when isBearingAccuracyKnown returns true for the same location.
     */
    public static float bearingAccuracy(Location location) {
        return location.getBearingAccuracyDegrees();
    }

    public static synchronized AudioManager getAudioManager(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            cachedAudioManager = null;
        }
        AudioManager cached = cachedAudioManager;
        if (cached != null) {
            return cached;
        }

        // Off the main thread, obtain the manager on another executor and wait for it.
        Looper myLooper = Looper.myLooper();
        if (myLooper != null && myLooper != Looper.getMainLooper()) {
            BlockingResult busyWaitingResult = new BlockingResult();
            (IoExecutors.diskIo()).execute(new FocusRequestTask(1, applicationContext, busyWaitingResult));
            busyWaitingResult.await();
            // The value is read back from the static field after the wait; the class lock stays
            // held throughout, so other getAudioManager callers block until the task finishes.
            return cachedAudioManager;
        }
        // On the main thread, or on a thread with no Looper, the service is fetched directly and
        // cached.
        AudioManager obtainedAudioManager = (AudioManager) applicationContext.getSystemService(Context.AUDIO_SERVICE);
        cachedAudioManager = obtainedAudioManager;
        return obtainedAudioManager;
    }

    public static void setMenuAlphabeticShortcut(MenuItem item, char alphaChar, int alphaModifiers) {
        item.setAlphabeticShortcut(alphaChar, alphaModifiers);
    }

    public static void setMenuContentDescription(MenuItem item, CharSequence contentDescription) {
        item.setContentDescription(contentDescription);
    }

    public static boolean isVerticalAccuracyKnown(Location location) {
        return location.hasVerticalAccuracy();
    }

    /**
     * Never passes a launch failure on to the caller: it is reported and turned into a short
     * toast.
     */
    public static final void launchActivityWithAnimation(Intent intent, Context context, View view) {
        try {
            startActivityWithOptions(intent, context, view);
        } catch (ActivityLaunchFailedException exception) {
            ErrorReporter.report(exception);
            // A missing target activity gets its own message; every other launch failure gets the
            // generic one.
            if (exception.cause instanceof ActivityNotFoundException) {
                Toast.makeText(context, R.string.error_app_not_available, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Returns the current sticky broadcast that matches the filter, or null if there is none;
     * RECEIVER_EXPORTED lets other apps deliver to the receiver, and callbacks run on the
     * handler's thread.
     */
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter, Handler handler){
        // Passes no broadcast permission.
        return context.registerReceiver(receiver, filter, null, handler, Context.RECEIVER_EXPORTED);
    }

    public static void createChannel(NotificationManager notificationManager, NotificationChannel channel) {
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Returns a copy, so later changes to the returned bundle leave the options' own bundle alone;
     * without deepCopy the copy is shallow and nested bundles or arrays stay shared.
     */
    public static final Bundle toBundleCompat(ActivityOptions options) {
        Bundle bundle = options.toBundle();
        Bundle copy;
        if (BuildFlags.deepCopy) {
            copy = bundle.deepCopy();
        } else {
            copy = new Bundle();
            copy.putAll(bundle);
        }
        return copy;
    }

    public static void setMenuNumericShortcut(MenuItem item, char numericChar, int numericModifiers) {
        item.setNumericShortcut(numericChar, numericModifiers);
    }

    public static void setMenuIconTintMode(MenuItem item, PorterDuff.Mode tintMode) {
        item.setIconTintMode(tintMode);
    }

    public static void setMenuIconTintList(MenuItem item, ColorStateList tintList) {
        item.setIconTintList(tintList);
    }

    /**
     * False below API 26 for any config, since the hardware config only exists from there.
     */
    public static final boolean isHardwareConfig(Bitmap.Config config) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == HardwareBitmapConfig.value();
    }

    /**
     * Any exception thrown by startActivity is wrapped in ActivityLaunchFailedException, so
     * callers catch a single checked type.
     */
    public static final void startActivityWithOptions(Intent intent, Context context, View view) throws ActivityLaunchFailedException {
        ActivityOptions options;
        Bundle opts;

        // The launched activity starts in its own task, which keeps any activities already in it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (view != null) {
            intent.setSourceBounds(ParcelWriter.boundsOf(view));
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();

            // Scale up from a centred square of the view.
            if (width >= height) {
                // The square's side is the shorter dimension: a 200x120 view gives dx 40 and a
                // 120x120 start rectangle at (40, 0).
                int dx = (width - height) / 2;
                options = ActivityOptions.makeScaleUpAnimation(view, dx, 0, height, height);
            } else {
                int dy = (height - width) / 2;
                options = ActivityOptions.makeScaleUpAnimation(view, 0, dy, width, width);
            }
            opts = toBundleCompat(options);
        } else {
            // Without a view there is no animation; the splash style key is only added when the
            // build flag allows it.
            opts = new Bundle();
            if (BuildFlags.splashScreen) {
                opts.putInt("android.activity.splashScreenStyle", SplashScreen.SPLASH_SCREEN_STYLE_ICON);
            }

        }
        try {
            context.startActivity(intent, opts);
        } catch (Exception e) {
            throw new ActivityLaunchFailedException(1, e);
        }
    }

    /**
     * Must receive the same holder passed to requestFocus, since each branch releases exactly what
     * the matching request branch registered.
     */
    public static void abandonFocus(AudioManager audioManager, AudioFocusHolder request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest((AudioFocusRequest) request.focusRequest);
        } else {
            audioManager.abandonAudioFocus(request.listener);
        }
    }

    /**
     * Below API 26, focus is requested for the music stream with the holder's duration hint;
     * either branch returns the AudioManager request result code.
     */
    public static int requestFocus(AudioManager audioManager, AudioFocusHolder request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return audioManager.requestAudioFocus((AudioFocusRequest) request.focusRequest);
        } else {
            return audioManager.requestAudioFocus(request.listener, AudioManager.STREAM_MUSIC, request.durationHint);
        }
    }

    public static boolean isSpeedAccuracyKnown(Location location) {
        return location.hasSpeedAccuracy();
    }

    /**
     * Throws for recycled bitmaps, whose size can no longer be read.
     */
    public static final int getBitmapByteCount(Bitmap bitmap) {
        if (bitmap.isRecycled()) {
            throw new IllegalStateException(("Cannot obtain size for recycled bitmap: " + bitmap + " [" + bitmap.getWidth() + " x " + bitmap.getHeight() + "] + " + bitmap.getConfig()).toString());
        }
        try {
            return bitmap.getAllocationByteCount();
        } catch (Exception exception) {
            // Estimate from the pixel count and bytes per pixel of the config.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Bitmap.Config config = bitmap.getConfig();
            int byteCount;
            if (config == Bitmap.Config.ALPHA_8) {
                byteCount = 1;
            } else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
                byteCount = 2;
            } else {
                // A hardware bitmap is counted at 8 bytes per pixel, and any other config,
                // including a null one, at 4.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == BitmapConfigs.hardware()) {
                    byteCount = 8;
                } else {
                    byteCount = 4;
                }
            }
            // For example, a 100x50 RGB_565 bitmap estimates to 100 * 50 * 2 = 10000 bytes.
            return width * height * byteCount;

        }
    }

    public static float getSpeedAccuracy(Location location) {
        return location.getSpeedAccuracyMetersPerSecond();
    }

    public static boolean isBearingAccuracyKnown(Location location) {
        return location.hasBearingAccuracy();
    }

    public static float getVerticalAccuracy(Location location) {
        return location.getVerticalAccuracyMeters();
    }


}
