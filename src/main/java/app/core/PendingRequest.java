package app.core;

/**
 * A request a RenderHost holds in its requestState until it is finished; next() gives the request
 * that follows it, or null.
 */
public class PendingRequest {
    public Tag tag;
    public boolean ready;
    public boolean running;
    public boolean finished;
    public PendingRequest following;

    public PendingRequest(Tag tag, PendingRequest following) {
        this.tag = tag;
        this.following = following;
    }

    public boolean isReady() {
        return ready;
    }

    public void stop() {
        running = false;
    }

    /** Called once when the request is finished; subclasses act on it. */
    public void onFinished() {
    }

    public PendingRequest next() {
        return following;
    }
}
