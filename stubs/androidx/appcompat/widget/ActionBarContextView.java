// Stands in for androidx.appcompat.widget.ActionBarContextView (not served): the bar that shows an
// action mode's title, subtitle, custom view and menu.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.OverflowMenuPresenter;

public class ActionBarContextView extends LinearLayout {
    /** The presenter of the mode's menu, null while there is none. */
    public OverflowMenuPresenter actionMenuPresenter;
    /** Whether the title is optional. */
    public boolean titleOptional;
    /** The close button, null while the bar has none. */
    public View closeButton;
    private final TextView titleView;
    private final TextView subtitleView;
    private CharSequence title;
    private CharSequence subtitle;
    private View customView;

    public ActionBarContextView(Context context) {
        super(context);
        titleView = new TextView(context);
        subtitleView = new TextView(context);
        addView(titleView);
        addView(subtitleView);
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        subtitleView.setText(subtitle);
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public void setTitleOptional(boolean optional) {
        if (optional != titleOptional) requestLayout();
        titleOptional = optional;
    }

    public void setCustomView(View view) {
        if (customView != null) removeView(customView);
        customView = view;
        if (view != null) addView(view);
    }

    /** Drops the mode's custom view and menu, keeping the title and subtitle views. */
    public void killMode() {
        removeViews(2, getChildCount() - 2);
        customView = null;
        actionMenuPresenter = null;
    }
}
