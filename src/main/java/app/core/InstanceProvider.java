package app.core;

/** Gives an instance on each call; one that gives a Context serves as a ContextSource. */
public interface InstanceProvider extends ContextSource {
}
