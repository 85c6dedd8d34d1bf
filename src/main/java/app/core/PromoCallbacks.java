package app.core;

/** Receiver of a promo banner's events. */
public interface PromoCallbacks {
}
