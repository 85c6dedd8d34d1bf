package app.core;

import android.view.ActionMode;

/** An action mode that can be told its title is optional. */
public abstract class ActionModeBase extends ActionMode {
    /** The last value given to setTitleOptional. */
    public boolean titleOptionalHint;

    public abstract void setTitleOptional(boolean optional);
}
