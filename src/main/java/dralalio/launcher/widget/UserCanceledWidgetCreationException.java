package dralalio.launcher.widget;

/** The user refused the bind screen or left the configure screen without a result. */
public final class UserCanceledWidgetCreationException extends WidgetCreationException {
    public UserCanceledWidgetCreationException(int code) {
        super("Cancelled by the user", null, code);
    }
}
