/*
 * Tip kinds that TipProvider checks and builds dialogs for; THEME_RESET is the only one.
 */
package app.core;

public enum TipKind {
    THEME_RESET
}
