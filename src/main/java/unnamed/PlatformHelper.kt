/*
 * Implements many callback interfaces in one class, and the immutable [mode] picks the behaviour
 * where they differ: arrangement placement, its toString name, and how a pending result is read.
 * Arrangement treats 20 as center, 21 as space-between and every other mode as space-evenly. The
 * socket adapter walks a socket's class chain up to the class named OpenSSLSocketImpl. The
 * companion builds its instances once, and callers share them.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.util.Log
import java.io.IOException
import java.util.Arrays
import java.util.Collections
import javax.net.ssl.SSLSocket

// One class serving several callbacks; [mode] selects the behaviour where they differ.
class PlatformHelper(@JvmField val mode: Int) :
    ByteRangeCopier, MenuCallback, SocketAdapterFactory, HorizontalArranger, VerticalArranger,
    SpacedArranger, InstanceFactory, ResultMapper, ResultContinuation, LongTransform,
    StopCallback, ResetCallback, EventCallback, LifecycleHook, PlatformHook {

    /**
     * The no-argument form uses mode 23, which no branch names, so it gets space-evenly placement,
     * the default toString and the notification-intent path of readResult; the DefaultSetup
     * instance is discarded.
     */
    constructor() : this(23) {
        DefaultSetup()
    }

    @Throws(NoSuchMethodException::class)
    override fun createAdapter(socket: SSLSocket): SocketAdapter {
        val socketClass = socket.javaClass
        var currentClass: Class<*> = socketClass
        // Matches by simple name only, so a same-named class in any package ends the walk;
        // reaching the top of the chain without a match throws AssertionError rather than the
        // declared NoSuchMethodException.
        while (currentClass.simpleName != "OpenSSLSocketImpl") {
            currentClass = currentClass.superclass ?: throw AssertionError(
                "No OpenSSLSocketImpl superclass of socket of type $socketClass"
            )
        }
        return ClassSocketAdapter(currentClass)
    }

    override fun matchesSocket(socket: SSLSocket): Boolean {
        // Decides by the runtime class name's package prefix alone, not by ancestry, so a subclass
        // outside that package does not match.
        return socket.javaClass.name.startsWith("com.google.android.gms.org.conscrypt.")
    }

    override fun onMenuClosed(menu: MenuModel, allMenusClosing: Boolean) {
    }

    override fun onSubMenuOpened(menu: MenuModel): Boolean = false

    override fun transform(value: Long): Long = value

    override fun create(container: DependencyContainer): Any = DefaultComponent()

    override fun spacing(): Float = 0f

    /**
     * The trailing flag is false here in every mode, so vertical placement always matches the Ltr
     * horizontal case.
     */
    override fun arrangeVertically(totalSize: Int, density: LayoutDensity, sizes: IntArray, outPositions: IntArray) {
        when (mode) {
            20 -> ArrangeUtils.placeCenter(totalSize, sizes, outPositions, false)
            21 -> ArrangeUtils.placeSpaceBetween(totalSize, sizes, outPositions, false)
            else -> ArrangeUtils.placeSpaceEvenly(totalSize, sizes, outPositions, false)
        }
    }

    override fun copyRange(bytes: ByteArray, offset: Int, length: Int): ByteArray {
        // Arrays.copyOfRange zero-pads past the end: bytes of size 4 with offset 2 and length 4
        // give 4 bytes whose last 2 are zero; a negative offset or one beyond the size throws, and
        // length 0 gives an empty array.
        return Arrays.copyOfRange(bytes, offset, offset + length)
    }

    override fun arrangeHorizontally(
        density: DensityScope,
        totalSize: Int,
        sizes: IntArray,
        direction: Direction,
        outPositions: IntArray
    ) {
        when (mode) {
            20 -> {
                // Every direction other than Ltr takes the branch that passes true.
                if (direction == Direction.Ltr) {
                    ArrangeUtils.placeCenter(totalSize, sizes, outPositions, false)
                } else {
                    ArrangeUtils.placeCenter(totalSize, sizes, outPositions, true)
                }
            }
            21 -> {
                if (direction == Direction.Ltr) {
                    ArrangeUtils.placeSpaceBetween(totalSize, sizes, outPositions, false)
                } else {
                    ArrangeUtils.placeSpaceBetween(totalSize, sizes, outPositions, true)
                }
            }
            else -> {
                if (direction == Direction.Ltr) {
                    ArrangeUtils.placeSpaceEvenly(totalSize, sizes, outPositions, false)
                } else {
                    ArrangeUtils.placeSpaceEvenly(totalSize, sizes, outPositions, true)
                }
            }
        }
    }

    /**
     * Only 20, 21 and 22 get a name, although every other mode also places space-evenly.
     */
    override fun toString(): String {
        return when (mode) {
            20 -> "Arrangement#Center"
            21 -> "Arrangement#SpaceBetween"
            22 -> "Arrangement#SpaceEvenly"
            else -> super.toString()
        }
    }

    @Throws(IOException::class)
    override fun readResult(task: PendingResult): Any? {
        // Mode 8 returns the value as a nullable Bundle on success and turns a failure into an
        // IOException with the task's error as cause; other modes need a non-null Bundle value,
        // and a missing notification_data Intent yields null.
        return when (mode) {
            8 -> {
                if (task.succeeded()) {
                    task.value() as Bundle?
                } else {
                    // Level 3 is Log.DEBUG, matching the Log.d call, so the message is only built
                    // when the Rpc tag allows debug output.
                    if (Log.isLoggable("Rpc", 3)) {
                        Log.d("Rpc", "Error making request: ${task.error()}")
                    }
                    throw IOException("SERVICE_NOT_AVAILABLE", task.error())
                }
            }
            else -> {
                val intent = (task.value() as Bundle).getParcelable<Intent>("notification_data")
                intent?.let { NotificationPayload(it) }
            }
        }
    }

    override fun mapResult(value: Any?): PendingResult {
        // A non-Bundle value fails the cast; a bundle holding google.messenger completes with
        // null, and any other value, null included, completes with itself.
        val bundle = value as Bundle?
        return if (bundle != null && bundle.containsKey("google.messenger")) {
            PendingResults.completed(null)
        } else {
            PendingResults.completed(bundle)
        }
    }

    fun onStopped() {
    }

    fun onReset() {
    }

    fun onEvent(event: PlatformEvent) {
    }

    companion object {
        @JvmField
        val MODE_0: PlatformHelper = PlatformHelper(0)

        @JvmField
        val MODE_1: PlatformHelper = PlatformHelper(1)

        @JvmField
        val MODE_2: PlatformHelper = PlatformHelper(2)

        @JvmField
        val MODE_3: PlatformHelper = PlatformHelper(3)

        @JvmField
        val MODE_4: PlatformHelper = PlatformHelper(4)

        @JvmField
        val MODE_5: PlatformHelper = PlatformHelper(5)

        @JvmField
        val PROTO_RUNTIME: ProtoRuntime = ProtoRuntime(29)

        @JvmField
        val DEFAULT_REGISTRY: DefaultRegistry = DefaultRegistry()

        @JvmField
        val MODE_8: PlatformHelper = PlatformHelper(8)

        @JvmField
        val MODE_9: PlatformHelper = PlatformHelper(9)

        @JvmField
        val MODE_10: PlatformHelper = PlatformHelper(10)
    }
}
