package app.core;

/**
 * A call a RenderHost started for an IconSpec, on behalf of a tag (or none).
 */
public class CallResult {
    public final Tag tag;
    public final IconSpec spec;

    public CallResult(Tag tag, IconSpec spec) {
        this.tag = tag;
        this.spec = spec;
    }
}
