package app.core;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import dralalio.launcher.R;

/** Banner on a screen of the host that can show a promo in its title view. */
public abstract class BasePromoBanner {
    public final Activity host;
    public final PromoRouter router;
    public final PromoCallbacks callbacks;
    public final TextView titleView;

    protected BasePromoBanner(Activity host, PromoRouter router, PromoCallbacks callbacks) {
        this.host = host;
        this.router = router;
        this.callbacks = callbacks;
        this.titleView = host.findViewById(R.id.promo_title);
    }

    public abstract boolean isPromoEnabled();

    /** Hides the title and drops its click; a subclass shows it when it has a promo. */
    public void bind() {
        titleView.setVisibility(View.GONE);
        titleView.setOnClickListener(null);
    }

    /** The promo's title, followed by the detail when there is one. */
    public CharSequence describe(PromoItem item, CharSequence detail) {
        return detail == null ? item.title : item.title + " · " + detail;
    }
}
