/*
 * Immutable bundle of a tip dialog's resolved title, message, button text and icon, together with
 * its learn-more and dismiss actions, an int id and the host that shows it.
 * TipProvider.createDialog returns one of these, and the constructor stores all eight arguments as
 * given, without checks.
 */
package app.core;

import android.graphics.drawable.Drawable;

/** A tip dialog, its texts resolved, ready for its host to show. */
public final class TipDialog {
    public final DialogHost host;
    public final CharSequence title;
    public final CharSequence message;
    public final CharSequence button;
    public final Drawable icon;
    public final LearnMoreAction action;
    public final DismissAction dismiss;
    public final int id;

    public TipDialog(DialogHost host, CharSequence title, CharSequence message, CharSequence button, Drawable icon, LearnMoreAction action, DismissAction dismiss, int id) {
        this.host = host;
        this.title = title;
        this.message = message;
        this.button = button;
        this.icon = icon;
        this.action = action;
        this.dismiss = dismiss;
        this.id = id;
    }
}
