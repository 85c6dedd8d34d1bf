package app.core;

/** Flag overrides read by CompatUtils.loadOverrides: package name to a map of flag name to value. */
public final class OverrideMap {
    public final SizedMap packages;

    public OverrideMap(SizedMap packages) {
        this.packages = packages;
    }
}
