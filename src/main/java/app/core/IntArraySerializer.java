/*
 * Serializes int arrays one element at a time through the INT element serializer. writeValues
 * emits a prefix of the held array, and decoding appends each int it reads to an IntArrayBuilder
 * whose buffer and size grow together.
 */
package app.core;

import kotlinx.serialization.KSerializer;

public final class IntArraySerializer extends ArraySerializer {

	public static final IntArraySerializer INSTANCE = new IntArraySerializer(IntSerializers.INT);

	@Override
	public void readElement(DecodingSession decoder, int index, Object builder) {
		IntArrayBuilder intArrayBuilder = (IntArrayBuilder) builder;
		int value = decoder.decodeElement(descriptor, index).readInt();
		// Capacity is checked before the append so that buffer[size] stays in bounds; the value
		// goes at the old size, and size then grows by one.
		ArrayBuilders.checkCapacity(intArrayBuilder);
		int[] buffer = intArrayBuilder.buffer;
		int size = intArrayBuilder.size;
		intArrayBuilder.size = size + 1;
		buffer[size] = value;
	}

	@Override
	public Object toBuilder(Object arr) {
		int[] array = ((IntArrayHolder) arr).values;
		IntArrayBuilder builder = new IntArrayBuilder();
		// The holder's array becomes the builder's buffer as is, with size set to its length,
		// before ensureCapacity(10) runs.
		builder.buffer = array;
		builder.size = array.length;
		builder.ensureCapacity(10);
		return builder;
	}

	@Override
	public int getSize(Object arr) {
		return ((IntArrayHolder) arr).values.length;
	}

	@Override
	public Object newBuilder() {
		return new IntArrayHolder(new int[0]);
	}

	@Override
	public void writeValues(ValueWriter encoder, Object arr, int size) {
		int[] array = ((IntArrayHolder) arr).values;
		// size must not exceed the array length, or indexing throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < size; i++) {
			encoder.element(descriptor, i).writeInt(array[i]);
		}
	}

	public IntArraySerializer(KSerializer eSerializer) {
		super(eSerializer);
	}
}
