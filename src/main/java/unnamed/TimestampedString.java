/*
 * Immutable pair of a text and a long timestamp; the constructor takes the timestamp first.
 */
package unnamed;

public final class TimestampedString {
    public final String text;
    public final long timestamp;

    public TimestampedString(long timestamp, String text) {
        this.text = text;
        this.timestamp = timestamp;
    }
}
