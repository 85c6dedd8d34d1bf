package app.core;

import android.view.ActionMode;

/** A platform action mode callback that handles the mode's item clicks. */
public interface LegacyActionCallback extends ActionMode.Callback {
}
