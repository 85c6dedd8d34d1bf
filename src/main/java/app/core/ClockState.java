package app.core;

import java.time.LocalDateTime;

/** The changing part of a clock tile: the time shown and whether hours run to 23. */
public final class ClockState {

  private final LocalDateTime time;
  private final boolean is24Hour;

  public ClockState(LocalDateTime time, boolean is24Hour) {
    this.time = time;
    this.is24Hour = is24Hour;
  }

  public LocalDateTime getTime() {
    return time;
  }

  public boolean is24Hour() {
    return is24Hour;
  }
}
