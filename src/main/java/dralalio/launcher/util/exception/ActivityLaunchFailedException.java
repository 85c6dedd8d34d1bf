package dralalio.launcher.util.exception;

/** Starting an activity failed; cause is what the start threw. */
public class ActivityLaunchFailedException extends Exception {
    public final int reason;
    public final Throwable cause;

    public ActivityLaunchFailedException(int reason, Throwable cause) {
        super(cause);
        this.reason = reason;
        this.cause = cause;
    }
}
