/*
 * Shows the offer screen. onCreate inflates the layout, starts an endless glow on the laurel,
 * binds the promo banner when its promo is on, and adds one notice tile. The activity is its own
 * LifecycleOwner: each activity callback forwards the matching event to a LifecycleRegistry. Start
 * and resume events are sent after the super call, and pause, stop and destroy events before it,
 * so observers see the lifecycle go down before the activity does.
 */
package dralalio.launcher.purchase.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import app.core.NoticeTile;
import app.core.PromoCallbacks;
import app.core.PromoRouter;
import app.core.ProPromoBanner;
import dralalio.launcher.R;
import dralalio.launcher.util.animation.surfaceeffects.LaurelGoldShaderView;

/**
 * The screen that offers the pro version: the gold laurel, the promo banner and the screen's
 * tiles. It buys and unlocks nothing. Its lifecycle is set on its view tree, so the laurel loads
 * after layout and its animator follows the lifecycle.
 */
public final class PurchaseProActivity extends Activity implements LifecycleOwner, PromoRouter, PromoCallbacks {
    /**
     * Driven only by the handleLifecycleEvent calls in this class.
     */
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private ValueAnimator glow;
    public ProPromoBanner banner;

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_pro);
        ViewTreeLifecycleOwner.set(getWindow().getDecorView(), this);
        // Sent after setContentView and the view-tree owner are set, so views in the layout can
        // find the owner.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);

        LaurelGoldShaderView laurel = findViewById(R.id.laurel);
        // Alpha swings from 0.8 to 1 over 2 s and back, repeating until cancelled.
        glow = ValueAnimator.ofFloat(0.8f, 1f);
        glow.setDuration(2000);
        glow.setRepeatCount(ValueAnimator.INFINITE);
        glow.setRepeatMode(ValueAnimator.REVERSE);
        glow.addUpdateListener(animator -> laurel.setAlpha((float) animator.getAnimatedValue()));
        laurel.setAnimator(glow);
        glow.start();

        banner = new ProPromoBanner(this, this, this);
        // A disabled promo leaves the banner made but unbound.
        if (banner.isPromoEnabled()) {
            banner.bind();
        }

        NoticeTile notice = new NoticeTile(new SpannableStringBuilder(getText(R.string.purchase_pro_notice)));
        ViewGroup tiles = findViewById(R.id.tiles);
        // Inflated with tiles as parent for its layout params but not attached, then added once
        // its text is set.
        View tile = getLayoutInflater().inflate(notice.getLayoutId(), tiles, false);
        ((TextView) tile.findViewById(R.id.text)).setText(notice.text);
        tiles.addView(tile);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        // Sent before super, as are stop and destroy below.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The laurel only drops the animator on destroy, so it is stopped here.
        glow.cancel();
        // Sent before super, after the glow is cancelled.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }
}
