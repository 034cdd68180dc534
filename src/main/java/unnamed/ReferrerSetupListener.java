package unnamed;

import android.net.Uri;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerStateListener;
import com.dravodor.motionex.invite.InviteCodeStore;

/**
 * MainActivity's one-time install-referrer listener (kind 1): on a connected service it reads the
 * referrer's `code` parameter and keeps it as the pending invite code unless a code was already
 * pending before the lookup; whatever the result, the lookup is marked done
 * (invite.installReferrerChecked) and the connection ended.
 */
public final class ReferrerSetupListener implements InstallReferrerStateListener {
    public final int kind;
    public final InviteCodeStore store;
    public final ReferrerClient client;
    public final boolean hadCodeBefore;

    public ReferrerSetupListener(int kind, InviteCodeStore store, ReferrerClient client, boolean hadCodeBefore) {
        this.kind = kind;
        this.store = store;
        this.client = client;
        this.hadCodeBefore = hadCodeBefore;
    }

    @Override
    public final void onSetupFinished(int responseCode) {
        if (responseCode == 0) {
            try {
                String referrer = client.getInstallReferrer().getInstallReferrer();
                String code = referrer == null ? null : new Uri.Builder().encodedQuery(referrer).build().getQueryParameter("code");
                if (!hadCodeBefore && code != null && !TextUtils2.isBlank(code) && store.getPendingCode() == null) {
                    store.setPendingCode(code);
                }
            } catch (Exception e) {
                Log.w("InstallReferrer", "install referrer unreadable", e);
            }
            client.endConnection();
        }
        store.prefs.edit().putBoolean("invite.installReferrerChecked", true).apply();
    }
}
