/*
 * Holds the resumable state of a PersistentCache.fetch call: the saved key, the cache entry, the
 * last result and a flags word. Each resume stores the result, marks flags and calls fetch again
 * with a null key and this object, so fetch must restore its progress from these fields.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation3 extends ContinuationImpl {
    public String savedKey;
    public CacheEntry savedEntry;
    public Object result;
    public int flags;


    public final PersistentCache cache;

    public SuspendingContinuation3(PersistentCache h1LocalVideoManager, ContinuationImpl continuation) {
        super(continuation);
        cache = h1LocalVideoManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the highest bit of flags before fetch runs again; the other bits are kept.
        flags |= 0x80000000;
        return cache.fetch(null, this);
    }
}
