// Stand-in for Compose ui's MotionDurationScale holder: the animation duration scale the platform reports.
package androidx.compose.ui.platform

class MotionDurationScaleImpl {
    var scaleFactor: Float = 1f
}
