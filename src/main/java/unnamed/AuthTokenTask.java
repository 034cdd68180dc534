/*
 * Runs one step of an installation token fetch for a TokenFetcher, with kind choosing the step.
 * Kinds 0 and 1 just call start. Any other kind reads the cached installation response under
 * TokenFetcher.lock, registers or refreshes it without holding the lock, and writes the result
 * back under the lock. It then updates cachedFid and reports success or failure to the owner.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Iterator;

public final class AuthTokenTask implements Runnable {
    public final int kind;
    public final TokenFetcher owner;

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        TokenFetcher firebaseInstallFetch = this.owner;
        switch (i) {
            case 0:
                firebaseInstallFetch.start();
                break;
            case 1:
                firebaseInstallFetch.start();
                break;
            default: {
                InstallationResponse installationResponse;
                // checkNotDeleted runs before the cache is touched. The TabsBuilder from acquire,
                // when non-null, is released in finally, so it is freed even if read throws.
                synchronized (TokenFetcher.lock) {
                    firebaseInstallFetch.auth.checkNotDeleted();
                    TabsBuilder tabsBuilderH = TabsBuilder.acquire(firebaseInstallFetch.auth.context);
                    try {
                        installationResponse = firebaseInstallFetch.cache.read();
                    } finally {
                        if (tabsBuilderH != null) {
                            tabsBuilderH.release();
                        }
                    }
                }
                InstallationResponse jsonString;
                try {
                    // Lets the checked InstallationException be caught below.
                    if (false) {
                        throw (InstallationException) null;
                    }
                    int status = installationResponse.status;
                    // Statuses 3 and 5 go to register. Other statuses go to refresh, unless the
                    // validator rejects the response, which ends the task without reporting
                    // anything.
                    if (status != 5 && status != 3) {
                        if (!firebaseInstallFetch.validator.check(installationResponse)) {
                            return;
                        }
                        jsonString = firebaseInstallFetch.refresh(installationResponse);
                    } else {
                        jsonString = firebaseInstallFetch.register(installationResponse);
                    }
                } catch (InstallationException fiException) {
                    // A failed register or refresh is reported through fail and ends the task, so
                    // nothing is written back to the cache.
                    firebaseInstallFetch.fail(fiException);
                    return;
                }
                // The write-back repeats the deleted check and the acquire/release pattern used
                // for the read.
                synchronized (TokenFetcher.lock) {
                    firebaseInstallFetch.auth.checkNotDeleted();
                    TabsBuilder tabsBuilderH2 = TabsBuilder.acquire(firebaseInstallFetch.auth.context);
                    try {
                        firebaseInstallFetch.cache.write(jsonString);
                    } finally {
                        if (tabsBuilderH2 != null) {
                            tabsBuilderH2.release();
                        }
                    }
                }
                synchronized (firebaseInstallFetch) {
                    if ((firebaseInstallFetch.listeners.size() != 0) && (!TextUtils.equals(installationResponse.fid, jsonString.fid))) {
                        Iterator it = firebaseInstallFetch.listeners.iterator();
                        if (it.hasNext()) {
                            it.next().getClass();
                            throw new ClassCastException();
                        }
                    }
                }
                // Only a response with status 4 updates cachedFid; the write is done under the
                // owner's monitor.
                if (jsonString.status == 4) {
                    String fid = jsonString.fid;
                    synchronized (firebaseInstallFetch) {
                        firebaseInstallFetch.cachedFid = fid;
                    }
                }
                // Status 5 fails with InstallationException, and statuses 1 and 2 fail with an
                // IOException asking for a retry. Every other status goes to notifySuccess. For
                // example, status 4 both sets cachedFid above and reaches notifySuccess.
                int status = jsonString.status;
                if (status == 5) {
                    firebaseInstallFetch.fail(new InstallationException());
                } else if (status != 2 && status != 1) {
                    firebaseInstallFetch.notifySuccess(jsonString);
                } else {
                    firebaseInstallFetch.fail(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                }
                break;
            }
        }
    }

    /**
     * kind selects the branch in run; owner is the fetcher that the task acts on.
     */
    public AuthTokenTask(TokenFetcher firebaseInstallFetch, int i) {
        this.kind = i;
        this.owner = firebaseInstallFetch;
    }
}
