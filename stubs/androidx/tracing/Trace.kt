// Stand-in for AndroidX tracing (androidx.tracing.Trace): sections go to android.os.Trace.
package androidx.tracing

object Trace {
    @JvmStatic fun beginSection(label: String) = android.os.Trace.beginSection(label.take(127))
    @JvmStatic fun endSection() = android.os.Trace.endSection()
    @JvmStatic fun isEnabled(): Boolean = false
}
