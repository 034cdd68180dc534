/*
 * Immutable wrapper giving a single long value the TimeMark type.
 */
package unnamed;

public final class ElapsedTime implements TimeMark {

    public final long value;

    public ElapsedTime(long value) {
        this.value = value;
    }
}
