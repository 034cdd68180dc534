/*
 * Describes a notification action: a title, the intent to fire, an empty extras bundle and an icon
 * taken from a fixed resource id, with isEnabled true.
 */
package unnamed;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {
    public final PendingIntent actionIntent;
    public final Bundle extras;
    public boolean isEnabled;
    public IconCompat icon;
    public final CharSequence title;
    public int iconResId;

    public NotificationAction(String title, PendingIntent actionIntent) {
        IconCompat icon = IconCompat.createWithResource(2131230810);
        Bundle bundle = new Bundle();
        isEnabled = true;
        this.icon = icon;
        // iconResId stays 0 unless the icon is present and resolves to a resource icon.
        if (icon != null) {
            int type = icon.mType;
            // -1 means the type comes from the wrapped platform icon; 2 is a resource icon
            if ((type == -1 ? ((Icon) icon.mObj1).getType() : type) == 2) {
                iconResId = icon.getResId();
            }
        }
        // The title passes through NotificationBuilder.limitCharSequenceLength before it is
        // stored.
        this.title = NotificationBuilder.limitCharSequenceLength(title);
        this.actionIntent = actionIntent;
        this.extras = bundle;
        isEnabled = true;
    }
}
