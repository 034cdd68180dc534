// Stand-in for AndroidX core's ContextCompat (permission check over android.content.Context).
package androidx.core.content

import android.content.Context

object ContextCompat {
    @JvmStatic fun checkSelfPermission(context: Context, permission: String): Int = context.checkSelfPermission(permission)
}
