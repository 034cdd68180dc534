/*
 * Callback that writes the time it is given into the given preferences under last_reported_at,
 * replacing any earlier value.
 */
package unnamed;

import android.content.SharedPreferences;

import kotlin.Unit;

/** Keeps when the client info was last reported (kind 0). */
public final class ClientInfoBinding implements CameraEvent {
    public final int kind;
    public final SharedPreferences prefs;

    public ClientInfoBinding(int kind, SharedPreferences prefs) {
        this.kind = kind;
        this.prefs = prefs;
    }

    @Override
    public final Object invoke(Object reportedAt) {
        // apply saves in the background; an argument that is not a Number fails the cast.
        this.prefs.edit().putLong("last_reported_at", ((Number) reportedAt).longValue()).apply();
        return Unit.INSTANCE;
    }
}
