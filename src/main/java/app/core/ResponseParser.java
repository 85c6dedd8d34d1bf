/*
 * Turns a ServerResponse into a result with a decoder, throwing ParseServerResponseException on
 * failure.
 */
package app.core;

import dralalio.launcher.util.exception.ParseServerResponseException;

public interface ResponseParser {
    Object parseResponse(ServerResponse response, ResponseDecoder decoder) throws ParseServerResponseException;
}
