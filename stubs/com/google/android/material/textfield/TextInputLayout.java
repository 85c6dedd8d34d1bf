// Stand-in for com.google.android.material.textfield.TextInputLayout: a vertical LinearLayout
// that keeps the first EditText added to it.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {

    private EditText editText;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A second EditText becomes just another child here, while the real TextInputLayout throws
        // instead.
        if (editText == null && child instanceof EditText) editText = (EditText) child;
        super.addView(child, index, params);
    }

    public EditText getEditText() {
        return editText;
    }
}
