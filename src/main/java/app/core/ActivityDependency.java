package app.core;

/** What an ActivityDelegate is made with besides its activity. */
public interface ActivityDependency {
}
