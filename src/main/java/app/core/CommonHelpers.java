/*
 * Groups unrelated static helpers: int-to-name lookups, string and log builders, map and
 * preference writers, and thin forwarders. Each forwarder casts an interface argument
 * (RenderTarget, ErrorSink, EventSink, BundleSink) to one concrete type and calls it, so any other
 * implementation throws ClassCastException. tryStartLoading is the one helper with state logic. It
 * reads the current request from the host's state holder and checks it against the optional key
 * and tag. It then finishes the request and moves the holder on to the next request.
 */
package app.core;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDateTime;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * Small shared helpers.
 */
public abstract class CommonHelpers {

    /**
     * Maps codes 1 to 9 to anchor names; any other code throws NullPointerException, because
     * throwing null raises one.
     */
    public static String anchorTypeName(int type) {
        switch (type) {
            case 1:
                return "NONE";
            case 2:
                return "LEFT";
            case 3:
                return "TOP";
            case 4:
                return "RIGHT";
            case 5:
                return "BOTTOM";
            case 6:
                return "BASELINE";
            case 7:
                return "CENTER";
            case 8:
                return "CENTER_X";
            case 9:
                return "CENTER_Y";
            default:
                throw null;
        }
    }

    public static void forwardFormat(RenderTarget target, PendingRequest requestBuilder) {
        ((RenderHost) target).submit(requestBuilder, null);
    }

