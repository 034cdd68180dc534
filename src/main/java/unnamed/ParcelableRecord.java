package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new ParcelCreator(16);
    public final String subtitle;
    public final String title;
    public final long startMillis;
    public final long endMillis;
    public final int priority;
    public final int versionCode;
    public final int minorCode;
    public final int patchCode;
    public final int flags;

    public ParcelableRecord(int versionCode, int minorCode, int patchCode, long startMillis, long endMillis, String title, String subtitle, int priority, int flags) {
        this.versionCode = versionCode;
        this.minorCode = minorCode;
        this.patchCode = patchCode;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.title = title;
        this.subtitle = subtitle;
        this.priority = priority;
        this.flags = flags;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // finishObjectHeader closes the header begun here, so every field write must come between
        // these two calls.
        int headerStart = ComposeParcelUtils.beginObjectHeader(parcel, 20293);
        // Each field is written as an id/size pair and then its value: 4 bytes for ints, 8 for
        // longs. Keep ids and sizes unchanged for existing fields.
        ComposeParcelUtils.writeShortPair(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        ComposeParcelUtils.writeShortPair(parcel, 2, 4);
        parcel.writeInt(this.minorCode);
        ComposeParcelUtils.writeShortPair(parcel, 3, 4);
        parcel.writeInt(this.patchCode);
        ComposeParcelUtils.writeShortPair(parcel, 4, 8);
        parcel.writeLong(this.startMillis);
        ComposeParcelUtils.writeShortPair(parcel, 5, 8);
        parcel.writeLong(this.endMillis);
        // Strings go through writeString, which takes the field id but no explicit size.
        ComposeParcelUtils.writeString(parcel, 6, this.title);
        ComposeParcelUtils.writeString(parcel, 7, this.subtitle);
        ComposeParcelUtils.writeShortPair(parcel, 8, 4);
        parcel.writeInt(this.priority);
        ComposeParcelUtils.writeShortPair(parcel, 9, 4);
        parcel.writeInt(this.flags);
        ComposeParcelUtils.finishObjectHeader(parcel, headerStart);
    }
}
