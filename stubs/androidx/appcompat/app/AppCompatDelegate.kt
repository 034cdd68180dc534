// Stand-in for AndroidX appcompat's AppCompatDelegate: per-app locales, applied to every AppCompatActivity.
package androidx.appcompat.app

import androidx.core.os.LocaleListCompat
import java.lang.ref.WeakReference

open class AppCompatDelegate protected constructor(protected val activity: AppCompatActivity) {
    companion object {
        private var requested: LocaleListCompat = LocaleListCompat.getEmptyLocaleList()
        private val active = ArrayList<WeakReference<AppCompatActivity>>()

        /** The per-app locales; empty means the system's. */
        @JvmStatic fun getApplicationLocales(): LocaleListCompat = requested

        /** Sets the per-app locales and recreates the live activities so they show them. */
        @JvmStatic fun setApplicationLocales(locales: LocaleListCompat) {
            if (locales == requested) return
            requested = locales
            synchronized(active) { active.mapNotNull { it.get() } }.forEach { it.recreate() }
        }

        internal fun attach(activity: AppCompatActivity) = synchronized(active) {
            active.removeAll { it.get() == null || it.get() === activity }
            active.add(WeakReference(activity))
        }

        internal fun detach(activity: AppCompatActivity) = synchronized(active) {
            active.removeAll { it.get() == null || it.get() === activity }
        }
    }
}
