// Stand-in for the desugared j$.util.stream.IntStream: wraps java.util.stream.IntStream.
package j$.util.stream;

public final class IntStream {
    public final java.util.stream.IntStream stream;

    IntStream(java.util.stream.IntStream stream) {
        this.stream = stream;
    }

    public static IntStream wrap(java.util.stream.IntStream stream) {
        return new IntStream(stream);
    }

    public int[] toArray() {
        return stream.toArray();
    }
}
