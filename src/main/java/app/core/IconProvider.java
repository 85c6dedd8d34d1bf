/*
 * Declares the operations an icon provider must implement, from checking whether it handles a
 * source and resolving names to loading and badging icons. The loading methods return a plain
 * Object and take a BaseContinuation, SuspendCallback or IconFallback as their last parameter.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.Drawable;

public interface IconProvider {
    Object getIconFor(IconRequest request);

    boolean canHandle(IconSource source);

    String resolveAlias(String name);

    boolean isEnabled();

    Object loadIconAsync(String name, IconOptions options, int size, IconSpec spec, boolean refresh, BaseContinuation continuation);

    Object loadIconForContext(Context context, IconSource source, IconSpec spec, int size, boolean refresh, SuspendCallback callback);

    String getCacheKey();

    Object loadIcon(IconPackRef pack, IconSpec spec, int size, boolean refresh, SuspendCallback callback);

    boolean hasPermission();

    Object applyBadge(IconBadge badge, Drawable drawable, int size, boolean refresh, IconFallback fallback);

    String getLabelFor(ComponentName component);

    String getVersion();
}
