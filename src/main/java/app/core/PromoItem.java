package app.core;

/** A promo: its title and the message that tells the rest. */
public final class PromoItem {
    public final String title;
    public final String message;

    public PromoItem(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
