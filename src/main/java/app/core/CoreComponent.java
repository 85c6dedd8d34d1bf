/*
 * One callback object implements many unrelated interfaces and picks its behaviour from an integer
 * kind, fixed at construction, and an untyped target. Each interface method casts target to the
 * type it needs, so a method is usable only on an instance whose target matches that type;
 * otherwise the cast throws. The single-argument constructor builds the target itself for a few
 * kinds. The other two constructors take the target from the caller or wrap a given option.
 * setChecked and dispatchMenuOpened branch on kind 2 against all other kinds, and get branches on
 * kinds 16 and 18.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.widget.NestedScrollView;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;

import dralalio.launcher.screen.CustomExtendedFab;
import dralalio.launcher.util.exception.ParseServerResponseException;

import java.util.Objects;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;

/*
    Shared callback object: which interface methods are meaningful, and what type
    the target holds, depends on the kind it was created with.
 */
public final class CoreComponent implements MenuPresenterCallback, FlingTarget, CollapsedSize, DrawableFactory, ActionHandler, InstanceProvider, VideoFrameListener, StatusCallback, DiagnosticsCallback, ResponseParser, ResultCallback, FailureListener, EventCallback, SurfaceListener {

    /**
     * Shared instance created lazily by getInstance with kind 0, so its target stays null.
     */
    public static CoreComponent instance;
    public static final Config EMPTY_CONFIG = new Config(0, 0, 0, false, false);
    public static final TextCodec DEFAULT_CODEC = new TextCodec(28);

    /**
     * Chosen once and never changed; selects the branch in the constructor, setChecked,
     * dispatchMenuOpened and get.
     */
    public final int kind;
    /**
     * Public and mutable, and its runtime type must match whatever the called method casts it to.
     */
    public Object target;

