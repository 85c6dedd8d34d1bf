package app.core;

import com.google.common.collect.ComparisonChain;

/**
 * Orders tracks by {@link AudioUtils#isEnabled} first and by the lowest bit of
 * {@link TrackInfo#flags} second.
 */
public final class TrackOrder implements Comparable {
  public final boolean enabled;
  public final boolean primary;

  public TrackOrder(TrackInfo track, int index) {
    // Only bit 0 counts: flags 3 and flags 1 both give primary true.
    this.primary = (track.flags & 1) != 0;
    this.enabled = AudioUtils.isEnabled(index, false);
  }

  @Override
  public final int compareTo(Object o) {
    // Throws ClassCastException when o is not a TrackOrder.
    TrackOrder other = (TrackOrder) o;
    // primary only decides when both enabled values match.
    return ComparisonChain.start()
        .compareFalseFirst(this.enabled, other.enabled)
        .compareFalseFirst(this.primary, other.primary)
        .result();
  }
}
