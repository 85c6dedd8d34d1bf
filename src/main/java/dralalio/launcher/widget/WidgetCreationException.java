package dralalio.launcher.widget;

/** Adding a widget failed. code: 0 cancelled by the user, 1 a failure below, 2 no manager or host id, 3 not configured or rejected. */
public class WidgetCreationException extends Exception {
    public final int code;

    public WidgetCreationException(String message, Throwable cause, int code) {
        super(message, cause);
        this.code = code;
    }
}
