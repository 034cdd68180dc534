// Stand-in for AndroidX tracing (androidx.tracing.Trace): sections go to android.os.Trace.
package androidx.tracing

object Trace {
    @JvmStatic fun beginSection(label: String) = android.os.Trace.beginSection(label.take(127))
    @JvmStatic fun endSection() = android.os.Trace.endSection()
    @JvmStatic fun isEnabled(): Boolean = false

    // Compose pieces the recovered compiled code reaches on this class (see the end of the file).
    @JvmStatic fun stringResource(id: Int, composer: Any?): String = traceString(id, null)
    @JvmStatic fun stringResource(id: Int, formatArgs: Array<out Any?>, composer: Any?): String = traceString(id, formatArgs)
    @JvmStatic fun getWarningAmber(): androidx.compose.ui.graphics.vector.ImageVector = androidx.compose.material.icons.Icons.named("Outlined.WarningAmber")
    /** Cache slot for the Filled.AccountCircle icon built once. */
    @JvmField var _accountCircle: androidx.compose.ui.graphics.vector.ImageVector? = null
    /** Cache slot for the AutoMirrored.Outlined.Logout icon built once. */
    @JvmField var _logout: androidx.compose.ui.graphics.vector.ImageVector? = null
    /** Cache slots for the Filled.VisibilityOff and DateRange icons built once. */
    @JvmField var _visibilityOff: androidx.compose.ui.graphics.vector.ImageVector? = null
    @JvmField var _dateRange: androidx.compose.ui.graphics.vector.ImageVector? = null
    /** Compiled LazyColumn(modifier, state, contentPadding, reverseLayout, arrangement, alignment, userScrollEnabled, content, composer, changed, default). */
    @JvmStatic fun LazyColumn(modifier: androidx.compose.ui.Modifier?, state: Any?, contentPadding: Any?, reverseLayout: Any?,
                              verticalArrangement: Any?, horizontalAlignment: Any?, userScrollEnabled: Boolean,
                              content: Function1<*, *>, composer: Any?, changed: Int, default: Int) {
        @Suppress("UNCHECKED_CAST")
        androidx.compose.foundation.lazy.LazyColumn(modifier ?: androidx.compose.ui.Modifier, content = content as androidx.compose.foundation.lazy.LazyListScope.() -> Unit)
    }
}

/** String resources for the compiled code that reaches them on Trace (added by compose-widgets). */
internal fun traceString(id: Int, args: Array<out Any?>?): String {
    val res = androidx.compose.ui.platform.LocalContext.current.resources
    return if (args == null) res.getString(id) else res.getString(id, *args)
}
