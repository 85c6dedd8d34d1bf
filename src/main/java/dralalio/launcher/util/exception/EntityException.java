package dralalio.launcher.util.exception;

/** A stored entity could not be written or read back. */
public class EntityException extends RuntimeException {
    public EntityException(String message) {
        super(message);
    }
}
