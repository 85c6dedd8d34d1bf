package app.core;

/** A kind of consent a user gives or refuses. */
public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA
}
