/*
 * Moves a validation host's text watcher and controller binding onto the EditText inside a
 * TextInputLayout, detaching them from any previous field first, then refreshes the host through
 * its controller.
 */
package app.core;

import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public final class EditTextAttacher {
    public final ValidationHost host;

    public EditTextAttacher(ValidationHost host) {
        super();
        this.host = host;
    }

    public final void attach(TextInputLayout textInputLayout) {
        ValidationHost validationHost = this.host;
        ErrorWatcher errorWatcher = validationHost.watcher;
        EditText editText = textInputLayout.getEditText();
        // The same field, including both being null, is a no-op, so the watcher is never added
        // twice to one EditText.
        if(validationHost.editText == editText) {
            return;
        }
        TextView textView = validationHost.editText;
        if(textView != null) {
            textView.removeTextChangedListener(errorWatcher);
            // Only a focus listener owned by the controller is cleared, so a listener set by other
            // code stays in place.
            if(textView.getOnFocusChangeListener() == validationHost.getController().getFocusListener()) {
                textView.setOnFocusChangeListener(null);
            }
        }
        EditText attached = textInputLayout.getEditText();
        validationHost.editText = attached;
        if(attached != null) {
            attached.addTextChangedListener(errorWatcher);
        }
        validationHost.getController().bindEditText(validationHost.editText);
        validationHost.refresh(validationHost.getController());
    }
}
