/*
 * Declares a view's sizes and paddings and a way to build its ViewGroup layout params.
 */
package app.core;

import android.view.ViewGroup;

public interface CollapsedSize {
    int getCollapsedSize2();

    int getCollapsedPadding2();

    int getPaddingValue();

    int getSize();

    ViewGroup.LayoutParams createLayoutParams();
}
