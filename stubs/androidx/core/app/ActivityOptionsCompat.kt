// Stand-in for AndroidX core ActivityOptionsCompat (options bundle handed along with a launch).
package androidx.core.app

open class ActivityOptionsCompat(private val bundle: android.os.Bundle? = null) {
    open fun toBundle(): android.os.Bundle? = bundle
}
