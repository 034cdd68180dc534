/*
 * Persists at most one pending invite code in a private preferences file, normalizing it before
 * saving and treating a blank result as no code.
 */
package com.dravodor.motionex.invite;

import android.content.Context;
import android.content.SharedPreferences;

public final class InviteCodeStore {
    public final SharedPreferences prefs;

    public InviteCodeStore(Context context) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("motionex.invite", 0);
        sharedPreferences.getClass();
        this.prefs = sharedPreferences;
    }

    public final String getPendingCode() {
        return this.prefs.getString("invite.pendingCode", null);
    }

    public final void setPendingCode(String code) {
        if (code != null) {
            code = InviteCodes.normalizeInviteCode(code);
            // A code that normalizes to an empty string clears the key, just as null does.
            if (code.length() <= 0) {
                code = null;
            }
        } else {
            code = null;
        }
        SharedPreferences.Editor edit = this.prefs.edit();
        if (code == null) {
            edit.remove("invite.pendingCode");
        } else {
            edit.putString("invite.pendingCode", code);
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        edit.apply();
    }
}
