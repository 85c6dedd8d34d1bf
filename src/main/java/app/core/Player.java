package app.core;

/**
 * A media player; CommonHelpers.getContentLength reads a PlayerImpl's metadata.
 */
public interface Player {
}
