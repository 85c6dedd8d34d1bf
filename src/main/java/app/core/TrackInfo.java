package app.core;

/** A track's selection flags; bit 0 marks the primary (default) track. */
public final class TrackInfo {
    public final int flags;

    public TrackInfo(int flags) {
        this.flags = flags;
    }
}
