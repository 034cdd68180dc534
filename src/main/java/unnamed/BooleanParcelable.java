/*
 * Parcels a single boolean. It opens an object header, writes field 1 with size 4 as the int 1 or
 * 0, and then finishes the header with the position returned when it was opened.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class BooleanParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BooleanParcelable> CREATOR = new SafeParcelCreator(7);
    public final boolean enabled;

    public BooleanParcelable(boolean enabled) {
        super();
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.getClass();
        final int header = ComposeParcelUtils.beginObjectHeader(out, 20293);
        ComposeParcelUtils.writeShortPair(out, 1, 4);
        out.writeInt(this.enabled ? 1 : 0);
        ComposeParcelUtils.finishObjectHeader(out, header);
    }
}
