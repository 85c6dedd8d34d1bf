package app.core;

/** The default override source: the overrides file that CompatUtils.loadOverrides reads. */
public enum OverrideDefaults implements OverrideSource {
    INSTANCE
}
