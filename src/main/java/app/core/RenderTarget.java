package app.core;

/** Owner of rendering requests (a RenderHost at runtime). */
public interface RenderTarget {
}
