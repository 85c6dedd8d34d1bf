/*
 * Collects loader extras in a HashMap keyed by ExtraKey instances, which are matched by identity.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class ExtrasBuilder {
    public final Map<ExtraKey, Object> entries = new HashMap<>();
}
