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

import dralalio.launcher.R;
import dralalio.launcher.util.exception.ActivityLaunchFailedException;

/**
 * Static helpers for menu items, locations, audio focus, bitmaps and activity launching.
 */
public abstract class LauncherCompat {
    /**
     * Filled by getAudioManager and returned by later calls while it is non-null.
     */
    public static AudioManager cachedAudioManager;

    public static void setMenuTooltip(MenuItem item, CharSequence text) {
        item.setTooltipText(text);
    }

    public static float bearingAccuracy(Location $this$bearingAccuracy) {
        return $this$bearingAccuracy.getBearingAccuracyDegrees();
    }

    /**
     * Synchronized so concurrent callers share one cached manager. The lookup always goes through
     * the application context.
     */
    public static synchronized AudioManager getAudioManager(Context $this$audioManager) {
        Context applicationContext = $this$audioManager.getApplicationContext();
        if (applicationContext != null) {
            cachedAudioManager = null;
        }
        AudioManager it = cachedAudioManager;
        if (it != null) {
            return it;
        }

        // Off the main thread, obtain the manager on another executor and wait for it.
        Looper myLooper = Looper.myLooper();
        // A thread whose looper is not the main looper hands the lookup to the disk-I/O executor
        // and blocks until it completes. The main thread and threads without a looper look it up
        // directly.
        if (myLooper != null && myLooper != Looper.getMainLooper()) {
            BlockingResult busyWaitingResult = new BlockingResult();
            (IoExecutors.diskIo()).execute(new FocusRequestTask(1, applicationContext, busyWaitingResult));
            busyWaitingResult.await();
            AudioManager it2 = cachedAudioManager;
            return it2;
        }
        // "audio" is the AUDIO_SERVICE name.
        AudioManager obtainedAudioManager = (AudioManager) applicationContext.getSystemService("audio");
        cachedAudioManager = obtainedAudioManager;
        return obtainedAudioManager;
    }

    public static void setMenuAlphabeticShortcut(MenuItem item, char alphaChar, int alphaModifiers) {
        item.setAlphabeticShortcut(alphaChar, alphaModifiers);
    }

    public static void setMenuContentDescription(MenuItem item, CharSequence contentDescription) {
        item.setContentDescription(contentDescription);
    }

    public static boolean isVerticalAccuracyKnown(Location $this$isVerticalAccuracyKnown) {
        return $this$isVerticalAccuracyKnown.hasVerticalAccuracy();
    }

