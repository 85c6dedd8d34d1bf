package app.core;

import android.content.ComponentName;
import android.os.UserHandle;

/** A provider component and the user it belongs to. */
public final class IconPackRef {
    public final ComponentName component;
    public final UserHandle user;

    public IconPackRef(ComponentName component, UserHandle user) {
        this.component = component;
        this.user = user;
    }
}
