/*
 * Resolves the title, button and icon ids against the factory's Context and builds a TipDialog
 * from them. The message is passed through unchanged.
 */
package app.core;

import android.content.Context;

/** Builds tip dialogs, resolving their resources. */
public final class DialogFactory {
    public final Context context;

    public DialogFactory(Context context) {
        this.context = context;
    }

    public static TipDialog create(DialogFactory factory, DialogHost host, int title, CharSequence message, int button, int icon, LearnMoreAction action, DismissAction dismiss, int id) {
        Context c = factory.context;
        // An id that does not resolve makes getText or getDrawable throw
        // Resources.NotFoundException.
        return new TipDialog(host, c.getText(title), message, c.getText(button), c.getDrawable(icon), action, dismiss, id);
    }
}
