package app.core;

/** The receiver of the context-taking tile and view lambdas. */
public interface ScopeA {
}
