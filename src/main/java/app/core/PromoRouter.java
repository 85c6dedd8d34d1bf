package app.core;

/** The screen a promo banner routes from. */
public interface PromoRouter {
}
