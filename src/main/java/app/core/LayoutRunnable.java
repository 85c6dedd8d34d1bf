/*
 * Acts only when the frame holds exactly one child and that child is an AppWidgetView; otherwise
 * it does nothing.
 */
package app.core;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;
import android.widget.FrameLayout;

/** Posted by a WidgetViewHolder (job 16) when its frame changes size: tells the shown widget its new size in dp. */
public final class LayoutRunnable implements Runnable {
    private final WidgetViewHolder holder;

    public LayoutRunnable(int job, WidgetViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        FrameLayout frame = holder.frame;
        if (frame.getChildCount() == 1 && frame.getChildAt(0) instanceof AppWidgetView view) {
            float density = frame.getResources().getDisplayMetrics().density;
            // Pixels become dp by dividing by the density and truncating. For example, a 1080 px
            // frame at density 2.625 gives 411 dp.
            int width = (int) (frame.getWidth() / density);
            int height = (int) (frame.getHeight() / density);
            Bundle options = new Bundle();
            // Min and max get the same value, so the widget is told one exact size rather than a
            // range.
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, width);
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, width);
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, height);
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, height);
            AppWidgetManager.getInstance(view.getContext()).updateAppWidgetOptions(view.getAppWidgetId(), options);
        }
    }
}
