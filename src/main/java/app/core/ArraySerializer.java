/*
 * Encoding writes a collection header carrying the element count, has writeValues emit the
 * elements through a ValueWriter, then closes the structure. Decoding goes through createBuilder,
 * builderSize and buildResult, which treat the builder as an AbstractLongList and take the
 * finished array from its toArray.
 */
package app.core;

import java.util.Iterator;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Serializes a primitive array as a list of its elements, building decoded arrays in an
 * AbstractLongList so that no element is boxed.
 */
public abstract class ArraySerializer extends IndexedCollectionSerializer {
    public final SerialDescriptor descriptor;

    public ArraySerializer(KSerializer eSerializer) {
        // Describes the value as a list of the element's descriptor, so formats see an ordinary
        // list.
        this.descriptor = SerialDescriptorsKt.listSerialDescriptor(eSerializer.getDescriptor());
    }

    /** The number of elements of the array. */
    public abstract int getSize(Object array);

    /** An empty array. */
    public abstract Object newBuilder();

    /**
     * Receives the size already given to beginCollection, so it need not measure the array again.
     */
    public abstract void writeValues(ValueWriter encoder, Object array, int size);

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        int size = getSize(value);
        CompositeEncoder composite = encoder.beginCollection(descriptor, size);
        writeValues(new ValueWriter(composite, descriptor, -1), value, size);
        composite.endStructure(descriptor);
    }

    @Override
    public final Object createBuilder() {
        return toBuilder(newBuilder());
    }

    @Override
    public final int builderSize(Object builder) {
        // The builder passed here must be an AbstractLongList, or the cast throws
        // ClassCastException.
        return ((AbstractLongList) builder).getSize();
    }

    @Override
    public final Object buildResult(Object builder) {
        return ((AbstractLongList) builder).toArray();
    }

    @Override
    public final int sizeOf(Object array) {
        return getSize(array);
    }

    @Override
    public final Iterator collectionIterator(Object array) {
        // serialize writes through writeValues, so encoding never iterates and this path throws
        // IllegalStateException instead.
        throw new IllegalStateException("Boxes each element; use writeValues");
    }
}
