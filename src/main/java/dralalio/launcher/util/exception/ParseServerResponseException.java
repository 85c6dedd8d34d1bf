package dralalio.launcher.util.exception;

/** A server response that could not be parsed; code tells the failure. */
public final class ParseServerResponseException extends Exception {
    public final int code;

    public ParseServerResponseException(int code, Throwable cause) {
        super("Cannot parse server response (" + code + ")", cause);
        this.code = code;
    }
}
