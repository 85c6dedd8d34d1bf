/*
 * Decodes a collection by building it up in a mutable builder: the builder is created, elements
 * are read one at a time by index into it, and the finished builder is converted into the result.
 * Subclasses supply the builder operations.
 */
package app.core;

import java.util.Iterator;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;

public abstract class IndexedCollectionSerializer implements KSerializer {
    public final Object decodeSequence(Decoder decoder) {

        Object builder = createBuilder();
        // Indices from the decoder are offset by the builder's starting size, so a builder already
        // holding 3 elements receives index 0 at position 3.
        int startIndex = builderSize(builder);
        DecodingSession session = new DecodingSession(decoder.beginStructure(getDescriptor()));
        // Read elements until the session reports the end.
        while (true){
            int index = session.decodeElementIndex(getDescriptor());
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            readElement(session, startIndex + index, builder);
        }
        session.endStructure(getDescriptor());
        return buildResult(builder);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return decodeSequence(decoder);
    }

    public abstract Object buildResult(Object builder);

    public abstract Object createBuilder();

    public abstract int builderSize(Object builder);

    public abstract void readElement(DecodingSession session, int index, Object builder);

    public abstract Iterator collectionIterator(Object collection);
    public abstract Object toBuilder(Object collection);

    public abstract int sizeOf(Object collection);
}
