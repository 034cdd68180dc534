/*
 * Serializes short arrays through PrimitiveArraySerializer, with ShortElementSerializer handling
 * single elements. sizeOf and serializeArray write an existing array element by element. toBuilder
 * and encodeElement grow a ShortArrayBuilder one decoded short at a time. empty supplies the
 * zero-length starting array.
 */
package unnamed;

public final class ShortArraySerializer extends PrimitiveArraySerializer {

    /**
     * The shared instance; nothing in the class holds per-call state.
     */
    public static final ShortArraySerializer INSTANCE = new ShortArraySerializer(ShortElementSerializer.INSTANCE);

    @Override
    public final int sizeOf(Object o) {
        short[] array = (short[]) o;
        array.getClass();
        return array.length;
    }

    /**
     * Despite its name, this reads element i from the decoder and appends it to the builder.
     */
    @Override
    public final void encodeElement(CompositeDecoder re, int i, Object obj) {
        ShortArrayBuilder builder = (ShortArrayBuilder) obj;
        builder.getClass();
        short element = re.decodeShortElement(descriptor, i);
        // Capacity is ensured first, then the short is written at position and position advances;
        // at position 3 it goes to buffer[3] and position becomes 4.
        PrimitiveArrays.ensureExtraCapacity(builder);
        int i2 = builder.position;
        builder.position = i2 + 1;
        builder.buffer[i2] = element;
    }

    @Override
    public final Object toBuilder(Object o) {
        short[] array = (short[]) o;
        array.getClass();
        ShortArrayBuilder builder = new ShortArrayBuilder();
        // The builder takes the given array as its buffer and starts writing after its last
        // element.
        builder.buffer = array;
        builder.position = array.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object empty() {
        return new short[0];
    }

    /**
     * Writes only the first i elements, so i must not exceed the array length or indexing throws.
     */
    @Override
    public final void serializeArray(kotlinx.serialization.json.internal.c encoder, Object obj, int i) {
        short[] array = (short[]) obj;
        encoder.getClass();
        array.getClass();
        // Each element is preceded by the descriptor and its index, then written as a short.
        for (int i2 = 0; i2 < i; i2++) {
            short element = array[i2];
            encoder.h(descriptor, i2);
            encoder.t(element);
        }
    }

    public ShortArraySerializer(KSerializer elementSerializer) {
        super(elementSerializer);
    }
}
