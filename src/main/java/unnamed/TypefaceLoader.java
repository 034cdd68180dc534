/*
 * Resolves font requests to platform typefaces through a shared cache. resolveWithWeight adjusts
 * the requested weight and builds a FontRequest for resolveFont. resolveFont first consults the
 * cache, then creates the typeface for a null, system or resource family. It stores the result
 * only if the result is loaded and no entry exists for the request.
 */
package unnamed;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.LinkedHashSet;

public final class TypefaceLoader implements FontResolver {

    public final TypefaceConfig typefaceCache;

    public final FontCache cache;

    public TypefaceLoader(PlatformHelper platform, TypefaceConfig config) {
        FontCache cache = FontCacheDefaults.instance;

        CoroutineContext coroutineContext = SerializerHelper.combine(ContextProvider.instance,
                DispatcherProvider.instance);
        CoroutineContext coroutineContext2 = coroutineContext.plus(CoroutineDefaults.INSTANCE);
        FlowBuilder.register(coroutineContext2.plus(new JobHandle(null)));

        new PlatformTypefaces(8);

        this.typefaceCache = config;
        this.cache = cache;

        new CacheWarmer(16, this);
    }

    public final FontResult resolveFont(FontRequest request) {
        FontResult result = null;

        FontCache cache = this.cache;
        // A cached result that is loaded is returned at once. One that is not loaded is taken out
        // of the store's map and key set under the store's own lock, and the size drops by one
        // only if a value was actually removed.
        synchronized ((LockHolder) cache.lock) {
            FontResult h = (FontResult) ((LruStore) cache.store).get(request);
            if (h != null) {
                if (!h.loaded) {
                    LruStore store = (LruStore) cache.store;
                    synchronized ((LockHolder) store.lock) {
                        Object v = ((HashMap) store.map).remove(request);
                        ((LinkedHashSet) store.keys).remove(request);
                        if (v != null) {
                            store.size = store.computeSize() - 1;
                        }
                        result = (FontResult) v;
                    }
                } else {
                    return h;
                }
            }
        }
        try {
            int i = request.emojiCompatStatus;
            FontFamily family = request.family;
            FontWeight weightForPlatform = request.weight;

            result = null;
            // Only a null family, SystemFontFamily and ResourceFontFamily are handled; any other
            // family leaves result null and ends in IllegalStateException.
            if (family == null || (family instanceof SystemFontFamily)) {
                Typeface platformTypeface = PlatformTypefaces.createTypeface(null, weightForPlatform, i);
                result = new FontResult(platformTypeface);
            } else if (family instanceof ResourceFontFamily) {
                Typeface platformTypeface = PlatformTypefaces.createTypeface(((ResourceFontFamily) family).source,
                        weightForPlatform, i);
                result = new FontResult(platformTypeface);
            }

            if (result == null) {
                throw new IllegalStateException("Could not load font");
            }
        } catch (Exception e) {
            // Failures from typeface creation and the null check above both surface as
            // IllegalStateException with the same message, with the caught exception kept as the
            // cause.
            throw new IllegalStateException("Could not load font", e);
        }
        FontCache cache2 = this.cache;
        synchronized ((LockHolder) cache2.lock) {
            // Rechecked under the lock so that a result another caller stored meanwhile is kept;
            // results that are not loaded are never cached.
            if (((LruStore) cache2.store).get(request) == null && result.loaded) {
                ((LruStore) cache2.store).put(request, result);
            }
        }
        return result;
    }

    public final FontResult resolveWithWeight(FontFamily family, FontWeight weight, int style, int synthesis) {
        int adjustment = this.typefaceCache.weightAdjustment;
        FontWeight res = weight;
        // Zero and Integer.MAX_VALUE both mean no adjustment. Otherwise weight 700 with adjustment
        // 400 gives 1100, which is clamped to 1000, and the floor is 1.
        if (adjustment != 0 && adjustment != Integer.MAX_VALUE) {
            res = new FontWeight(ResultUtils.clamp((weight.weight + adjustment), 0 + 1, 1000));
        }
        FontRequest request = new FontRequest(family, res, style, synthesis, null);
        return resolveFont(request);
    }
}
