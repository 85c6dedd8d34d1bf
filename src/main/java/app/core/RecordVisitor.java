/*
 * Callback that is handed a SessionRecord through its visit method.
 */
package app.core;

public interface RecordVisitor {
    void visit(SessionRecord record);
}
