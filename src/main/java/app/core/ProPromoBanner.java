/*
 * After the base binding, reads the current promo state and, when it holds an item, shows the
 * title view with that item's description and attaches a click listener for the item. With no
 * state or no item, the title view stays as the base binding left it.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import dralalio.launcher.purchase.ui.PurchaseProActivity;

public final class ProPromoBanner extends BasePromoBanner {
    public final boolean promoEnabled;

    public ProPromoBanner(PurchaseProActivity host, PromoRouter router, PromoCallbacks callbacks) {
        super(host, router, callbacks);
        this.promoEnabled = true;
    }

    @Override
    public final boolean isPromoEnabled() {
        return this.promoEnabled;
    }


    @Override
    public final void bind() {
        super.bind();
        PromoState state = PromoManager.current();
        PromoItem item = null;
        if (state != null) {
            item = state.item;
        }

        if (item != null) {
            TextView titleBoolean = this.titleView;
            titleBoolean.setVisibility(View.VISIBLE);

            titleBoolean.setText(describe(item, null));
            titleBoolean.setOnClickListener(new PromoClickListener(item, 0));
        }


    }
}
