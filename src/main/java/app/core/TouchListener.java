package app.core;

import android.view.View;

/** Touch listener of an item's view. */
public interface TouchListener extends View.OnTouchListener {
}
