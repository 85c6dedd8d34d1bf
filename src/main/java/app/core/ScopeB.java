package app.core;

/** The receiver of the view-taking tile lambdas. */
public interface ScopeB {
}
