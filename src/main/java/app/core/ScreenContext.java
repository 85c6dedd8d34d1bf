/*
 * Bundles the ten references a screen passes to each item: the Android context and preferences,
 * two lazy holders, the item registry, the parent scope, callbacks, the scroll host, the item
 * scope and a listener. The constructor only stores its arguments, without checks, so any of them
 * may be null and every holder shares the same objects.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/** What a screen gives each of its items. */
public final class ScreenContext {
    public final Context context;
    public final SharedPreferences preferences;
    /** Makes the ScreenModel. */
    public final LazyHolder containerLazy;
    /** Makes the ScreenViewModel. */
    public final LazyHolder viewModelLazy;
    public final ItemRegistry registry;
    public final ParentScope owner;
    public final ScopeCallbacks callbacks;
    /**
     * Named binder, but typed as the ScrollHost that shows the item views.
     */
    public final ScrollHost binder;
    public final ItemScope scope;
    /**
     * Receives onActivated calls with a ScopedItem.
     */
    public final ScopeListener listener;

    public ScreenContext(Context context, SharedPreferences preferences, LazyHolder containerLazy,
            LazyHolder viewModelLazy, ItemRegistry registry, ParentScope owner, ScopeCallbacks callbacks,
            ScrollHost binder, ItemScope scope, ScopeListener listener) {
        this.context = context;
        this.preferences = preferences;
        this.containerLazy = containerLazy;
        this.viewModelLazy = viewModelLazy;
        this.registry = registry;
        this.owner = owner;
        this.callbacks = callbacks;
        this.binder = binder;
        this.scope = scope;
        this.listener = listener;
    }
}
