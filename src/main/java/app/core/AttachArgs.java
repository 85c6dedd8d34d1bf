package app.core;

/** What an item is told when attached. */
public interface AttachArgs {
}
