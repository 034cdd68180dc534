// Stand-in for AndroidX core's ActivityCompat (permission helpers over android.app.Activity).
package androidx.core.app

import android.app.Activity

object ActivityCompat {
    @JvmStatic fun shouldShowRequestPermissionRationale(activity: Activity, permission: String): Boolean =
        activity.shouldShowRequestPermissionRationale(permission)

    /**
     * AndroidX rejects empty permission names here; this stub passes them straight on.
     */
    @JvmStatic fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) =
        activity.requestPermissions(permissions, requestCode)
}
