package app.core;

/** What icon to load: passed through the icon providers to the renderer. */
public interface IconSpec {
}
