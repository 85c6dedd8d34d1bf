package app.core;

/** Listener a tile is made with; tiles keep it for their host. */
public interface TileListener {
}
