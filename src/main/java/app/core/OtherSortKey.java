package app.core;

/**
 * Something that can be sorted against a SortKey; CommonHelpers.compareSortKeys requires a SortKey.
 */
public interface OtherSortKey {
}
