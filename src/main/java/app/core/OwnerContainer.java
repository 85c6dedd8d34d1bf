package app.core;

import java.util.ArrayList;
import java.util.List;

/** Owner of the items whose scopes are open. */
public final class OwnerContainer implements ParentScope {
    public final List<ScopedItem> scopeLazy = new ArrayList<>();
}
