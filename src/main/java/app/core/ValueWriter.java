package app.core;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;

/** Writes the elements of one structure to a kotlinx CompositeEncoder. */
public final class ValueWriter {
    public final CompositeEncoder encoder;
    public final SerialDescriptor descriptor;
    public final int index;

    public ValueWriter(CompositeEncoder encoder, SerialDescriptor descriptor, int index) {
        this.encoder = encoder;
        this.descriptor = descriptor;
        this.index = index;
    }

    /** The element at index, to be written by writeInt. */
    public ValueWriter element(SerialDescriptor descriptor, int index) {
        return new ValueWriter(encoder, descriptor, index);
    }

    public void writeInt(int value) {
        encoder.encodeIntElement(descriptor, index, value);
    }
}
