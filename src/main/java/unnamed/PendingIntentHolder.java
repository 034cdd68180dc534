/*
 * Wraps one non-null PendingIntent so it can be written into a Parcel as field 1 of an object
 * framed by a header; CREATOR comes from ParcelCreator.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class PendingIntentHolder extends SafeParcelableBase {
   public static final Parcelable.Creator<PendingIntentHolder> CREATOR = new ParcelCreator(0);
   public final PendingIntent pendingIntent;

   public PendingIntentHolder(PendingIntent pendingIntent) {
      // getClass() throws on null, so a holder never carries a null intent.
      pendingIntent.getClass();
      this.pendingIntent = pendingIntent;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      parcel.getClass();
      // finishObjectHeader needs the position returned here, so every field must be written
      // between these two calls.
      int header = ComposeParcelUtils.beginObjectHeader(parcel, 20293);
      ComposeParcelUtils.writeParcelable(parcel, 1, this.pendingIntent, flags);
      ComposeParcelUtils.finishObjectHeader(parcel, header);
   }
}
