/*
 * A base tile style that can also return a full tile style.
 */
package app.core;

public interface StyleProvider extends BaseTileStyle {
    public TileStyle getStyle();
}
