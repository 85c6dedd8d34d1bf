/*
 * Robolectric tests of CoreComponent, whose integer kind chooses what its methods do with the
 * target passed beside it. The cases cover scrolling, layout and child removal on views, a cached
 * drawable, a selection set, error forwarding, crash files, screen actions and permission results.
 * They also cover video renderer state, status events, ordering of load states and parsing of
 * server responses. Callbacks report into the shared seen list, which the tests then compare.
 */
package app.core;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.*;
import android.view.*;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import dralalio.launcher.screen.CustomExtendedFab;
import dralalio.launcher.util.exception.ParseServerResponseException;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.coroutines.*;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class CoreComponentTest {
	private final Context ctx = RuntimeEnvironment.getApplication();
	private final List<Object> seen = new ArrayList<>();

	@Test
	public void viewTargets() {
		NestedScrollView scroll = new NestedScrollView(ctx);
		scroll.addView(new View(ctx));
		CoreComponent c = new CoreComponent(3, scroll);
		// A positive distance starts a fling and returns true; zero returns false.
		assertTrue(c.scrollBy(1500f));
		assertFalse(c.scrollBy(0f));
		// The earlier fling is still running until stopFling finishes the scroller.
		assertFalse(scroll.mScroller.isFinished());
		c.stopFling();
		assertTrue(scroll.mScroller.isFinished());
		assertTrue(c.getScrollFactor() < 0);

		CustomExtendedFab fab = new CustomExtendedFab(ctx);
		fab.setPadding(10, 0, 14, 0);
		fab.iconSize = 24;
		ViewGroup.LayoutParams lp = new CoreComponent(3, fab).createLayoutParams();
		// Width and height come out equal, at 44 for icon size 24 with horizontal padding 10 and
		// 14.
		assertEquals(List.of(44, 44), List.of(lp.width, lp.height));

		RecyclerView list = new RecyclerView(ctx) {
			public void onChildDetachedFromWindow(View child) { seen.add(child); }
		};
		View first = new View(ctx);
		list.addView(first);
		// Removal goes through the list's detach callback before the child leaves.
		new CoreComponent(3, list).removeChildAt(0);
		assertEquals(List.of(first), seen);
		assertEquals(0, list.getChildCount());
	}

	@Test
	public void smallTargetsAndGet() {
		CoreComponent c = new CoreComponent(13);
		Object d = c.createDrawable(1, null, 2, null, null);
		// Kind 13 returns a transparent ColorDrawable and hands back the same instance on later
		// calls, whatever the arguments.
		assertEquals(0, ((ColorDrawable) d).getColor());
		assertSame(d, c.createDrawable(3, null, 4, null, null));

		c = new CoreComponent(24);
		c.setSelectionAt(3, true);
		c.setSelectionAt(1, true);
		c.setSelectionAt(5, false);
		// Selected positions are listed in ascending order, and clearing an unselected 5 changes
		// nothing.
		assertEquals("[1, 3]", c.target.toString());
		c.setSelectionAt(3, false);
		assertEquals("[1]", c.target.toString());

		Exception e = new Exception();
		// Kind 0 with a sink passes the error straight through.
		new CoreComponent(0, (ResultSink) seen::add).onError(e);
		assertEquals(List.of(e), seen);
		c = CoreComponent.getInstance();
		// getInstance returns one shared kind-0 component.
		assertTrue(c == CoreComponent.getInstance() && c.kind == 0);

		// Kind 16 yields the default fixed entry followed by a context entry with 1.
		assertEquals(List.of(new FixedEntry(Entries.DEFAULT), new ContextEntry(ctx, 1)), new CoreComponent(16, new ContextHolder(ctx)).get());
		c = new CoreComponent(18, ctx);
		assertSame(ctx, c.get());
		// Wrapping another component under kind 0 gives an EventStore.
		assertTrue(new CoreComponent(0, c).get() instanceof EventStore);
	}

	@Test
	public void crashReportKept() throws Exception {
		File dir = new File(ctx.getCacheDir(), "crashes");
		new CoreComponent(0, new CrashController(dir)).handleUncaughtException(() -> "s1", Thread.currentThread(), new IllegalStateException("boom"));
		File[] files = dir.listFiles();
		// One file is written, named from the session id "s1" and a dash, and it holds the
		// exception's text.
		assertTrue(files.length == 1 && files[0].getName().startsWith("s1-"));
		assertTrue(Files.readString(files[0].toPath()).contains("IllegalStateException: boom"));
	}

	@Test
	public void screenTargets() {
		ScopedScreen screen = new ScopedScreen(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined())) {
			public void runAction() { seen.add("ran"); }
		};
		// Handling the action runs it and reports false.
		assertFalse(new CoreComponent(0, screen).handleAction(null));
		assertEquals(List.of("ran"), seen);

		ScreenManager manager = new ScreenManager();
		manager.launchedRequests.add(new LaunchedRequest("a"));
		manager.launchedRequests.add(new LaunchedRequest("b"));
		CoreComponent c = new CoreComponent(0, manager);
		c.onResult(Map.of("p", true));
		// A granted result drops the first queued request.
		assertEquals("b", manager.launchedRequests.peekFirst().ownerId);
		c.onResult(Map.of("p", false));
		c.onResult(Map.of());
		// The two further results, one denied and one empty, leave the queue empty.
		assertTrue(manager.launchedRequests.isEmpty());
	}

	@Test
	public void videoAndStatus() {
		VideoRenderer r = new VideoRenderer();
		CoreComponent c = new CoreComponent(0, r);
		// Releasing before any release handle is set does nothing visible.
		c.release();
		r.releaseHandle = () -> seen.add("released");
		c.release();
		c.postSurfaceUpdate();
		// Without a surface the update does not mark the first frame rendered.
		assertFalse(r.renderedFirstFrame);
		r.surface = new Surface();
		r.eventDispatcher = new VideoEventDispatcher(new Handler(Looper.getMainLooper()), (s, t) -> seen.add(s));
		c.resetState();
		// Resetting leaves 0 dropped frames and 1 rendered frame.
		assertEquals(List.of(0, 1), List.of(r.droppedFrames, r.renderedFrames));
		c.postSurfaceUpdate();
		assertTrue(r.renderedFirstFrame);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		// The surface reaches the listener only after the main looper runs the posted dispatch.
		assertEquals(List.of("released", r.surface), seen);

		seen.clear();
		StatusTracker tracker = new StatusTracker() {
			public Object currentValue() { return "v"; }
			public void update(Object previous, Object value) { seen.add(value); }
		};
		c = new CoreComponent(0, tracker);
		// Status 0 calls update with the tracker's current value, while status 3 goes only to the
		// listener.
		c.onStatusEvent(new StatusEvent(0));
		StatusEvent other = new StatusEvent(3);
		tracker.listener = seen::add;
		c.onStatusEvent(other);
		assertEquals(List.of("v", other), seen);
	}

	@Test
	public void processPendingRules() {
		CoreComponent c = new CoreComponent(12);
		assertSame(NoState.INSTANCE, c.getQueueItem());
		LoadState at40 = new LoadingState(40), at41 = new LoadingState(41), done = new FinishedState();
		c.processPending(new InitialState());
		c.processPending(at40);
		c.processPending(new LoadingState(40));
		// A second state at the same progress 40 does not replace the first; at41 does.
		assertSame(at40, c.getQueueItem());
		c.processPending(at41);
		assertSame(at41, c.getQueueItem());
		c.processPending(done);
		c.processPending(new LoadingState(500));
		// Once finished, a later loading state, even at 500, is ignored.
		assertSame(done, c.getQueueItem());
		CoreComponent odd = new CoreComponent(12);
		odd.processPending(new LoadState(1) {});
		// An unknown LoadState is stored without error, but the next call throws when it meets it.
		assertThrows(NoWhenBranchMatchedException.class, () -> odd.processPending(at41));
	}

	@Test
	public void parseResponseErrors() throws Exception {
		ResponseDecoder decoder = new ResponseDecoder();
		CoreComponent c = new CoreComponent(0, BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
		assertEquals("hi", c.parseResponse(new ServerResponse("\"hi\"".getBytes()), decoder));
		ParseServerResponseException e = assertThrows(ParseServerResponseException.class,
				() -> c.parseResponse(new ServerResponse("{".getBytes()), decoder));
		// Malformed JSON is wrapped with code 2 and the serializer's exception as its cause.
		assertTrue(e.code == 2 && e.getCause() instanceof SerializationException);
		// A target that is not a serializer fails with ClassCastException before any parse error
		// is wrapped.
		assertThrows(ClassCastException.class, () -> new CoreComponent(0, "x").parseResponse(new ServerResponse("1".getBytes()), decoder));
	}
}
