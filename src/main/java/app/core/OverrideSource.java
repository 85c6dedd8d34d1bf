package app.core;

/** Where flag overrides come from. */
public interface OverrideSource {
}
