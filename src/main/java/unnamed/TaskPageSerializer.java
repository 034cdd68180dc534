/*
 * Serializer for a task page made of an item list and an optional next cursor, driven in both
 * directions by a two-element descriptor built once in the static initializer. deserialize reads
 * elements by index and records the ones it saw in a bit mask passed to the TaskPage constructor.
 * serialize always writes the items, and writes the cursor when output.x returns true or the
 * cursor is non-null.
 */
package unnamed;

import java.util.List;

public final class TaskPageSerializer implements DtoSerializer {
    public static final TaskPageSerializer INSTANCE = new TaskPageSerializer();
    public static final TypeDescriptor descriptor;

    static {
        // Element 0 is items and element 1 is nextCursor, with the flag false for items and true
        // for nextCursor; these indices must match those in deserialize, serialize and
        // childSerializers.
        TypeDescriptor typeDescriptor = new TypeDescriptor("com.dravodor.motionex.tasks.model.TaskPage", INSTANCE, 2);
        typeDescriptor.addElement("items", false);
        typeDescriptor.addElement("nextCursor", true);
        descriptor = typeDescriptor;
    }

    public final Descriptor getDescriptor() {
        return descriptor;
    }

    public final Object deserialize(InputDecoder decoder) {
        boolean reading = true;
        TypeDescriptor serialDescriptor = descriptor;
        StructureReader reader = decoder.beginStructure(serialDescriptor);
        // The items serializer is taken from TaskPage's lazy table, the same one serialize and
        // childSerializers use.
        LazyValue[] serializers = TaskPage.serializers;
        int i = 0;
        String str = null;
        List list2 = null;
        while (true) {
            if (reading) {
                // Index -1 ends the loop; any index other than 0, 1 or -1 is reported through
                // unknownIndex and yields null.
                int i2 = reader.nextIndex(serialDescriptor);
                if (i2 != -1) {
                    if (i2 != 0) {
                        if (i2 != 1) {
                            ErrorHelper.unknownIndex(i2);
                            return null;
                        }
                        // Bit 2 marks nextCursor as read, and the earlier value is passed in as
                        // the previous value.
                        str = (String) reader.readNullable(serialDescriptor, 1, StringCodec.INSTANCE, str);
                        i |= 2;
                    } else {
                        list2 = (List) reader.readValue(serialDescriptor, 0, (ValueSerializer) serializers[0].getValue(), list2);
                        // Bit 1 marks items as read; for example, input holding only items leaves
                        // the mask at 1, and TaskPage receives that mask.
                        i |= 1;
                    }
                } else {
                    reading = false;
                }
            } else {
                // endStructure is called once the index loop ends, before the page is built.
                reader.endStructure(serialDescriptor);
                return new TaskPage(i, str, list2);
            }
        }
    }

    public final ValueSerializer[] childSerializers() {
        // The order matches the descriptor: the items serializer first, then a nullable string
        // serializer for the cursor.
        return new ValueSerializer[]{(ValueSerializer) TaskPage.serializers[0].getValue(), NullableSerializers.nullable(StringCodec.INSTANCE)};
    }

    public final void serialize(kotlinx.serialization.json.internal.c encoder, Object obj) {
        TaskPage page = (TaskPage) obj;
        page.getClass();
        TypeDescriptor serialDescriptor = descriptor;
        kotlinx.serialization.json.internal.c output = encoder.a(serialDescriptor);
        ValueSerializer serializer = (ValueSerializer) TaskPage.serializers[0].getValue();
        List list = page.items;
        String str = page.nextCursor;
        output.r(serialDescriptor, 0, serializer, list);
        // For example, a null cursor is skipped unless output.x returns true for this descriptor,
        // and a non-null cursor is always written.
        if (output.x(serialDescriptor) || str != null) {
            output.q(serialDescriptor, 1, StringCodec.INSTANCE, str);
        }
        output.w(serialDescriptor);
    }
}
