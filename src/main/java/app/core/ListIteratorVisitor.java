/*
 * Single-method callback handed a ListIterator to process.
 */
package app.core;

import java.util.ListIterator;

public interface ListIteratorVisitor {
    void visit(ListIterator iterator);
}
