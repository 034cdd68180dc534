/*
 * Serializes Java values into JSON through Android's JsonWriter, acting both as a structure
 * encoder for named fields and as a value encoder for bare values. writeObject and writeNamedValue
 * write a field name and delegate to writeValue. writeValue recurses through arrays, collections
 * and maps, and hands other objects to class-keyed encoders or to the fallback object encoder,
 * passing itself so those encoders write into the same stream. The string, boolean, int, long and
 * named writes call checkOpen first, which fails through ErrorHelper whenever open is false.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonValueWriter implements StructureEncoder, ValueEncoder {
    public final JsonWriter writer;
    /**
     * Maps a class to the encoder that writes its instances as a JSON object. Lookup uses the
     * exact runtime class, so a subclass does not match its parent's entry.
     */
    public final Map encoders;
    /**
     * Maps a class to an encoder that writes a bare value without wrapping it in an object.
     */
    public final Map valueEncoders;
    public final ObjectEncoder objectEncoder;
    /**
     * Decides whether a null field is written as null or left out entirely; see writeNamedValue.
     */
    public final boolean serializeNulls;
    public final boolean open;

    public JsonValueWriter(BufferedWriter bufferedWriter, HashMap encoders, HashMap valueEncoders, ObjectEncoderBase objectEncoder, boolean serializeNulls){
        this.open = true;
        JsonWriter val = new JsonWriter(bufferedWriter);
        this.writer = val;
        this.encoders = encoders;
        this.valueEncoders = valueEncoders;
        this.objectEncoder = objectEncoder;
        this.serializeNulls = serializeNulls;
    }


    @Override
    public final StructureEncoder writeObject(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        // The field name comes from the descriptor, and null handling follows serializeNulls.
        this.writeNamedValue(obj,fieldDescriptor.name);
        return this;
    }

    @Override
    public final ValueEncoder writeString(String string) throws IOException {
        this.checkOpen();
        this.writer.value(string);
        return this;
    }

    @Override
    public final ValueEncoder writeBoolean(boolean z) throws IOException {
        this.checkOpen();
        this.writer.value(z);
        return this;
    }

    @Override
    public final StructureEncoder writeInt(FieldDescriptor fieldDescriptor, int i) throws IOException {
        String name = fieldDescriptor.name;

        this.checkOpen();
        JsonWriter writer = this.writer;
        // The name and value are written back to back, so the writer must currently be inside an
        // object.
        writer.name(name);
        this.checkOpen();
        writer.value(i);
        return this;
    }


    @Override
    public final StructureEncoder writeLong(FieldDescriptor fieldDescriptor, long j) throws IOException {
        String name = fieldDescriptor.name;

        this.checkOpen();
        JsonWriter writer = this.writer;
        writer.name(name);
        this.checkOpen();
        writer.value(j);
        return this;
    }

    public final void writeValue(Object obj) throws IOException {
        JsonWriter writer = this.writer;
        if (obj == null) {
            writer.nullValue();
            return;
        }
        // Numbers are tested before arrays, so boxed numbers are written directly as JSON numbers.
        if (obj instanceof Number) {
            writer.value((Number) obj);
            return;
        }
        if (obj.getClass().isArray()) {
            // A byte array becomes a single Base64 string rather than a JSON array of numbers.
            if (obj instanceof byte[]) {
                byte[] bytes = (byte[]) obj;
                this.checkOpen();
                writer.value(Base64.encodeToString(bytes, 2));
                return;
            }
            writer.beginArray();
            int index = 0;
            if (obj instanceof int[]) {
                int[] ints = (int[]) obj;
                int length = ints.length;
                for (; index < length; index++) {
                    writer.value(ints[index]);
                }
            } else if (obj instanceof long[]) {
                long[] longs = (long[]) obj;
                int length = longs.length;
                for (; index < length; index++) {
                    long value = longs[index];
                    this.checkOpen();
                    writer.value(value);
                }
            } else if (obj instanceof double[]) {
                double[] doubles = (double[]) obj;
                int length = doubles.length;
                for (; index < length; index++) {
                    writer.value(doubles[index]);
                }
            } else if (obj instanceof boolean[]) {
                boolean[] booleans = (boolean[]) obj;
                int length = booleans.length;
                for (; index < length; index++) {
                    writer.value(booleans[index]);
                }
            } else if (obj instanceof Number[]) {
                Number[] numbers = (Number[]) obj;
                int length = numbers.length;
                for (; index < length; index++) {
                    this.writeValue(numbers[index]);
                }
            } else {
                Object[] objects = (Object[]) obj;
                int length = objects.length;
                for (; index < length; index++) {
                    this.writeValue(objects[index]);
                }
            }
            writer.endArray();
            return;
        }
        // Collections are written as JSON arrays in their iteration order.
        if (obj instanceof Collection) {
            Collection collection = (Collection) obj;
            writer.beginArray();
            for (Object element : collection) {
                this.writeValue(element);
            }
            writer.endArray();
            return;
        }
        if (obj instanceof Map) {
            Map map = (Map) obj;
            writer.beginObject();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Object key = entry.getKey();
                // Keys are cast to String. Any other key type turns the ClassCastException into an
                // EncodingException naming the key and its class.
                try {
                    String name = (String) key;
                    this.writeNamedValue(entry.getValue(), name);
                } catch (ClassCastException e) {
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.",
                            key, key.getClass()), e);
                }
            }
            writer.endObject();
            return;
        }
        // The lookup order is: object encoders first, then value encoders, then enums by name, and
        // finally the fallback object encoder inside a JSON object.
        Encoder encoder = (ObjectEncoder) this.encoders.get(obj.getClass());
        if (encoder != null) {
            writer.beginObject();
            // The encoder gets this writer back, so its field writes land inside the object just
            // opened.
            encoder.writeObject(obj, this);
            writer.endObject();
            return;
        }
        Encoder valueEncoder = (ScalarEncoder) this.valueEncoders.get(obj.getClass());
        if (valueEncoder != null) {
            valueEncoder.writeObject(obj, this);
            return;
        }
        if (obj instanceof Enum) {
            // An enum without a registered encoder is written as its constant name; for example, a
            // constant RED becomes the string "RED".
            String name = ((Enum) obj).name();
            this.checkOpen();
            writer.value(name);
            return;
        }
        writer.beginObject();
        this.objectEncoder.writeObject(obj, this);
        writer.endObject();
    }

    public final void writeNamedValue(Object value, String name) throws IOException {
        // When serializeNulls is false, a null drops the whole field ({}). When it is true, the
        // field is written as {"name":null}.
        if (!this.serializeNulls) {
            if (value == null) {
                return;
            }

            this.checkOpen();
            this.writer.name(name);
            this.writeValue(value);
        } else {
            this.checkOpen();
            this.writer.name(name);
            if (value == null) {
                this.writer.nullValue();
            } else {
                this.writeValue(value);
            }
        }

    }

    public final void checkOpen() {
        if (!this.open) {


            String msg = "Parent context used since this context was created. Cannot use this context anymore.";

            ErrorHelper.fail(msg);
        }

    }
}
