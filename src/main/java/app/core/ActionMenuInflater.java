package app.core;

import android.content.Context;
import android.view.MenuInflater;

/** Inflates an action mode's menu resources. */
public final class ActionMenuInflater extends MenuInflater {
    public ActionMenuInflater(Context context) {
        super(context);
    }
}
