/*
 * Maps each consent category to its consent types: STORAGE covers two and DMA covers one.
 */
package app.core;

public enum ConsentCategory {
    STORAGE(ConsentType.AD_STORAGE, ConsentType.ANALYTICS_STORAGE),
    DMA    (ConsentType.AD_USER_DATA)
    ;

    public final ConsentType[] consents;

    ConsentCategory(final ConsentType... consents) {
        this.consents = consents;
    }
}
