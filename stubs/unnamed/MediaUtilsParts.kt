// Stands in for the library pieces unnamed/MediaUtils (a merged class) reaches under invented names: Compose
// alignments, density and layout direction; Firebase components' qualified executors and their coroutine
// dispatcher; media3's audio attributes, SDK level/format helper and assertions. Only what MediaUtils calls.
package unnamed

import android.media.AudioFormat
import android.os.Build
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

typealias Alignment = androidx.compose.ui.BiasAlignment
typealias HorizontalAlignment = androidx.compose.ui.BiasAlignment.Horizontal
typealias VerticalAlignment = androidx.compose.ui.BiasAlignment.Vertical
typealias Density = androidx.compose.ui.unit.Density

/** A density of [density] pixels per dp and font scale [fontScale]. */
class Scale(override val density: Float, override val fontScale: Float) : Density

enum class LayoutDirection { Ltr, Rtl }

interface DensityScope {
    val density: Density
    val layoutDirection: LayoutDirection
}

/** Something with a packed (width, height) float size that may be unspecified. */
interface Layout {
    fun unspecifiedSize(): Long
}

/** A component key: the [type] registered under the [qualifier] annotation. */
data class QualifiedKey<T>(val qualifier: Class<out Annotation>, val type: Class<T>)

interface DependencyContainer {
    fun <T> get(key: QualifiedKey<T>): T
}

/** Makes a component from the container's other components. */
interface DependencyProvider {
    fun createDispatcher(container: DependencyContainer): Any
}

annotation class BackgroundExecutor
annotation class LightweightExecutor
annotation class BlockingExecutor
annotation class UiExecutor

/** Runs coroutines on an executor. */
class CoroutineDispatcherAdapter(private val executor: Executor) : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) = executor.execute(block)
}

/** The platform attributes of an audio profile. */
class PlatformAudioAttributes(@JvmField val platformAttributes: Any)

interface AudioProfile {
    fun attributes(): PlatformAudioAttributes
}

object SdkInfo {
    @JvmStatic
    val level: Int get() = Build.VERSION.SDK_INT

    @JvmStatic
    fun buildFormat(sampleRate: Int, channelMask: Int, encoding: Int): AudioFormat =
        AudioFormat.Builder().setSampleRate(sampleRate).setChannelMask(channelMask).setEncoding(encoding).build()
}

object Assertions {
    @JvmStatic
    fun fail() {
        throw IllegalStateException()
    }
}
