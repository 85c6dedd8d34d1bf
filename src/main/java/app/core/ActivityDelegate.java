package app.core;

import android.app.Activity;

public final class ActivityDelegate {

  public final Activity activity;
  public final ActivityCallbacks callbacks;
  /**
   * Null until assigned from outside; this class never sets it.
   */
  public ActivityListener listener;

  public ActivityDelegate(Activity activity, ActivityDependency dependency,
                          ActivityCallbacks callbacks) {
    super();
    this.activity = activity;
    this.callbacks = callbacks;
  }
}
