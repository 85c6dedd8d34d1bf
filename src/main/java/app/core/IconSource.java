package app.core;

/** Where an icon comes from; providers tell by canHandle whether they serve it. */
public interface IconSource {
}
