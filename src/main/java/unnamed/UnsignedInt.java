/*
 * Wraps an int read as a 32-bit unsigned value for ordering and printing.
 */
package unnamed;

public final class UnsignedInt implements Comparable {
    public final int value;

    public UnsignedInt(int value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object other) {
        // Example: -1 against 1 becomes 0x7FFFFFFF against 0x80000001, so -1 ranks higher, just as
        // 4294967295 exceeds 1.
        int r = ((UnsignedInt) other).value;
        // Flipping the sign bit makes a signed comparison order the values as unsigned.
        return FlowBuilder.compare(value ^ 0x80000000, r ^ 0x80000000);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof UnsignedInt && value == ((UnsignedInt) other).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(value);
    }

    @Override
    public final String toString() {
        // Masking to a long prints -1 as 4294967295.
        return String.valueOf(value & 0xffffffffL);
    }
}
