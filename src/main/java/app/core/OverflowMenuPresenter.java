package app.core;

import android.content.Context;
import android.widget.ActionMenuView;

/** Shows a menu's action items, and its other items in an overflow menu. */
public class OverflowMenuPresenter extends ActionMenuView {
    public OverflowMenuPresenter(Context context) {
        super(context);
    }
}
