/*
 * Holds a default TextCodec, plus listOf, which returns an unmodifiable list and rejects null
 * items.
 */
package app.core;

import java.util.List;

public final class Codecs {
    public static final ContentCodec DEFAULT = new TextCodec(0);

    public static List<Object> listOf(Object... items) {
        return List.of(items);
    }
}
