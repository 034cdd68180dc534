package unnamed;

import android.content.SharedPreferences;

import kotlin.Unit;

/**
 * A stored value bound to its preferences: kind 0 reads when the client info was last reported
 * (0 when never), kind 1 keeps the device id, kind 2 keeps the update checker's state.
 */
public final class PrefsBinding implements Action, CameraEvent {
    public final SharedPreferences prefs;
    public final int kind;

    public PrefsBinding(SharedPreferences prefs, int kind) {
        this.prefs = prefs;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return this.prefs.getLong("last_reported_at", 0L);
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 1:
                this.prefs.edit().putString("device_id", (String) value).apply();
                break;
            default:
                this.prefs.edit().putInt("last_offered_version_code", ((Number) value).intValue()).apply();
                break;
        }
        return Unit.INSTANCE;
    }
}
