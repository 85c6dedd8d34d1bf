// Stand-in for the desugared j$.time.ZoneOffset: wraps java.time.ZoneOffset.
package j$.time;

public final class ZoneOffset {
    public static final ZoneOffset UTC = new ZoneOffset(java.time.ZoneOffset.UTC);
    final java.time.ZoneOffset offset;

    ZoneOffset(java.time.ZoneOffset offset) {
        this.offset = offset;
    }
}
