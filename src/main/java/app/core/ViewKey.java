package app.core;

/** Names the kind of a holder's view for its ViewBinder. */
public interface ViewKey {
}