    /**
     * Launch failures are reported and shown as a short toast instead of propagating. A missing
     * target activity gets its own message.
     */
    public static final void launchActivityWithAnimation(Intent $this$launch, Context $context, View $this$finalView) {
        try {
            startActivityWithOptions($this$launch, $context, $this$finalView);
        } catch (ActivityLaunchFailedException exception) {
            ErrorReporter.report(exception);
            if (exception.cause instanceof ActivityNotFoundException) {
                Toast.makeText($context, R.string.error_app_not_available, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText($context, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        }
    }


    public static Intent registerReceiverCompat(Context $this$registerReceiverCompat, BroadcastReceiver receiver, IntentFilter filter, Handler handler){
        // Passes no broadcast permission and flags value 2 (Context.RECEIVER_EXPORTED).
        return $this$registerReceiverCompat.registerReceiver(receiver, filter, null, handler, 2);
    }

    public static void createChannel(NotificationManager $this$createNotificationChannel, NotificationChannel channel) {
        $this$createNotificationChannel.createNotificationChannel(channel);
    }

    /**
     * Returns a new Bundle rather than the options' own. With BuildFlags.deepCopy it is a deep
     * copy; otherwise putAll copies only the top-level entries.
     */
    public static final Bundle toBundleCompat(ActivityOptions $this$toBundleCompat) {
        Bundle bundle = $this$toBundleCompat.toBundle();
        Bundle bundle$iv;
        if (BuildFlags.deepCopy) {
            bundle$iv = bundle.deepCopy();
        } else {
            bundle$iv = new Bundle();
            bundle$iv.putAll(bundle);
        }
        return bundle$iv;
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
     * The SDK check comes first, so HardwareBitmapConfig.value() is only consulted on API 26 and
     * later.
     */
    public static final boolean isHardwareConfig(Bitmap.Config $this$isHardware) {
        return Build.VERSION.SDK_INT >= 26 && $this$isHardware == HardwareBitmapConfig.value();
    }

    public static final void startActivityWithOptions(Intent $this$startActivity, Context $context, View $this$finalView$iv) throws ActivityLaunchFailedException {
        ActivityOptions options;
        Bundle opts;

        // The launched activity starts in its own task, which keeps any activities already in it.
        $this$startActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if ($this$finalView$iv != null) {
            // Source bounds are taken from the view, so the started activity can see where the
            // launch came from.
            $this$startActivity.setSourceBounds(ParcelWriter.boundsOf($this$finalView$iv));
            int maxWidth = $this$finalView$iv.getMeasuredWidth();
            int maxHeight = $this$finalView$iv.getMeasuredHeight();

            // Scale up from a centred square of the view.
            if (maxWidth >= maxHeight) {
                // E.g. a 120x80 view gives dx = 20, so the animation grows from the 80x80 square
                // spanning x 20 to 100.
                int dx = (maxWidth - maxHeight) / 2;
                options = ActivityOptions.makeScaleUpAnimation($this$finalView$iv, dx, 0, maxHeight, maxHeight);
            } else {
                int dy = (maxHeight - maxWidth) / 2;
                options = ActivityOptions.makeScaleUpAnimation($this$finalView$iv, 0, dy, maxWidth, maxWidth);
            }
            opts = toBundleCompat(options);
        } else {
            // Without a view there is no animation. The bundle only carries the splash-screen
            // style when BuildFlags.splashScreen is set.
            opts = new Bundle();
            if (BuildFlags.splashScreen) {
                opts.putInt("android.activity.splashScreenStyle", 1);
            }

        }
        try {
            $context.startActivity($this$startActivity, opts);
        } catch (Exception e) {
            throw new ActivityLaunchFailedException(1, e);
        }
    }

    public static void abandonFocus(AudioManager $this$abandonAudioFocusRequestCompat, AudioFocusHolder request) {
        // API 26 and later use the stored AudioFocusRequest; older releases use the listener. The
        // holder must carry whichever field the running SDK needs.
        if (Build.VERSION.SDK_INT >= 26) {
            $this$abandonAudioFocusRequestCompat.abandonAudioFocusRequest((AudioFocusRequest) request.focusRequest);
        } else {
            $this$abandonAudioFocusRequestCompat.abandonAudioFocus(request.listener);
        }
    }

    public static int requestFocus(AudioManager $this$requestAudioFocusCompat, AudioFocusHolder request) {
        if (Build.VERSION.SDK_INT >= 26) {
            return $this$requestAudioFocusCompat.requestAudioFocus((AudioFocusRequest) request.focusRequest);
        } else {
            return $this$requestAudioFocusCompat.requestAudioFocus(request.listener, 3, request.durationHint);
        }
    }

    public static boolean isSpeedAccuracyKnown(Location $this$isSpeedAccuracyKnown) {
        return $this$isSpeedAccuracyKnown.hasSpeedAccuracy();
    }

    public static final int getBitmapByteCount(Bitmap $this$byteCountCompat) {
        // A recycled bitmap is rejected before any size query is made.
        if ($this$byteCountCompat.isRecycled()) {
            throw new IllegalStateException(("Cannot obtain size for recycled bitmap: " + $this$byteCountCompat + " [" + $this$byteCountCompat.getWidth() + " x " + $this$byteCountCompat.getHeight() + "] + " + $this$byteCountCompat.getConfig()).toString());
        }
        try {
            return $this$byteCountCompat.getAllocationByteCount();
        } catch (Exception exception) {
            // Estimate from the pixel count and bytes per pixel of the config.
            int width = $this$byteCountCompat.getWidth();
            int height = $this$byteCountCompat.getHeight();
            Bitmap.Config config = $this$byteCountCompat.getConfig();
            int byteCount;
            if (config == Bitmap.Config.ALPHA_8) {
                byteCount = 1;
            } else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
                byteCount = 2;
            } else {
                // Hardware configs count 8 bytes per pixel; any other config not matched above
                // counts 4.
                if (Build.VERSION.SDK_INT >= 26 && config == BitmapConfigs.hardware()) {
                    byteCount = 8;
                } else {
                    byteCount = 4;
                }
            }
            // E.g. a 100x50 RGB_565 bitmap estimates 100 * 50 * 2 = 10000 bytes.
            byteCount = width * height * byteCount;
            return byteCount;

        }
    }

    public static float getSpeedAccuracy(Location $this$speedAccuracyMetersPerSecond) {
        return $this$speedAccuracyMetersPerSecond.getSpeedAccuracyMetersPerSecond();
    }

    public static boolean isBearingAccuracyKnown(Location $this$isBearingAccuracyKnown) {
        return $this$isBearingAccuracyKnown.hasBearingAccuracy();
    }

    public static float getVerticalAccuracy(Location $this$verticalAccuracyMeters) {
        return $this$verticalAccuracyMeters.getVerticalAccuracyMeters();
    }


}
