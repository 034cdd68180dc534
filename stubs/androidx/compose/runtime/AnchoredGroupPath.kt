// Stands in for compiled-form Compose runtime helpers that the recovered files call on the invented
// holder AnchoredGroupPath (Updater.set, updateChangedFlags, mutableStateOf, effects, collectAsState).
package androidx.compose.runtime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

object AnchoredGroupPath {
    /** Updater.set: applies [value] to the current node when inserting or when it differs from the remembered one. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun set_impl(composer: Composer, value: Any?, setter: Function2<*, *, *>) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, setter as Any?.(Any?) -> Unit)
        }
    }

    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = flags

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun mutableStateOf(value: Any?, policy: SnapshotMutationPolicy<*>): ParcelableSnapshotMutableState =
        ParcelableSnapshotMutableState(value, policy as SnapshotMutationPolicy<Any?>)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun LaunchedEffect(composer: Composer, key: Any?, block: Function2<*, *, *>) =
        LaunchedEffect(key, block as suspend CoroutineScope.() -> Unit, composer, 0)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun DisposableEffect(key: Any?, effect: Function1<*, *>, composer: Composer) =
        DisposableEffect(key, effect as DisposableEffectScope.() -> DisposableEffectResult, composer, 0)

    @JvmStatic
    fun <T> collectAsState(flow: StateFlow<T>, composer: Composer): State<T> = flow.collectAsState()

    @JvmStatic
    fun <T> rememberUpdatedState(value: T, composer: Composer): State<T> = rememberUpdatedState(value, composer, 0)
}
