/*
 * Names a theme by a string; it does not override equals, so instances compare by identity.
 */
package app.core;

/** Names a theme. */
public final class ThemeId {
    public final String name;

    public ThemeId(String name) {
        this.name = name;
    }
}
