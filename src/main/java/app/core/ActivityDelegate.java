package app.core;

import android.app.Activity;
import android.view.Menu;
import android.view.Window;

public final class ActivityDelegate {

  public final Activity activity;
  public final ActivityCallbacks callbacks;
  /**
   * Null until assigned from outside; this class never sets it.
   */
  public ActivityListener listener;
  /** Menu panels, window, action bar and destroyed state, all set from outside. */
  public PanelState[] panels;
  public Window window;
  public boolean hasActionBar;
  public boolean destroyed;

  public ActivityDelegate(Activity activity, ActivityDependency dependency,
                          ActivityCallbacks callbacks) {
    super();
    this.activity = activity;
    this.callbacks = callbacks;
  }

  /** Tells the window callback that the open panel's menu closed, unless the delegate is destroyed. */
  public void notifyPanelClosed(int featureId, PanelState panel, Menu menu) {
    if (panel.open && !destroyed) {
      window.getCallback().onPanelClosed(featureId, menu);
    }
  }

  /** Closes the panel, first telling the window callback when notify is set. */
  public void closePanel(PanelState panel, boolean notify) {
    if (notify) {
      notifyPanelClosed(panel.featureId, panel, panel.menu);
    }
    panel.open = false;
  }
}
