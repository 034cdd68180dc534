/*
 * Links a job to an upstream BaseChain and, in v, folds the job's state into that upstream while
 * holding the ChainHelper.b monitor. The constructor calls upstream.k(). Between them, c and a
 * successful v call upstream.l() at most once, guarded by the notified flag. v reads the inherited
 * fields h, b, d, j and k and moves d and k into the upstream before setting m.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

public final class ChainedJob extends BaseChain {

    public final BaseChain upstream;

    public boolean notified;

    public ChainedJob(
            int index,
            ChainState initialState,
            Transform transformation,
            Transform itemTransformation,
            BaseChain upstream
    ) {
        super(
                index,
                initialState,
                transformation,
                itemTransformation
        );

        this.upstream = upstream;
        upstream.k();
    }

    @Override
    public final void c() {
        if (c) return;
        super.c();

        if (!notified) {
            notified = true;
            upstream.l();
        }
    }

    @Override
    public final UploadMapper v() {
        // When upstream.m or upstream.c is set, v returns a ChainSuspend without taking the lock
        // or touching any state.
        if (upstream.m || upstream.c) {
            return new ChainSuspend();
        }

        final var joinOnResult = h;
        final int upstreamId = b;
        // The cache is computed before entering the lock, and only when h is non-null.
        final HashMap<ChainedJob, Object> upstreamCache =
                joinOnResult != null
                        ? ChainHelper.m(upstream, this, upstream.e())
                        : null;

        synchronized (ChainHelper.b) {
            ChainHelper.v(this);

            if (joinOnResult != null && joinOnResult.d != 0) {
                final UploadMapper upstreamResult =
                        y(
                                upstream.d(),
                                upstreamCache,
                                upstream.e()
                        );

                if (upstreamResult.equals(ChainStatus.c)) {
                    final var upstreamSpawnBiasLink = upstream.w();
                    if (upstreamSpawnBiasLink != null) {
                        upstreamSpawnBiasLink.i(joinOnResult);
                    } else {
                        upstream.A(joinOnResult);
                        h = null;
                    }
                } else {
                    // Any result other than ChainStatus.c returns here, leaving m unset and
                    // upstream.l uncalled.
                    return upstreamResult;
                }
            } else {
                a();
            }

            if (upstream.d() < upstreamId) {
                upstream.u();
            }

            upstream.r(upstream.e().d(upstreamId).a(j));
            upstream.z(upstreamId);

            // Hand the pending id over to the upstream's id list.
            final int pendingId = this.d;
            // Resetting d to -1 hands the id over only once; for example upstream.k = [3, 5] and d
            // = 7 give [3, 5, 7].
            this.d = -1;
            if (pendingId >= 0) {
                final int[] upstreamIds = upstream.k;
                final int length = upstreamIds.length;
                final int[] grown = Arrays.copyOf(upstreamIds, length + 1);
                grown[length] = pendingId;
                upstream.k = grown;
            }

            // The nested block re-enters the monitor already held, so it does not block.
            synchronized (ChainHelper.b) {
                upstream.j = upstream.j.f(j);
            }

            // Merge this job's ids into the upstream's id list.
            int[] ownIds = k;
            if (ownIds.length != 0) {
                final int[] upstreamIds = upstream.k;
                if (upstreamIds.length != 0) {
                    final int length = upstreamIds.length;
                    final int ownLength = ownIds.length;
                    final int[] merged = Arrays.copyOf(upstreamIds, length + ownLength);
                    System.arraycopy(ownIds, 0, merged, length, ownLength);
                    ownIds = merged;
                }
                // When the upstream list is empty it takes this job's array itself, not a copy;
                // otherwise upstream [3, 5, 7] and own [9] become [3, 5, 7, 9].
                upstream.k = ownIds;
            }
        }

        m = true;

        if (!notified) {
            notified = true;
            upstream.l();
        }

        return ChainStatus.c;
    }
}
