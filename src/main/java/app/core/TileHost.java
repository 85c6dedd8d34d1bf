package app.core;

import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.Map;

/** Shows tiles in its container and keeps each tile's clock view. */
public class TileHost {

  public final ViewGroup container;
  public final Map<BaseTile, View> clocks = new LinkedHashMap<>();

  public TileHost(ViewGroup container) {
    this.container = container;
  }

  public void registerClock(BaseTile tile, View clock) {
    clocks.put(tile, clock);
  }

  /** Adds the tile holding the clock to the container, once. */
  public void attachClock(BaseTile tile, View clock) {
    if (tile.root.getParent() == null) container.addView(tile.root);
  }
}
