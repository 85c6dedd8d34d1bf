/*
 * Extends OtherSortKey with sortValue(), a Comparable that instances are ordered by.
 */
package app.core;

public interface SortKey extends OtherSortKey {
    Comparable sortValue();
}
