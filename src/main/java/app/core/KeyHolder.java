/*
 * A shared ExtraKey; because keys are matched by identity, only this instance finds its entry.
 */
package app.core;

public final class KeyHolder {
    public static final ExtraKey FLAG_KEY = new ExtraKey();
}
