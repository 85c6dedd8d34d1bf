package app.core;

/** Reads a response body as text in TextCharsets.DEFAULT_CHARSET. */
public final class TextCodec implements ContentCodec {
    public TextCodec(int id) {
    }

    public static String readText(ServerResponse response) {
        return new String(response.body, TextCharsets.DEFAULT_CHARSET);
    }
}
