package app.core;

/** A request sent for the screen ownerId. */
public final class LaunchedRequest {
    public final String ownerId;

    public LaunchedRequest(String ownerId) {
        this.ownerId = ownerId;
    }
}
