/*
 * Stores a default instance, an info string and an object array, and decodes a flags integer from
 * the start of info. A first char below 0xD800 is the whole value. Otherwise each char contributes
 * its low 13 bits, least significant first, until a char below 0xD800 supplies the top part. An
 * empty info makes charAt(0) throw.
 */
package unnamed;

public final class RawMessageInfo {
    public final int flags;
    public final Object[] objects;
    public final String info;
    public final r0 defaultInstance;

    public RawMessageInfo(final xl1 defaultInstance, final String info, final Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        char first = info.charAt(0);
        if (first < '\ud800') {
            this.flags = first;
        }
        else {
            // values of 0xD800 and above continue in the following chars, 13 bits each
            int result = first & 0x1FFF;
            int shift = 13;
            int index = 1;
            char next;
            while (true) {
                next = info.charAt(index);
                if (next < '\ud800') {
                    break;
                }
                result |= (next & '\u1fff') << shift;
                shift += 13;
                ++index;
            }
            this.flags = (result | next << shift);
        }
    }
}
