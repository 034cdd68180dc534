/*
 * Parcelable value of a flag, a byte array and a label, compared by content. The constructor
 * passes payload and label to i73.j only when enabled is true; otherwise both are stored as given,
 * null included.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;

public final class ByteDataParcelable extends j1 {

    public static final Parcelable.Creator<ByteDataParcelable> CREATOR = new fg3(24);

    public final boolean enabled;
    public final byte[] payload;
    public final String label;

    public ByteDataParcelable(boolean enabled, byte[] payload, String label) {
        if (enabled) {
            i73.j(payload);
            i73.j(label);
        }
        this.enabled = enabled;
        this.payload = payload;
        this.label = label;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ByteDataParcelable)) {
            return false;
        }
        ByteDataParcelable that = (ByteDataParcelable) other;
        // Arrays.equals compares the bytes, so two separate arrays with the same contents match,
        // and so do two null payloads.
        return this.enabled == that.enabled
                && Arrays.equals(this.payload, that.payload)
                && Objects.equals(this.label, that.label);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode hashes the payload by content, so instances that equals treats as equal
        // also hash alike.
        return (Objects.hash(enabled, label) * 31) + Arrays.hashCode(payload);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int startPos = e73.L(out, 20293);
        e73.O(out, 1, 4);
        // enabled is written as int 1 or 0 under number 1; payload and label follow under numbers
        // 2 and 3.
        out.writeInt(enabled ? 1 : 0);
        e73.G(out, 2, payload);
        e73.I(out, 3, label);
        e73.N(out, startPos);
    }
}
