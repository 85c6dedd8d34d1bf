package app.core;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A home tile: its layout inflated for the parent, then bound to an item and a clock state. */
public abstract class BaseTile {

  public final View root;
  public final TileHost tileHost;
  public final TileListener tileListener;
  public ClockItem item;
  public ClockState state;

  public BaseTile(int layoutId, ViewGroup parent, TileHost tileHost, TileListener tileListener) {
    this.root = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    this.tileHost = tileHost;
    this.tileListener = tileListener;
  }

  /** Keeps what was bound last. */
  public void bind(ClockItem item, ClockState state) {
    this.item = item;
    this.state = state;
  }

  public abstract void applyTheme(ContextThemeWrapper themeWrapper, ClockItem item);
}
