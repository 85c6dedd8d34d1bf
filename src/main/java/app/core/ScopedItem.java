/*
 * Base for screen items keyed by a ScreenState, which copy shared dependencies from a
 * ScreenContext and resolve the ScreenModel container and ScreenViewModel lazily through holders.
 * attachToOwner registers the item, creates its job from the scope and adds it to the owner;
 * activate refreshes view-model state, notifies the listener and pushes getItems to the container;
 * cancelScope reverses the attach steps. Many callback overrides are empty hooks for subclasses.
 * Two items are equal when they hold the same state reference.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

import java.util.List;
import java.util.concurrent.CancellationException;

public abstract class ScopedItem extends SelectionBase implements ItemCallbacks {
    public final ScreenState state;
    public final ScopedItem parent;
    public final ItemScope scope;
    public final LazyHolder containerLazy;
    public final ItemRegistry registry;
    public final ParentScope owner;
    public final ScopeCallbacks callbacks;
    public final ScrollHost binder;
    public final LazyHolder viewModelLazy;
    public final Context context;
    public final SharedPreferences preferences;
    public final ScopeListener listener;
    public final boolean ready;
    public ScopeJob job;
    public List items;
    public List emptyItems;
    public final boolean enabled;
    public boolean dirty;

    /**
     * Bits other than 0x10 are ignored and the boolean flag is always false; for example flags
     * 0x11 masks to 16 and takes the screen model's parent, while flags 0x01 masks to 0 and leaves
     * the parent null.
     */
    public ScopedItem(ScreenContext screenContext, ScreenState screenState, int[] ids, int flags) {
        // Flag 0x10 takes the parent from the screen model
        this(screenContext, screenState, ids, false, (flags & 16) == 0 ? null : ScopedItem.defaultParent(screenContext));
    }

    /**
     * Each dependency is copied from the screen context once, so later reassignments on the
     * context are not seen here; items and emptyItems both start as the shared empty list.
     */
    public ScopedItem(ScreenContext screenContext, ScreenState screenState, int[] ids, boolean flag, ScopedItem parentNode) {
        super(ids, flag);
        this.state = screenState;
        this.parent = parentNode;
        this.containerLazy = screenContext.containerLazy;
        this.viewModelLazy = screenContext.viewModelLazy;
        this.context = screenContext.context;
        this.preferences = screenContext.preferences;
        this.listener = screenContext.listener;
        this.registry = screenContext.registry;
        this.owner = screenContext.owner;
        this.callbacks = screenContext.callbacks;
        this.binder = screenContext.binder;
        this.scope = screenContext.scope;
        this.items = EmptyItems.INSTANCE;
        this.enabled = true;
        this.emptyItems = EmptyItems.INSTANCE;
        this.ready = true;
    }

    /**
     * Reads the lazy container value, so building an item with flag 0x10 forces the ScreenModel to
     * be resolved during construction.
     */
    private static ScopedItem defaultParent(ScreenContext screenContext) {
        return ((ScreenModel)(screenContext).containerLazy.getValue()).parent;
    }

    /**
     * True when the container currently names this item as its parent, which gates the view-model
     * updates in refreshState.
     */
    public final boolean isParentThis() {
        return Equality.areEqual(this.getContainer().parent, this);
    }

    public ScopeHandle getHandle() {
        return null;
    }

    @Override
    public void bindAdapter(ScreenAdapter adapter, List first, List second, List third, List fourth, boolean flag) {
    }

    /**
     * Without a parent the item is allowed only on the root screen; with one, the container must
     * report being inside that parent.
     */
    public boolean isDepthAllowed() {
        ScopedItem parentNode = this.parent;
        return parentNode == null ? this.getContainer().isRootScreen() : this.getContainer().isInside(parentNode);
    }

    /**
     * prepare runs before any check, so the view model is readied even when this item is not the
     * container's parent.
     */
    public final void refreshState() {
        this.getViewModel().prepare();
        if(this.isParentThis()) {
            ScreenViewModel viewModel = this.getViewModel();
            MutableValue valueHolder = viewModel.valueHolder;
            if(!(this instanceof RootItem)) {
                // A non-root item becomes current, clears pending and publishes its emptyItems
                // only when they differ from the held value, avoiding a redundant set.
                viewModel.currentItem = this;
                viewModel.pending = false;
                if(!Equality.areEqual(valueHolder.getValue(), this.emptyItems)) {
                    valueHolder.setValue(this.emptyItems);
                    return;
                }
            }
            else if(!viewModel.pending) {
                if(!Equality.areEqual(valueHolder.getValue(), viewModel.snapshot)) {
                    valueHolder.setValue(viewModel.snapshot);
                }
                viewModel.pending = true;
            }
        }
    }

    public void bindView(View view) {
        ((ViewHost) this.binder).dispatchView(view);
    }

    @Override
    public final void onAttachOwner(ParentScope parentScope) {
    }

    public boolean canMerge(int first, int second) {
        return false;
    }

    @Override
    public void onDetach() {
    }

    public void onPause() {
    }

    @Override
    public final void onResume() {
    }

    /**
     * State is refreshed before the listener hears of activation, and the container then receives
     * getItems, which subclasses may override.
     */
    public void activate() {
        this.refreshState();
        this.listener.onActivated(this);
        this.getContainer().applyItems(this.getItems(), true);
    }

    /**
     * cancelScope undoes these three steps.
     */
    public void attachToOwner() {
        ((ScreenRegistry)this.registry).register(this);
        // A fresh job is created on every attach, replacing any earlier one; cancelScope cancels
        // whichever job is current.
        this.job = JobFactory.createJob(this.scope);
        ((OwnerContainer)this.owner).scopeLazy.add(this);
    }

    /**
     * Cancels the job first, then removes the item from the owner and unregisters it, the reverse
     * of attachToOwner's order.
     */
    public void cancelScope() {
        ScopeJob job = this.job;
        CancellationException cancellationException = new CancellationException("Scope of " + this + " cancelled");
        // initCause(null) fixes the cause as null, so any later initCause call on this exception
        // throws IllegalStateException.
        cancellationException.initCause(null);
        JobCanceller.cancel(job, cancellationException);
        ((OwnerContainer)this.owner).scopeLazy.remove(this);
        ((ScreenRegistry)this.registry).unregister(this);
    }

    public void clearDirty() {
        this.dirty = false;
    }

    public List getItems() {
        return this.items;
    }

    public Snapshot getSnapshot() {
        return null;
    }

    @Override
    public final void onSelectionChanged(boolean selected) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public final String toString() {
        return "Ls(st=" + this.state + ")";
    }

    public boolean isReady() {
        return this.ready;
    }

    public boolean onFabDrag(FloatingActionButton button, float value) {
        return false;
    }

    public final ScreenModel getContainer() {
        return (ScreenModel)this.containerLazy.getValue();
    }

    public final ScreenViewModel getViewModel() {
        return (ScreenViewModel)this.viewModelLazy.getValue();
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        // Equality uses state identity rather than equals, so items of different subclasses
        // holding the same state reference compare equal.
        return other instanceof ScopedItem ? this.state == ((ScopedItem)other).state : false;
    }

    @Override
    public int hashCode() {
        // Equal items share one state reference, so hashing that state keeps hashCode consistent
        // with equals.
        return Objects.hash(this.state);
    }
}
