package app.core;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;

/** Reads the elements of one structure from a kotlinx CompositeDecoder. */
public final class DecodingSession {
    public final CompositeDecoder decoder;
    public final SerialDescriptor descriptor;
    public final int index;

    public DecodingSession(CompositeDecoder decoder) {
        this(decoder, null, -1);
    }

    public DecodingSession(CompositeDecoder decoder, SerialDescriptor descriptor, int index) {
        this.decoder = decoder;
        this.descriptor = descriptor;
        this.index = index;
    }

    /** Index of the next element, or -1 when the structure ends. */
    public int decodeElementIndex(SerialDescriptor descriptor) {
        return decoder.decodeElementIndex(descriptor);
    }

    public void endStructure(SerialDescriptor descriptor) {
        decoder.endStructure(descriptor);
    }

    /** The element at index, to be read by readInt. */
    public DecodingSession decodeElement(SerialDescriptor descriptor, int index) {
        return new DecodingSession(decoder, descriptor, index);
    }

    public int readInt() {
        return decoder.decodeIntElement(descriptor, index);
    }
}
