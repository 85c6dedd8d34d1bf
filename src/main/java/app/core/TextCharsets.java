/*
 * Default charset, Encodings.UTF_8, which TextCodec.readText decodes response bodies with.
 */
package app.core;

import java.nio.charset.Charset;

public final class TextCharsets {
    public static final Charset DEFAULT_CHARSET = Encodings.UTF_8;
}
