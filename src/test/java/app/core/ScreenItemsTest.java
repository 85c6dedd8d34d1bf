/*
 * Tests screen items bound to a shared ScreenContext, the toolbar action-mode presenter and the
 * routing of menu callbacks. The Host activity appends every callback it receives to calls, and
 * the ScreenContext is given host.calls::add as its last argument, so one list records everything
 * in order. Items read their parent and their item list from the shared ScreenModel, and the root
 * item publishes through the value holder of the ScreenViewModel.
 */
package app.core;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.*;
import android.widget.FrameLayout;

import androidx.appcompat.widget.*;

import dralalio.launcher.R;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScreenItemsTest {
    /**
     * Each callback leaves a distinct trace: "closed" for a closed panel, the feature id for an
     * opened menu, "prepared", the clicked item id, and the mode itself when it is destroyed.
     */
    public static class Host extends Activity implements LegacyActionCallback {
        final List<Object> calls = new ArrayList<>();
        public void onPanelClosed(int f, Menu m) { calls.add("closed"); }
        public boolean onMenuOpened(int f, Menu m) { return calls.add(f); }
        public boolean onCreateActionMode(ActionMode a, Menu m) { return true; }
        public boolean onPrepareActionMode(ActionMode a, Menu m) { return calls.add("prepared"); }
        public boolean onActionItemClicked(ActionMode a, MenuItem i) { return calls.add(i.getItemId()); }
        public void onDestroyActionMode(ActionMode a) { calls.add(a); }
    }

    private final Host host = Robolectric.buildActivity(Host.class).setup().get();
    private final ScreenModel model = new ScreenModel();
    private final ScreenViewModel viewModel = new ScreenViewModel("snapshot");
    private final ScreenRegistry registry = new ScreenRegistry();
    private final OwnerContainer owner = new OwnerContainer();
    /**
     * The lazy holders return the same model and view model to every item, and the ItemScope is
     * given a fresh Job so that cancelling one item's scope can be observed.
     */
    private final ScreenContext screen = new ScreenContext(host, null, new LazyHolder(() -> model), new LazyHolder(() -> viewModel),
            registry, owner, null, null, new ItemScope(kotlinx.coroutines.JobKt.Job(null)), host.calls::add);
    private final Map<String, ScreenState> states = new HashMap<>();

    /**
     * Items built from the same name reuse one ScreenState from the map; the last assertion in
     * scopedItem relies on two items that share a state being equal.
     */
    private ScopedItem item(String state, int flags) {
        return new ScopedItem(screen, states.computeIfAbsent(state, ScreenState::new), new int[0], flags) {};
    }

    @Test
    public void scopedItem() {
        ScopedItem item = item("a", 0);
        // Attaching adds the item to both the registry and the owner's scopeLazy; cancelling
        // removes it from both and cancels the job with a message naming the state.
        item.attachToOwner();
        assertTrue(registry.items.contains(item) && owner.scopeLazy.contains(item));
        item.cancelScope();
        assertEquals("Scope of Ls(st=a) cancelled", item.job.job.getCancellationException().getMessage());
        assertTrue(registry.items.isEmpty() && owner.scopeLazy.isEmpty());
        // activate passes the item to the context callback, so the item itself shows up in
        // host.calls.
        item.activate();
        assertEquals(List.of(item), host.calls);
        assertSame(item.getItems(), model.items);
        // A new item takes model.parent as its parent when it is built, and depth is allowed only
        // while that parent is still the model's current parent: true while both are null, false
        // for the item once it becomes the parent, true for the child, and false again when the
        // parent moves to c.
        assertTrue(item.isDepthAllowed());
        model.parent = item;
        ScopedItem child = item("b", 0x10);
        assertSame(item, child.parent);
        assertFalse(item.isDepthAllowed());
        assertTrue(child.isDepthAllowed());
        model.parent = item("c", 0);
        assertFalse(child.isDepthAllowed());
        assertEquals(model.parent, item("c", 0));
    }

    @Test
    public void rootPublishesSnapshotOnce() {
        ScopedItem root = new RootItem(screen, new ScreenState("root"), new int[0], 0);
        ScopedItem other = item("other", 0);
        model.parent = root;
        // The root publishes its snapshot when it becomes the current parent, not on every
        // refresh, so "changed" survives a second refresh. A non-parent item publishes nothing,
        // while an item that is the parent publishes its own emptyItems.
        root.refreshState();
        assertEquals("snapshot", viewModel.valueHolder.getValue());
        viewModel.valueHolder.setValue("changed");
        root.refreshState();
        other.refreshState();
        assertEquals("changed", viewModel.valueHolder.getValue());
        model.parent = other;
        other.refreshState();
        assertSame(other.emptyItems, viewModel.valueHolder.getValue());
        model.parent = root;
        root.refreshState();
        assertEquals("snapshot", viewModel.valueHolder.getValue());
    }

    @Test
    public void touchableAndTextItems() {
        // The layout is inflated into the FrameLayout and the touch listener is attached, so an
        // ACTION_DOWN reaches the lambda together with the item's view, whose id is R.id.text.
        TouchableItem item = new TouchableItem(R.layout.purchase_tile_secondary_text, new FrameLayout(host), null,
                (view, event) -> host.calls.add(view)) {
            public void bindItem(ItemModel model, ItemBinding binding) {}
        };
        item.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(List.of(item.view), host.calls);
        assertEquals(R.id.text, item.view.getId());
        assertEquals("label", new TextItem(() -> new TextData("label")).getLabel());
    }

    private final ActionBarContextView bar = new ActionBarContextView(host);
    private final ActionBarPresenter presenter = new ActionBarPresenter(host, bar, new ActionBarOverlayLayout(host));

    @Test
    public void actionMode() {
        host.setContentView(bar);
        ToolbarActionMode mode = presenter.startActionMode(new ActionModeCallback(host));
        mode.setTitle("Title");
        mode.setSubtitle(R.string.app_name);
        View custom = new View(host);
        mode.setCustomView(custom);
        assertEquals("Title", bar.getTitle());
        assertEquals("Launcher", mode.getSubtitle());
        MenuModel menu = mode.getMenu();
        // Items added between stopDispatch and startDispatch do not each trigger a prepare; the
        // whole test records only two.
        menu.stopDispatch();
        // SHOW_AS_ACTION_NEVER puts item 7 in the overflow, which is open once the main looper has
        // run.
        menu.add(0, 7, 0, "Seven").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.startDispatch();
        menu.add("Eight");
        ShadowLooper.idleMainLooper();
        assertTrue(menu.view.isOverflowMenuShowing());
        // This call reaches onActionItemClicked and records 7; after finish, further adds and the
        // same call record nothing, and onDestroyActionMode has recorded the mode.
        menu.performIdentifierAction(7, 0);
        mode.finish();
        // finish clears the active mode, hides the bar and detaches the custom view.
        assertTrue(presenter.activeMode == null && bar.getVisibility() == View.GONE && custom.getParent() == null);
        menu.add("Nine");
        menu.performIdentifierAction(7, 0);
        assertEquals(List.of("prepared", "prepared", 7, mode), host.calls);
    }

    @Test
    public void deferredFinish() {
        ToolbarActionMode mode = presenter.startActionMode(new ActionModeCallback(host));
        // With deferral on, finish parks the mode in deferredMode and clears activeMode without
        // destroying it; switching deferral off through the setter delivers the destroy that was
        // held back.
        presenter.deferCallbacks = true;
        mode.finish();
        assertTrue(presenter.deferredMode == mode && presenter.activeMode == null);
        presenter.setDeferCallbacks(false);
        assertEquals(List.of("prepared", mode), host.calls);
    }

    @Test
    public void menuCallbacks() {
        ActivityDelegate delegate = new ActivityDelegate(host, null, null);
        delegate.window = host.getWindow();
        MenuModel root = new MenuModel(host);
        NestedMenu sub = new NestedMenu(root);
        PanelState panel = new PanelState(0, root);
        // The panel sits at index 1 and holds the root menu; the nested menu is resolved to its
        // root's panel.
        delegate.panels = new PanelState[] {null, panel};
        CoreComponent component = new CoreComponent(0, delegate);
        panel.open = true;
        // Each setChecked records "closed" whatever the checked value, and the third one, made
        // through the nested menu, leaves the panel closed.
        component.setChecked(root, false);
        panel.open = true;
        component.setChecked(root, true);
        panel.open = true;
        component.setChecked(sub, false);
        assertFalse(panel.open);
        // Opening is reported only for the root menu while the action bar is on and the delegate
        // is not destroyed, which gives the single feature id 108.
        component.dispatchMenuOpened(root);
        delegate.hasActionBar = true;
        component.dispatchMenuOpened(sub);
        assertTrue(component.dispatchMenuOpened(root));
        delegate.destroyed = true;
        component.dispatchMenuOpened(root);
        assertEquals(List.of("closed", "closed", "closed", 108), host.calls);
        MenuHost menuHost = new MenuHost(root);
        menuHost.callback = new MenuPresenterCallback() {
            public void setChecked(MenuModel menu, boolean checked) { host.calls.add(checked); }
            public boolean dispatchMenuOpened(MenuModel menu) { return host.calls.add(menu); }
        };
        // Built with 2 around a MenuHost, the component forwards setChecked with its flag and
        // forwards opening of the nested menu, but returns false for the root without calling the
        // callback.
        CoreComponent forwarder = new CoreComponent(2, menuHost);
        host.calls.clear();
        forwarder.setChecked(sub, true);
        assertTrue(forwarder.dispatchMenuOpened(sub));
        assertFalse(forwarder.dispatchMenuOpened(root));
        assertEquals(List.of(true, sub), host.calls);
    }
}
