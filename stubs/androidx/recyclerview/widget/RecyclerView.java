// Stand-in for androidx.recyclerview.widget.RecyclerView (not served): a view group without
// adapter or layout manager, with the members app code calls.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        super(context);
    }

    /** Lays out nothing, as RecyclerView does without a layout manager. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /** Tells the hook that child is leaving the window. */
    public void dispatchChildDetached(View child) {
        onChildDetachedFromWindow(child);
    }

    /** Called when a child leaves the window; subclasses may override. */
    public void onChildDetachedFromWindow(View child) {
    }

    /** This view's label for exception and log messages. */
    public String exceptionLabel() {
        return " " + super.toString() + ", context:" + getContext();
    }
}
