package app.core;

import android.content.Context;

/** The launcher's widget host. It adds itself to its owner, which holds it weakly: keep it while it serves. */
public final class LauncherAppWidgetHost extends HostSession {
    public LauncherAppWidgetHost(Context context, int hostId, WidgetHostOwner owner) {
        super(context, hostId);
        owner.addHost(this);
    }
}
