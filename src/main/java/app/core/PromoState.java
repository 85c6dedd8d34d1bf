package app.core;

/** A running promo; item is null when it has nothing to show. */
public final class PromoState {
    public final PromoItem item;

    public PromoState(PromoItem item) {
        this.item = item;
    }
}
