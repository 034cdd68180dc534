package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ConfigOption extends ParcelableBase {
    public static final Parcelable.Creator<ConfigOption> CREATOR = new ParcelCreator(23);
    public final String label;
    public final boolean flag;

    public ConfigOption(boolean flag, String label) {
        // A non-empty label is required only when flag is true.
        if (flag) {
            UploadUtils.checkNotEmpty(label);
        }
        this.flag = flag;
        this.label = label;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigOption)) {
            return false;
        }
        ConfigOption configOption = (ConfigOption) obj;
        // equals and hashCode both use exactly flag and label, so equal options hash alike.
        return this.flag == configOption.flag && ObjectUtils.equal(this.label, configOption.label);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.flag), this.label});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = ComposeParcelUtils.beginObjectHeader(parcel, 20293);
        ComposeParcelUtils.writeShortPair(parcel, 1, 4);
        // The boolean goes on the parcel as int 1 or 0 under field id 1.
        parcel.writeInt(this.flag ? 1 : 0);
        ComposeParcelUtils.writeString(parcel, 2, this.label);
        ComposeParcelUtils.finishObjectHeader(parcel, headerStart);
    }
}
