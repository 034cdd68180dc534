// Stands in for a compiled-form Compose helper the recovered files call: Updater.set of the composite
// key hash (remember the hash, then apply it to the current node).
package androidx.compose.runtime;

import kotlin.jvm.functions.Function2;

public final class Anchor$$ExternalSyntheticOutline0 {
    private Anchor$$ExternalSyntheticOutline0() {
    }

    public static void m(int hash, Composer composer, int value, Function2 setter) {
        composer.updateRememberedValue(hash);
        composer.apply(value, setter);
    }
}
