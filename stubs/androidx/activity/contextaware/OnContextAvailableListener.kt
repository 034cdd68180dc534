// Stand-in for AndroidX activity's context-aware listener (androidx.activity.contextaware).
package androidx.activity.contextaware

import androidx.activity.ComponentActivity

/** Called from the activity's onCreate, before the rest of its creation, once its context can be used. */
fun interface OnContextAvailableListener {
    fun onContextAvailable(componentActivity: ComponentActivity)
}