    public CoreComponent(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1: {
                CodecRegistry registry = CodecRegistry.INSTANCE;
                CodecChain chain = new CodecChain(new ContentCodec[] {Codecs.DEFAULT, DEFAULT_CODEC});
                Charset charset = TextCharsets.DEFAULT_CHARSET;
                this.target = chain;
                break;
            }
            case 5: {
                // Starts empty, holding null.
                this.target = new AtomicReference<>(null);
                break;
            }
            case 9: {
                TimeUnit unit = TimeUnit.MINUTES;
                TimeSource timeSource = TimeSource.SYSTEM;
                // Reads time from the system time source.
                this.target = new TimedCache(timeSource);
                break;
            }
            case 12: {
                // Starts at NoState, which processPending treats like an initial state, so the
                // first candidate passed there replaces it.
                this.target = StateFlows.create(NoState.INSTANCE);
                break;
            }
            case 13: {
                // The same transparent drawable is returned by every createDrawable call, so all
                // callers share one instance.
                this.target = new ColorDrawable(Color.TRANSPARENT);
                break;
            }
            case 24: {
                // Holder that setSelectionAt adds positions to and removes them from.
                this.target = new SelectedPositions();
                break;
            }
            // Any other kind leaves target null, so methods that cast and then dereference it fail
            // with a null pointer.
            default:
                break;
        }
    }

    /**
     * The name is ignored; the kind is fixed at 28 and the target wraps the given option in a new
     * OptionNode built with 18.
     */
    public CoreComponent(String name, OptionNode option) {
        this.kind = 28;
        this.target = new OptionNode(18, option);
    }

    public CoreComponent(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Synchronized, so two threads calling it for the first time still end up sharing one
     * instance.
     */
    public synchronized static CoreComponent getInstance() {
        if (instance == null) {
            instance = new CoreComponent(0);
        }
        return instance;
    }

    @Override
    public void onCallback(CallbackEvent event) {
    }

    @Override
    public void stopFling() {
        ((NestedScrollView) this.target).mScroller.abortAnimation();
    }

    // Replaces the current state with the given one unless the current one is finished or further along.
    public void processPending(LoadState candidate) {
        // Lock-free update that reads the state, computes the successor and retries the
        // compare-and-set until no other thread has changed the value in between.
        MutableState state = (MutableState) this.target;
        Object current;
        Object value;
        do {
            current = (LoadState) state.getValue();
            Object next;
            if (current instanceof InitialState) {
                next = candidate;
            } else if (Checks.areEqual(current, NoState.INSTANCE)) {
                next = candidate;
            } else {
                // Example: current loading at progress 40 with candidate 60 gives the candidate,
                // while candidate 30 keeps current; a finished state is never replaced.
                if (!(current instanceof LoadingState)) {
                    if (!(current instanceof FinishedState)) {
                        // Any LoadState subtype not handled above is rejected rather than silently
                        // kept.
                        throw new NoWhenBranchMatchedException();
                    }
                    next = current;
                } else {
                    // Equal progress keeps the current state, so a repeated update does not cause
                    // a replacement.
                    next = candidate.progress > ((LoadState) current).progress ? candidate : current;
                }
            }
            // Null is mapped to the NULL sentinel for both the expected and the new value, so the
            // compare-and-set compares against the stored form.
            Sentinel nullSymbol = StateSymbols.NULL;
            if (current == null) {
                current = nullSymbol;
            }
            value = nullSymbol;
            if (next != null) {
                value = next;
            }
        } while (!state.compareAndSet(current, value));
    }

    @Override
    public float getScrollFactor() {
        // Returns the negated vertical scroll factor of the wrapped scroll view.
        return -((NestedScrollView) this.target).getVerticalScrollFactorCompat();
    }

    @Override
    public boolean scrollBy(float distance) {
        // A zero distance returns false and leaves any running fling untouched.
        if (distance == 0.0f) {
            return false;
        }
        // The current scroller animation is aborted first, so the new fling starts without the old
        // one still running.
        this.stopFling();
        ((NestedScrollView) this.target).fling((int) distance);
        return true;
    }

    @Override
    public int getCollapsedSize2() {
        return ((CustomExtendedFab) this.target).getCollapsedSize();
    }

    /**
     * Both getPaddingValue and getSize go through the numbered getters, which read from the
     * wrapped extended FAB.
     */
    @Override
    public int getPaddingValue() {
        return this.getCollapsedPadding2();
    }

    @Override
    public int getSize() {
        return this.getCollapsedSize2();
    }

    @Override
    public int getCollapsedPadding2() {
        return ((CustomExtendedFab) this.target).getCollapsedPadding();
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        // Square params whose width and height are both the collapsed size.
        return new ViewGroup.LayoutParams(this.getCollapsedSize2(), this.getCollapsedSize2());
    }

    @Override
    public Object createDrawable(int x, IconSpec spec, int y, Random random, IconRequest request) {
        // Every argument is ignored.
        return (ColorDrawable) this.target;
    }

    /*
        ANDROID CRASHLYTICS METHOD!
     */
    public void handleUncaughtException(CrashContext defaultHandler, Thread thread, Throwable e) {
        // Locking on the controller makes concurrent crashes wait their turn; the thread blocks
        // until the submitted report task finishes, and any failure while waiting is swallowed so
        // the handler still returns.
        CrashController controller = (CrashController) this.target;
        synchronized (controller) {
            Objects.toString(e);
            thread.getName();
            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
            long currentTimeMillis = System.currentTimeMillis();
            WorkTask task = ((TaskQueue) controller.backgroundWorker.target).submit(new CrashReportCall(controller, currentTimeMillis, e, thread, defaultHandler));
            try {
                TaskUtils.await(task);
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public boolean handleAction(ActionEvent action) {
        ScopedScreen owner = (ScopedScreen) this.target;
        // Starts ActionTask in the owner's coroutine scope and returns false in every case,
        // without waiting for the task.
        Coroutines.launch(owner.scope, null, 0, new ActionTask(owner, null, 1), 3);
        return false;
    }

    public LoadState getQueueItem() {
        // Reads the same holder that processPending updates.
        return (LoadState) ((MutableState) this.target).getValue();
    }

    @Override
    public void setChecked(MenuModel menu, boolean checked) {
        switch (kind) {
            // Kind 2: a nested menu first closes the root of its parent menu, then the event is
            // forwarded to the host's callback if one is set.
            case 2: {
                if (menu instanceof NestedMenu) {
                    ((NestedMenu) menu).parentMenu.getRootMenu().close(false);
                }
                MenuPresenterCallback callback = ((MenuHost) this.target).callback;
                if (callback != null) {
                    callback.setChecked(menu, checked);
                }
                break;
            }

            default: {
                // Other kinds look up the panel that owns the root menu; when no panel matches,
                // nothing happens.
                ActivityDelegate delegate = (ActivityDelegate) target;
                MenuModel rootMenu = menu.getRootMenu();
                boolean isSubMenu = rootMenu != menu;
                if (isSubMenu) {
                    menu = rootMenu;
                }
                PanelState panel = null;
                PanelState[] panels = delegate.panels;
                // A null panel array is treated as empty.
                int count = panels != null ? panels.length : 0;
                for (int i = 0; i < count; i++) {
                    PanelState candidate = panels[i];
                    if (candidate != null && candidate.menu == menu) {
                        panel = candidate;
                        break;
                    }
                }
                if (panel != null) {
                    if (isSubMenu) {
                        // For a submenu, the panel is reported closed with the root menu and
                        // always closed with true; a root menu instead closes with the given
                        // checked flag.
                        delegate.notifyPanelClosed(panel.featureId, panel, rootMenu);
                        delegate.closePanel(panel, true);
                        break;
                    } else {
                        delegate.closePanel(panel, checked);
                    }
                }
            }
        }
    }

    @Override
    public boolean dispatchMenuOpened(MenuModel menu) {
        switch(this.kind) {
            case 2: {
                MenuHost host = (MenuHost) this.target;
                MenuPresenterCallback callback = host.callback;
                // The host's own menu returns false without asking the callback; for other menus a
                // null callback also yields false.
                return  menu != host.menu ? (callback != null && callback.dispatchMenuOpened(menu)) : false;
            }

            default: {
                ActivityDelegate delegate = (ActivityDelegate) target;
                // Only a root menu, with an action bar present and the delegate not destroyed, is
                // reported to the window callback; this branch returns true in every case.
                if (menu == menu.getRootMenu()) {
                    if (delegate.hasActionBar) {
                        Window.Callback callback = delegate.window.getCallback();
                        if (!delegate.destroyed && callback != null) {
                            callback.onMenuOpened(108, menu);
                        }
                    }
                }
                return true;
            }
        }
    }

    @Override
    public void release() {
        // Does nothing when no release handle is set.
        ReleaseHandle releaseHandle = ((VideoRenderer) target).releaseHandle;
        if (releaseHandle != null) {
            releaseHandle.release();
        }
    }

    @Override
    public void onStatusEvent(StatusEvent event) {
        StatusTracker tracker = (StatusTracker) this.target;
        // Status 0 refreshes the tracker with its own current value; any other status goes to the
        // listener if one is set.
        if (event.status == 0) {
            tracker.update(null, tracker.currentValue());
        } else {
            StatusListener listener = tracker.listener;
            if (listener != null) {
                listener.onStatus(event);
            }
        }
    }

    @Override
    public Object get() {
        // Kind 16 builds a two-entry list from the held context, kind 18 returns the target
        // itself, and every other kind treats target as a context source and builds an event store
        // from it.
        switch (this.kind) {
            case 16: {
                Context context = ((ContextHolder) target).context;
                return Codecs.listOf(new FixedEntry(Entries.DEFAULT), new ContextEntry(context, 1));
            }

            case 18: {
                return this.target;
            }
        }

        Context context = (Context) ((ContextSource) target).get();
        return new EventStore(EventStore.SCHEMA_VERSION, context, "com.google.android.datatransport.events");
    }

    /**
     * The result code is passed to the receiver whatever its value.
     */
    @Override
    public void onReceiveResult(int resultCode, Object extras) {
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Throwable throwable = (Throwable) extras;
        }
        ((ProfileInstallReceiver) target).setResultCode(resultCode);
    }

    @Override
    public void resetState() {
        VideoRenderer renderer = (VideoRenderer) this.target;
        // Frame counts are reset only while a surface is attached.
        if (renderer.surface != null) {
            renderer.updateFrameCounts(0, 1);
        }
    }

    @Override
    public Object parseResponse(ServerResponse response, ResponseDecoder decoder) throws ParseServerResponseException {
        // The response is read as text and decoded with the serializer held in target; a
        // SerializationException is wrapped with code 2, and other exceptions propagate unchanged.
        String text = TextCodec.readText(response);
        try {
            return decoder.decode(text, (KSerializer) this.target);
        } catch (SerializationException e) {
            throw new ParseServerResponseException(2, e);
        }
    }

    @Override
    public void onResult(Object result) {
        Map map = (Map) result;
        ScreenManager manager = (ScreenManager) this.target;
        String[] arr = (String[]) map.keySet().toArray(new String[0]);
        ArrayList arrayList = new ArrayList(map.values());
        int[] results = new int[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            results[i] = ((Boolean) arrayList.get(i)).booleanValue() ? 0 : -1;
        }
        // Removes the oldest launched request; with an empty queue the method returns without
        // touching the store.
        LaunchedRequest request = manager.launchedRequests.pollFirst();
        if (request == null) {
            return;
        }
        manager.store.findByOwnerId(request.ownerId);
    }

    @Override
    public void postSurfaceUpdate() {
        VideoRenderer renderer = (VideoRenderer) this.target;
        Surface surface = renderer.surface;
        // Without a surface nothing is posted and the first-frame flag stays unchanged.
        if (surface != null) {
            VideoEventDispatcher dispatcher = renderer.eventDispatcher;
            Handler handler = dispatcher.handler;
            if (handler != null) {
                // The timestamp is taken when the task is posted, not when it runs.
                handler.post(new SurfaceRenderedTask(dispatcher, surface, SystemClock.elapsedRealtime()));
            }
            // Set even when no handler is available to deliver the event.
            renderer.renderedFirstFrame = true;
        }
    }

    /**
     * Hands the error to the result sink held in target.
     */
    @Override
    public void onError(Exception error) {
        ((ResultSink) this.target).setError(error);
    }

    public void removeChildAt(int index) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        // Detach listeners are notified and the animation is cleared before removal; if getChildAt
        // returns null, removeViewAt is still called.
        View childAt = recyclerView.getChildAt(index);
        if (childAt != null) {
            recyclerView.dispatchChildDetached(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

    public void setSelectionAt(int position, boolean selected) {
        SelectedPositions selection = (SelectedPositions) this.target;
        // Selected positions are added to the holder and deselected ones are removed.
        if (selected) {
            selection.add(position);
        } else {
            selection.remove(position);
        }
    }
}
