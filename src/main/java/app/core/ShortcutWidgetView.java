package app.core;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

/** A shortcut item: its activity's icon, which starts the activity when tapped. */
public final class ShortcutWidgetView extends ImageView implements WidgetView {
    public ShortcutWidgetView(Context context) {
        super(context);
    }

    @Override
    public void bind(WidgetItem item, WidgetViewHolder holder) {
        PackageManager pm = getContext().getPackageManager();
        IconPackRef ref = item.iconPackRef;
        try {
            setImageDrawable(pm.getActivityIcon(ref.component));
        } catch (PackageManager.NameNotFoundException e) {
            setImageDrawable(pm.getDefaultActivityIcon());
        }
        setOnClickListener(v -> getContext().getSystemService(LauncherApps.class)
                .startMainActivity(ref.component, ref.user, null, null));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onShown() {
        // Nothing to start: the view shows its content from bind on.
    }
}
