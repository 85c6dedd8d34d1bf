package app.core;

import java.util.HashMap;

public class PlayerImpl implements Player {
    /** Content metadata by name, each value stored as bytes (e.g. "exo_len", a big-endian long). */
    public final HashMap<String, byte[]> metadata = new HashMap<>();
}
