package app.core;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.*;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionBarOverlayLayout;

import dralalio.launcher.R;

import java.util.*;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScreenItemsTest {
    public static class Host extends Activity {
        final List<Object> calls = new ArrayList<>();
        public void onPanelClosed(int featureId, Menu menu) { calls.add("closed " + featureId); }
        public boolean onMenuOpened(int featureId, Menu menu) { return calls.add("opened " + featureId); }
    }

    private final Host activity = Robolectric.buildActivity(Host.class).setup().get();
    private final ScreenModel model = new ScreenModel();
    private final ScreenViewModel viewModel = new ScreenViewModel(List.of("snapshot"));
    private final ScreenRegistry registry = new ScreenRegistry();
    private final OwnerContainer owner = new OwnerContainer();
    private final Job screenJob = JobKt.Job(null);
    private final ScreenContext screen = new ScreenContext(activity, null, new LazyHolder(() -> model),
            new LazyHolder(() -> viewModel), registry, owner, null, null, new ItemScope(screenJob), activity.calls::add);

    private final Map<String, ScreenState> states = new HashMap<>();

    private ScopedItem item(String state, int flags) {
        return new ScopedItem(screen, states.computeIfAbsent(state, ScreenState::new), new int[0], flags) {};
    }

    @Test
    public void scopedItemAttachesCancelsActivatesAndFollowsParent() {
        ScopedItem item = item("a", 0);
        item.attachToOwner();
        assertEquals(List.of(item), registry.items);
        assertEquals(List.of(item), owner.scopeLazy);
        item.cancelScope();
        assertEquals("Scope of Ls(st=a) cancelled", item.job.job.getCancellationException().getMessage());
        assertTrue(item.job.job.isCancelled() && registry.items.isEmpty() && owner.scopeLazy.isEmpty());

        item.activate();
        assertEquals(List.of(item), activity.calls);
        assertSame(item.getItems(), model.items);

        assertTrue(item.isDepthAllowed());
        model.parent = item;
        ScopedItem child = item("b", 0x10);
        assertSame(item, child.parent);
        assertFalse(item.isDepthAllowed());
        assertTrue(child.isDepthAllowed());
        model.parent = item("c", 0);
        assertFalse(child.isDepthAllowed());
        assertEquals(model.parent, item("c", 0));
        assertNotEquals(model.parent, child);
    }

    @Test
    public void rootPublishesSnapshotOnceUntilAnotherItemPublishes() {
        ScopedItem root = new RootItem(screen, new ScreenState("root"), new int[0], 0);
        ScopedItem other = item("other", 0);
        model.parent = root;
        root.refreshState();
        assertEquals(viewModel.snapshot, viewModel.valueHolder.getValue());
        viewModel.valueHolder.setValue("changed");
        root.refreshState();
        other.refreshState();
        assertEquals("changed", viewModel.valueHolder.getValue());
        model.parent = other;
        other.refreshState();
        assertSame(other.emptyItems, viewModel.valueHolder.getValue());
        model.parent = root;
        root.refreshState();
        assertEquals(viewModel.snapshot, viewModel.valueHolder.getValue());
    }

    @Test
    public void touchableItemInflatesForParentAndTextItemLabels() {
        List<View> touched = new ArrayList<>();
        TouchableItem item = new TouchableItem(R.layout.purchase_tile_secondary_text, new FrameLayout(activity), null,
                (view, event) -> touched.add(view)) {
            public void bindItem(ItemModel model, ItemBinding binding) {}
        };
        assertEquals(R.id.text, item.view.getId());
        item.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(List.of(item.view), touched);
        assertEquals("label", new TextItem(() -> new TextData("label")).getLabel());
    }

    static class ModeCallback implements LegacyActionCallback {
        int prepared;
        ActionMode destroyed;
        final List<Integer> clicked = new ArrayList<>();
        public boolean onCreateActionMode(ActionMode mode, Menu menu) { return true; }
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) { return ++prepared > 0; }
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) { return clicked.add(item.getItemId()); }
        public void onDestroyActionMode(ActionMode mode) { destroyed = mode; }
    }

    private final ModeCallback callback = new ModeCallback();
    private final ActionBarContextView bar = new ActionBarContextView(activity);
    private final ActionBarPresenter presenter = new ActionBarPresenter(activity, bar, new ActionBarOverlayLayout(activity));

    @Test
    public void actionModeKeepsTextsInContextViewAndReportsMenuUntilFinished() {
        activity.setContentView(bar);
        ToolbarActionMode mode = presenter.startActionMode(new ActionModeCallback(callback));
        mode.setTitle("Title");
        mode.setSubtitle(R.string.app_name);
        View custom = new View(activity);
        mode.setCustomView(custom);
        assertEquals("Title", bar.getTitle());
        assertEquals("Launcher", mode.getSubtitle());
        assertSame(custom, mode.getCustomView());

        MenuModel menu = mode.getMenu();
        menu.stopDispatch();
        menu.add(0, 7, 0, "Seven").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.startDispatch();
        menu.add("Eight");
        assertEquals(2, callback.prepared);
        ShadowLooper.idleMainLooper();
        assertTrue(menu.view.isOverflowMenuShowing());
        menu.performIdentifierAction(7, 0);
        assertEquals(List.of(7), callback.clicked);

        presenter.hideOnContentScroll = true;
        mode.finish();
        assertSame(mode, callback.destroyed);
        assertTrue(presenter.activeMode == null && bar.getVisibility() == View.GONE && custom.getParent() == null);
        assertTrue(presenter.overlayLayout.isHideOnContentScrollEnabled());
        menu.add("Nine");
        menu.performIdentifierAction(7, 0);
        assertEquals(2, callback.prepared);
        assertEquals(List.of(7), callback.clicked);
    }

    @Test
    public void finishWhileCallbacksDeferredHandsModeToPresenter() {
        ToolbarActionMode mode = presenter.startActionMode(new ActionModeCallback(callback));
        presenter.deferCallbacks = true;
        mode.finish();
        assertNull(callback.destroyed);
        assertSame(mode, presenter.deferredMode);
        assertNull(presenter.activeMode);
        presenter.setDeferCallbacks(false);
        assertSame(mode, callback.destroyed);
    }

    @Test
    public void menuCallbacksReachDelegatePanelsOrMenuHost() {
        ActivityDelegate delegate = new ActivityDelegate(activity, null, null);
        delegate.window = activity.getWindow();
        MenuModel root = new MenuModel(activity);
        NestedMenu sub = new NestedMenu(root);
        PanelState panel = new PanelState(0, root);
        delegate.panels = new PanelState[] {null, panel};
        CoreComponent component = new CoreComponent(0, delegate);
        panel.open = true;
        component.setChecked(root, false);
        panel.open = !panel.open;
        component.setChecked(root, true);
        panel.open = true;
        component.setChecked(sub, false);
        assertFalse(panel.open);
        // A submenu notifies, then closes with notice: two calls.
        assertEquals(List.of("closed 0", "closed 0", "closed 0"), activity.calls);

        activity.calls.clear();
        component.dispatchMenuOpened(root);
        delegate.hasActionBar = true;
        component.dispatchMenuOpened(sub);
        assertTrue(component.dispatchMenuOpened(root));
        delegate.destroyed = true;
        component.dispatchMenuOpened(root);
        assertEquals(List.of("opened 108"), activity.calls);

        MenuHost host = new MenuHost(root);
        host.callback = new MenuPresenterCallback() {
            public void setChecked(MenuModel menu, boolean checked) { activity.calls.add(checked); }
            public boolean dispatchMenuOpened(MenuModel menu) { return activity.calls.add(menu); }
        };
        CoreComponent forwarder = new CoreComponent(2, host);
        forwarder.setChecked(sub, true);
        assertTrue(forwarder.dispatchMenuOpened(sub));
        assertFalse(forwarder.dispatchMenuOpened(root));
        assertEquals(List.of("opened 108", true, sub), activity.calls);
    }
}
