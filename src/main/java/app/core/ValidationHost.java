package app.core;

import android.widget.EditText;

/** One validated text field: the edit text, the watcher on it and the controller checking it. */
public class ValidationHost {

    public final ErrorWatcher watcher = new ErrorWatcher(this);
    public EditText editText;
    private final ValidationController controller;

    public ValidationHost(ValidationController controller) {
        this.controller = controller;
    }

    public ValidationController getController() {
        return controller;
    }

    public void refresh(ValidationController controller) {
        controller.check();
    }
}
