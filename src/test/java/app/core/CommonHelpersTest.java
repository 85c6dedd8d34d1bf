/*
 * Robolectric tests of the static helpers in CommonHelpers: lookup names, key and string building,
 * small math, preferences, content length from player metadata, view descriptions, the render
 * host's request state, event emission, receivers, logging and the rules of tryStartLoading. Req
 * counts stop and onFinished calls and can run a hook inside onFinished. This lets the
 * tryStartLoading tests check how many times a request is finished and what happens when code
 * re-enters during finishing.
 */
package app.core;

import static app.core.CommonHelpers.*;
import static org.junit.Assert.*;

import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CommonHelpersTest {

    static class Req extends PendingRequest {
        int stops, finishes;
        Runnable onFinish;
        Req(Tag tag, PendingRequest next) { super(tag, next); }
        /**
         * The stop count is taken before the base stop runs.
         */
        @Override public void stop() { stops++; super.stop(); }
        @Override public void onFinished() { finishes++; if (onFinish != null) onFinish.run(); }
    }

    @Test public void namesStepsKeysAndMath() {
        assertEquals("NONE", anchorTypeName(1));
        assertEquals("NETWORK", describeCacheSource(4));
        assertEquals("null", describeCacheSource(0));
        assertEquals(3, normalizeStep(3));
        // A step of 0 is expected to throw NullPointerException, while 3 passes through unchanged.
        assertThrows(NullPointerException.class, () -> normalizeStep(0));
        var sb = new StringBuilder();
        appendFour(sb, "a", "b", "c", "d");
        // The builder already holds "abcd", and the whole built string is returned.
        assertEquals("abcd7x", appendIntAndText(sb, 7, "x"));
        // Numbers and strings interleave: a, 1, b, 2, c.
        assertEquals("a1b2c", buildKey(1, 2, "a", "b", "c").toString());
        assertEquals(200, hashCombine("a", 3, 2));
        assertEquals(5f, lerp(10, 2, 0.5f, 1), 0f);
        HashMap map = new HashMap();
        putIntPair(1, map, "k", 2, "k");
        assertEquals(2, map.get("k"));
    }

    @Test public void prefsContentLengthAndView() {
        var context = RuntimeEnvironment.getApplication();
        var prefs = context.getSharedPreferences("t", 0);
        putBooleanPref(prefs, "on", true);
        assertTrue(prefs.getBoolean("on", false));
        var player = new PlayerImpl();
        assertEquals(-1L, getContentLength(player));
        player.metadata.put("exo_len", ByteBuffer.allocate(8).putLong(0x0102030405L).array());
        // ByteBuffer writes big-endian by default, so the 8 metadata bytes are read back in that
        // order. With no entry the length is -1.
        assertEquals(0x0102030405L, getContentLength(player));
        var view = new RecyclerView(context);
        // The prefix comes first, then a space and the view's own string form.
        assertTrue(describeView(view, new StringBuilder("at")).startsWith("at " + view));
    }

    @Test public void renderHostAndDispatcher() {
        var host = new RenderHost();
        var req = new Req(null, null);
        // Forwarding publishes the request itself as the host's current state.
        forwardFormat(host, req);
        assertSame(req, host.requestState.getValue());
        IconSpec spec = new IconSpec() {};
        assertSame(spec, dispatchCall(host, spec).spec);
        // With a null continuation the suspending form still returns its CallResult directly.
        assertSame(spec, ((CallResult) runSuspend(host, spec, null)).spec);
        var dispatcher = new EventDispatcher();
        var got = new ArrayList<Object>();
        dispatcher.observers.add((payload, sink) -> got.add(payload));
        var event = new EventData(3, true);
        emit(dispatcher, event);
        var cargo = new IconSource() {};
        // emit passes the event through as it is, while emitWithValue wraps the value in a
        // ValueEvent of type 16.
        emitWithValue(dispatcher, cargo);
        assertSame(event, got.get(0));
        var ev = (ValueEvent) got.get(1);
        assertEquals(16, ev.type);
        assertSame(cargo, ev.payload);
    }

    @Test public void receiversAndLogs() {
        var got = new ArrayList<Object>();
        reportError((ErrorHandler) (context, e) -> got.add(e), new IllegalStateException());
        // An empty argument bundle makes the receiver record "k" plus "true".
        deliverBundle((BundleReceiver) (key, args) -> got.add(key + args.isEmpty()), "k");
        assertTrue(got.get(0) instanceof IllegalStateException);
        assertEquals("ktrue", got.get(1));
        var holder = new DateFormatHolder(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        // The date-only pattern drops the 23:59 time.
        assertEquals("2024-03-05", formatDateTime(holder, LocalDateTime.of(2024, 3, 5, 23, 59)));
        // The created object is returned after the lambda has set its flags.
        assertEquals(5, createAndApply(null, r -> r.flags = 5).flags);
        ShadowLog.clear();
        logPair("a", "b");
        logWithInt("u", 4);
        logEvent("screen", "font_changed");
        // All three log helpers write under the DebugLog tag, in call order.
        var logs = ShadowLog.getLogsForTag("DebugLog");
        assertEquals("ab", logs.get(0).msg);
        assertEquals("u4", logs.get(1).msg);
        assertTrue(logs.get(2).msg.contains("font_changed"));
    }

    @Test public void tryStartLoadingFinishesOnceAndPublishesNext() {
        var host = new RenderHost();
        var next = new Req(null, null);
        var req = new Req(new Tag(), next);
        req.running = true;
        host.submit(req, null);
        // The current running request with its matching tag is stopped once and finished once, and
        // its next request becomes the state.
        assertTrue(tryStartLoading(host, req, false, req.tag, 0));
        assertEquals(1, req.stops);
        assertEquals(1, req.finishes);
        assertSame(next, host.requestState.getValue());
        // The last-argument true case succeeds without finishing or replacing the next request.
        assertTrue(tryStartLoading(host, null, true, null, 0));
        assertEquals(0, next.finishes);
        assertSame(next, host.requestState.getValue());
    }

    @Test public void tryStartLoadingRefusesStale() {
        var host = new RenderHost();
        // With nothing submitted the call fails.
        assertFalse(tryStartLoading(host, null, false, null, 0));
        var req = new Req(new Tag(), null);
        host.submit(req, null);
        // A different request with the same tag is refused, so matching is by request, not by tag.
        assertFalse(tryStartLoading(host, new Req(req.tag, null), false, null, 0));
        // The current request with a different tag is refused too, and neither refusal finishes
        // it.
        assertFalse(tryStartLoading(host, req, false, new Tag(), 0));
        assertEquals(0, req.finishes);
        // With 5 as the last argument, a request that is not current still succeeds; it finishes
        // the current one, and the state becomes null since that one had no next.
        assertTrue(tryStartLoading(host, new Req(null, null), false, new Tag(), 5));
        assertEquals(1, req.finishes);
        assertNull(host.requestState.getValue());
    }

    @Test public void tryStartLoadingReentrant() {
        var host = new RenderHost();
        var next = new Req(null, null);
        var req = new Req(null, next);
        req.running = true;
        var other = new Req(null, null);
        // The hook re-enters while the request is being finished and submits another request.
        req.onFinish = () -> {
            assertTrue(tryStartLoading(host, null, false, null, 0));
            host.submit(other, null);
        };
        host.submit(req, null);
        assertTrue(tryStartLoading(host, req, false, null, 0));
        assertEquals(1, req.finishes);
        // The request submitted during onFinished ends up as the state instead of next.
        assertSame(other, host.requestState.getValue());
    }
}