    public static void appendFour(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /**
     * Returns 1 to 4 unchanged; 0, 5 or any negative value reaches throw null and throws
     * NullPointerException.
     */
    public static int normalizeStep(int remaining) {
        if (remaining == 1) return 1;
        if (remaining == 2 || remaining == 3) return remaining;
        if (remaining == 4) return 4;
        throw null;
    }

    // Reads the stored "exo_len" value; -1 when it is absent.
    public static long getContentLength(Player player) {
        // getLong reads the first eight bytes as a big-endian long; an array shorter than eight
        // bytes throws BufferUnderflowException.
        byte[] bytes = ((PlayerImpl) player).metadata.get("exo_len");
        return bytes != null ? ByteBuffer.wrap(bytes).getLong() : -1L;
    }

    /**
     * Both ints are boxed to Integer; when the two keys are equal, the second value replaces the
     * first.
     */
    public static void putIntPair(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background,
     * without reporting a failed write.
     */
    public static void putBooleanPref(SharedPreferences prefs, String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * The returned string holds everything already in sb followed by the label, and sb itself
     * keeps the appended text.
     */
    public static String describeView(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.exceptionLabel());
        return sb.toString();
    }

    public static Object runSuspend(RenderTarget target, IconSpec handle, Continuation continuation) {
        // Returns whatever awaitResult returns, with null fixed as its first argument.
        return ((RenderHost) target).awaitResult(null, handle, continuation);
    }

    public static CallResult dispatchCall(RenderTarget target, IconSpec handle) {
        return ((RenderHost) target).start(null, handle);
    }

    public static String concatStrings(String stores, StringBuilder storeNames) {
        // A null stores throws NullPointerException in the constructor, while a null storeNames
        // goes through append(Object) and adds the text null.
        return new StringBuilder(stores).append((Object) storeNames).toString();
    }

    public static String appendIntAndText(StringBuilder sb, int value, String suffix) {
        // value is appended as decimal text, so 42 followed by "px" leaves sb ending in "42px".
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static boolean tryStartLoading(RenderTarget host, PendingRequest requestKey, boolean startLoading, Tag target, int defaultMask) {
        // Bits of the default-argument mask reset requestKey (0x1) and target (0x4) to null.
        if ((defaultMask & 0x1) != 0) requestKey = null;
        // Bit 0x2 is never read, so startLoading always keeps the value passed in.
        if ((defaultMask & 0x4) != 0) target = null;

        MutableValue state = ((RenderHost) host).requestState;

        PendingRequest currentRequest = (PendingRequest) state.getValue();
        // With no current request there is nothing to finish, so the call reports false.
        if (currentRequest == null) return false;
        // if key given and doesn't match current -> stale request, abort
        if (requestKey != null && !requestKey.equals(currentRequest)) return false;
        // if target given and doesn't match -> stale intent, abort
        if (target != null && target != currentRequest.tag) return false;

        // finish the request unless readiness is required and not yet reached
        if (!startLoading || currentRequest.isReady()) {
            // finished is set before stop and onFinished run, so a nested call on the same request
            // during those calls skips this block.
            if (!currentRequest.finished) {
                currentRequest.finished = true;
                if (currentRequest.running) {
                    currentRequest.stop();
                }
                currentRequest.onFinished();
            }
            // publish the next request only while the state still holds this one
            if (ObjectEquality.areEqual(state.getValue(), currentRequest)) state.setValue(currentRequest.next());
        }
        // true means the request matched, even when readiness was required, not yet reached and
        // nothing changed.
        return true;
    }

    public static boolean isNotNull(Object player) {
        return player != null;
    }

    public static void logPair(String systemTimeMillis, String nowUtc) {
        DebugLog.write(new StringBuilder(systemTimeMillis).append(nowUtc).toString());
    }

    public static void logWithInt(String user, int i) {
        StringBuilder sb = new StringBuilder(user);
        sb.append(i);
        DebugLog.write(sb.toString());
    }

    public static void logEvent(String tag, String event) {
        DebugLog.write(new StringBuilder(tag).append(": ").append(event).toString());
    }

    public static void reportError(ErrorSink errorSink, Throwable error) {
        ((ErrorHandler) errorSink).handleError(null, error);
    }

    public static void requireNull(Object lifecycle) {
        // Returns normally only for null; any other value throws ClassCastException.
        if (lifecycle != null) throw new ClassCastException();
    }

    public static void emit(EventSink eventSink, EventData event) {
        ((EventDispatcher) eventSink).dispatch(event);
    }

    public static String concat3(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    public static String concat5(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString();
    }

    public static int compareSortKeys(SortKey first, OtherSortKey second) {
        // A null or non-SortKey second fails the instanceof check; otherwise the order follows
        // compareTo of the two sort values.
        if (!(second instanceof SortKey)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        return first.sortValue().compareTo(((SortKey) second).sortValue());
    }

    public static StringBuilder buildKey(int packageName, int key, String apId, String latviaSerial, String s) {
        // Order is apId, packageName, latviaSerial, key, s, so "a", 1, "b", 2, "c" give the text
        // "a1b2c"; the builder is returned, not a string.
        return new StringBuilder(apId)
                .append(packageName)
                .append(latviaSerial)
                .append(key)
                .append(s);
    }

    public static SessionRecord createAndApply(ParentScope2 parent, RecordVisitor initializer) {
        SessionRecord record = new SessionRecord(parent, 0);
        // initializer sees the record before it is returned, so it can fill it in place.
        initializer.visit(record);
        return record;
    }

    public static String formatDateTime(DateSource owner, LocalDateTime dateTime) {
        DateFormatHolder holder = (DateFormatHolder) owner;
        // Only the date part is formatted; the time of day is dropped first.
        return holder.dateFormatter.format(dateTime.toLocalDate());
    }

    /**
     * Each call delivers a new empty Bundle together with args.
     */
    public static void deliverBundle(BundleSink bundleSink, String args) {
        ((BundleReceiver) bundleSink).deliver(args, new Bundle());
    }

    public static int hashCombine(String title, int date, int servicesFlags) {
        // title "a" (hash 97), date 3 and servicesFlags 2 give (97 + 3) * 2 = 200; results beyond
        // int range wrap, and servicesFlags 0 always gives 0.
        return (title.hashCode() + date)
                * servicesFlags;
    }

    public static float lerp(float to, float from, float fraction, float progress) {
        // to 10, from 2, fraction 0.5 and progress 1 give (10 - 2) * 0.5 + 1 = 5.
        return (to - from) * fraction + progress;
    }

    public static void emitWithValue(EventSink eventSink, IconSource cargo) {
        EventDispatcher dispatcher = (EventDispatcher) eventSink;
        // A null eventSink throws NullPointerException here, before the event is built.
        dispatcher.getClass();
        ValueEvent ev = new ValueEvent(16, false);
        // payload is set before dispatch, so receivers of the event see cargo.
        ev.payload = cargo;
        dispatcher.dispatch(ev);
    }

    public static String describeCacheSource(int source) {
        if (source == 1) {
            return "MEMORY_CACHE";
        }
        if (source == 2) {
            return "MEMORY";
        }
        if (source == 3) {
            return "DISK";
        }
        // Codes other than 1 to 4 return the text "null", not a null reference.
        if (source != 4) {
            return "null";
        }
        return "NETWORK";
    }
}
