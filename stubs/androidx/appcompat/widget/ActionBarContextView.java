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
    public OverflowMenuPresenter SXd2Qwcuz3585GNSUAvge;
    /** Whether the title is optional. */
    public boolean OXd3Ze4UJa1;
    /** The close button, null while the bar has none. */
    public View XY8M9Bnu06KD1SwHv0zFZ;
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
        if (optional != OXd3Ze4UJa1) requestLayout();
        OXd3Ze4UJa1 = optional;
    }

    public void setCustomView(View view) {
        if (customView != null) removeView(customView);
        customView = view;
        if (view != null) addView(view);
    }

    /** Drops the mode's custom view and menu, keeping the title and subtitle views. */
    public void ECDVWd9Isoz7Sr2ykqvBryXiXz82f() {
        removeViews(2, getChildCount() - 2);
        customView = null;
        SXd2Qwcuz3585GNSUAvge = null;
    }
}
