/*
 * Holds a response body as raw bytes, which TextCodec.readText decodes as text.
 */
package app.core;

public final class ServerResponse {
    public final byte[] body;

    public ServerResponse(byte[] body) {
        this.body = body;
    }
}
