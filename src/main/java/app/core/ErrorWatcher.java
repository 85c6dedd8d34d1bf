/*
 * Acts only after an edit has been applied; the two earlier TextWatcher callbacks are left empty.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

/** Refreshes its host's error after each edit. */
public final class ErrorWatcher implements TextWatcher {

    public final ValidationHost host;

    public ErrorWatcher(ValidationHost host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The controller is fetched anew on every edit and handed back to the host's refresh.
        host.refresh(host.getController());
    }
}
