package app.core;

import android.view.View;
import android.widget.EditText;

import java.util.function.Function;

/** Checks a bound edit text against a rule giving the error for a text, or null for none. */
public class ValidationController {

    public final Function<CharSequence, CharSequence> rule;
    public EditText editText;
    private final View.OnFocusChangeListener focusListener = (view, hasFocus) -> {
        if (!hasFocus) check();
    };

    public ValidationController(Function<CharSequence, CharSequence> rule) {
        this.rule = rule;
    }

    public View.OnFocusChangeListener getFocusListener() {
        return focusListener;
    }

    /** Checks the edit text each time it loses focus. */
    public void bindEditText(EditText editText) {
        this.editText = editText;
        if (editText != null) editText.setOnFocusChangeListener(focusListener);
    }

    /** Shows the rule's error for the bound text, or clears it. */
    public void check() {
        if (editText != null) editText.setError(rule.apply(editText.getText()));
    }
}
