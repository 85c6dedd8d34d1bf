package app.core;

import java.util.ArrayDeque;
import java.util.HashMap;

/** Screens by owner id, and the requests they launched, oldest first. */
public final class ScreenManager {
    public static final class Store extends HashMap<String, Object> {
        public Object findByOwnerId(String ownerId) {
            return get(ownerId);
        }
    }

    public final ArrayDeque<LaunchedRequest> launchedRequests = new ArrayDeque<>();
    public final Store store = new Store();
}
