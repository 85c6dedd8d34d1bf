package app.core;

/** Holds the promo currently running, or null when there is none. */
public final class PromoManager {
    private static volatile PromoState current;

    private PromoManager() {
    }

    public static PromoState current() {
        return current;
    }

    public static void set(PromoState state) {
        current = state;
    }
}
