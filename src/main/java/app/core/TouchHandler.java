package app.core;

import android.view.View;

/** Handles the touches on a holder's view. */
public interface TouchHandler extends View.OnTouchListener {
}
