/*
 * Checks small value types and collection helpers on their own, building each instance directly
 * and asserting on public fields or results. The tests fix exact edge behaviour: iterator
 * exhaustion and its message, array growth sizes, constructor argument checks, which fields take
 * part in equality and hashing, and locale-independent formatting.
 */
package app.core;

import static org.junit.Assert.*;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.Parcel;

import java.util.*;

import kotlinx.serialization.json.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValuesCollectionsTest {
    /**
     * Calls next until hasNext is false, casting each element to StringHolder.
     */
    private static List<String> drain(IndexIterator it) {
        List<String> out = new ArrayList<>();
        while (it.hasNext()) out.add(((StringHolder) it.next()).value);
        return out;
    }

    @Test
    public void indexIteratorKinds() {
        // For "ab", kind 0 yields the index strings "0" and "1", kind 1 yields the characters, and
        // kind 2 reads from a SizedSource.
        assertEquals(List.of("0", "1"), drain(new IndexIterator(0, new StringHolder("ab"))));
        assertEquals(List.of("a", "b"), drain(new IndexIterator(1, new StringHolder("ab"))));
        IndexIterator it = new IndexIterator(2, new SizedSource() {
            public int size() { return 1; }
            public Object get(int i) { return new StringHolder("x" + i); }
        });
        assertEquals(List.of("x0"), drain(it));
        // Past the end, next throws NoSuchElementException naming the index; on an empty string it
        // throws on the first call.
        assertEquals("Out of bounds index: 1", assertThrows(NoSuchElementException.class, it::next).getMessage());
        assertThrows(NoSuchElementException.class, new IndexIterator(1, new StringHolder(""))::next);
    }

    @Test
    public void intArraysThroughJson() {
        Json json = Json.Default;
        IntArraySerializer s = IntArraySerializer.INSTANCE;
        // The holder is written as a plain JSON array; the twelve-element round trip with only the
        // last value set checks a longer array comes back whole.
        assertEquals("[1,2,3]", json.encodeToString(s, new IntArrayHolder(new int[] {1, 2, 3})));
        assertArrayEquals(new int[] {1, 2, 3}, ((IntArrayHolder) json.decodeFromString(s, "[1,2,3]")).values);
        int[] many = new int[12];
        many[11] = 5;
        assertArrayEquals(many, ((IntArrayHolder) json.decodeFromString(s, json.encodeToString(s, new IntArrayHolder(many)))).values);
    }

    @Test
    public void longArrayListGrowsAndCopiesSize() {
        LongArrayList a = new LongArrayList(), b = new LongArrayList();
        a.elements = new long[10];
        b.elements = new long[10];
        // Capacity grows to the larger of double the old length and the size asked for: 10 needing
        // 11 becomes 20, while 10 needing 25 becomes 25.
        a.ensureCapacity(11);
        b.ensureCapacity(25);
        assertEquals(20, a.elements.length);
        assertEquals(25, b.elements.length);
        a.elements[0] = 7;
        a.size = 1;
        // toArray copies only the first size elements, here one of twenty.
        assertArrayEquals(new long[] {7}, (long[]) a.toArray());
    }

    @Test
    public void intKeysByValueAlone() {
        IntKey a = new IntKey(5) {}, b = new IntKey(5) {}, c = new IntKey(9) {};
        b.titleOptional = true;
        // Equality, hash code and order use only the int value; titleOptional is ignored.
        assertTrue(a.equals(b) && a.sameKeyAs(b) && a.hashCode() == b.hashCode() && a.compareTo(b) == 0);
        assertTrue(a.compareTo(c) < 0 && !a.equals(c));
        // matchesObject casts its argument, so a String throws ClassCastException.
        assertThrows(ClassCastException.class, () -> a.matchesObject("5"));
    }

    @Test
    public void pathBaseCopiesOrSyncs() {
        PathBase path = new PathBase() {};
        path.setPathData(new PathNode[] {new PathNode('M', new float[] {1, 2})});
        PathNode[] kept = path.pathData;
        // New data with the same shape (one node, two floats) is copied into the existing array,
        // so kept now holds 'L'; a node with one float replaces the array instead.
        path.setPathData(new PathNode[] {new PathNode('L', new float[] {5, 6})});
        assertSame(kept, path.pathData);
        assertEquals('L', kept[0].type);
        path.setPathData(new PathNode[] {new PathNode('M', new float[] {1})});
        assertNotSame(kept, path.pathData);
        // The copy constructor gives the copy node objects of its own.
        assertNotSame(path.pathData[0], new PathBase(path) {}.pathData[0]);
    }

    @Test
    public void playbackParameters() {
        Locale saved = Locale.getDefault();
        // Under a German locale a decimal comma would be used, so the dot in the expected text
        // shows toString formats independently of the locale.
        Locale.setDefault(Locale.GERMANY);
        PlaybackParameters p = new PlaybackParameters(1.5f, 1f);
        assertEquals("PlaybackParameters(speed=1.50, pitch=1.00)", p.toString());
        Locale.setDefault(saved);
        // 1.5 × 1000 gives 1500.
        assertEquals(1500, p.scaledUsPerMs);
        // Zero speed and negative pitch are both rejected.
        assertThrows(IllegalArgumentException.class, () -> new PlaybackParameters(0f, 1f));
        assertThrows(IllegalArgumentException.class, () -> new PlaybackParameters(1f, -1f));
    }

    @Test
    public void trackOrderEnabledThenPrimary() {
        TrackOrder both = new TrackOrder(new TrackInfo(3), 4), on = new TrackOrder(new TrackInfo(2), 4),
                primary = new TrackOrder(new TrackInfo(1), 3);
        List<TrackOrder> list = new ArrayList<>(List.of(both, primary, on));
        Collections.sort(list);
        assertEquals(List.of(primary, on, both), list);
    }

    @Test
    public void themeRefParcelsAndEquality() {
        ThemeRef ref = new ThemeRef(new ThemeKey("dark"), "Dark", 3);
        Parcel parcel = Parcel.obtain();
        ref.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(ref, ThemeRef.CREATOR.createFromParcel(parcel));
        ThemeRef other = new ThemeRef(new ThemeKey("dark"), "Dark", 4);
        // The two refs differ only in the int, which makes them unequal while their hashes match,
        // so the hash leaves that field out.
        assertTrue(!ref.equals(other) && ref.hashCode() == other.hashCode());
        assertThrows(NullPointerException.class, () -> new ThemeRef(null, "x", 1));
    }

    @Test
    public void threadNameAndSetDuration() {
        // The factory names the thread even when given a null runnable.
        assertEquals("ExoPlayer:AudioTrackReleaseThread", new AudioReleaseThreadFactory().newThread(null).getName());
        ValueAnimator first = ValueAnimator.ofFloat(0f, 1f).setDuration(100);
        first.setStartDelay(50);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(first, ValueAnimator.ofFloat(0f, 1f).setDuration(200));
        // Played one after the other: 50 ms delay + 100 ms + 200 ms = 350 ms.
        assertEquals(350, AnimatorDurations.INSTANCE.totalDuration(set));
    }
}
