package unnamed;

import android.content.SharedPreferences;

/**
 * Reads a stored value: kind 0 the kept device id, kind 1 the update checker's state (the version
 * code last offered, 0 when none).
 */
public final class PrefsAccessor implements Action {
    public final SharedPreferences prefs;
    public final int kind;

    public PrefsAccessor(SharedPreferences prefs, int kind) {
        this.prefs = prefs;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.prefs.getString("device_id", null);
            default:
                return this.prefs.getInt("last_offered_version_code", 0);
        }
    }
}
