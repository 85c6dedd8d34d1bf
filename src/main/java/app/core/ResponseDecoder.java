/*
 * Turns JSON text into an object using the default Json configuration and the serializer the
 * caller supplies.
 */
package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;

/** Decodes JSON text with kotlinx-serialization-json. */
public final class ResponseDecoder {
    public Object decode(String text, KSerializer serializer) {
        return Json.Default.decodeFromString(serializer, text);
    }
}
