package app.core;

/**
 * A record made in a parent scope; flags start at 0 and the RecordVisitor fills it in.
 */
public class SessionRecord {
    public final ParentScope2 parent;
    public int flags;

    public SessionRecord(ParentScope2 parent, int flags) {
        this.parent = parent;
        this.flags = flags;
    }
}
