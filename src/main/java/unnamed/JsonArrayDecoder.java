/*
 * Decodes the elements of one JSON array in order: i hands out positions 0 to size-1 and then -1,
 * Q turns a position into its decimal tag, and E parses that tag back to fetch the item.
 */
package unnamed;

public final class JsonArrayDecoder extends kotlinx.serialization.json.internal.a {
    public final JsonArrayNode array;

    public final int size;

    public int index;

    public JsonArrayDecoder(JsonFormat json, JsonArrayNode array) {
        super(json, null);
        this.array = array;
        size = array.items.size();
        // Starts at -1 so that the first call to i yields 0; for an empty array, i yields -1 at
        // once.
        index = -1;
    }

    @Override
    public final JsonNode E(String tag) {
        int parseInt = Integer.parseInt(tag);
        return (JsonNode) array.items.get(parseInt);
    }

    @Override
    public final String Q(Descriptor descriptor, int position) {
        return String.valueOf(position);
    }

    @Override
    public final JsonNode S() {
        return array;
    }

    @Override
    public final int i(Descriptor descriptor) {
        int index = this.index;
        if (index < size - 1) {
            index++;
            this.index = index;
            return index;
        }
        return -1;
    }
}
