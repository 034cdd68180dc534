// Stand-in for Compose animation-core: nothing is drawn, so every animation is at its target at once.
package androidx.compose.animation.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

interface AnimationSpec<T>
interface FiniteAnimationSpec<T> : AnimationSpec<T>
private class Spec<T> : FiniteAnimationSpec<T>

/**
 * Every spec here drops its arguments.
 */
fun <T> tween(durationMillis: Int = 300, delayMillis: Int = 0, easing: Any? = null): FiniteAnimationSpec<T> = Spec()
fun <T> spring(dampingRatio: Float = 1f, stiffness: Float = 1500f, visibilityThreshold: T? = null): FiniteAnimationSpec<T> = Spec()
fun <T> snap(delayMillis: Int = 0): FiniteAnimationSpec<T> = Spec()
fun <T> infiniteRepeatable(animation: FiniteAnimationSpec<T>, repeatMode: RepeatMode = RepeatMode.Restart): AnimationSpec<T> = Spec<T>()
fun <T> repeatable(iterations: Int, animation: FiniteAnimationSpec<T>, repeatMode: RepeatMode = RepeatMode.Restart): FiniteAnimationSpec<T> = Spec()

enum class RepeatMode { Restart, Reverse }
enum class AnimationEndReason { BoundReached, Finished }

@Composable
private fun <T> target(value: T, finishedListener: ((T) -> Unit)?): State<T> {
    val state = remember { mutableStateOf(value) }
    // The state jumps to the new target within this composition and the listener runs right away,
    // where Compose animates over frames and calls it when the animation finishes.
    if (state.value != value) {
        state.value = value
        finishedListener?.invoke(value)
    }
    return state
}

@Composable
fun animateFloatAsState(targetValue: Float, animationSpec: AnimationSpec<Float>? = null, visibilityThreshold: Float = 0.01f,
                        label: String = "FloatAnimation", finishedListener: ((Float) -> Unit)? = null): State<Float> =
    target(targetValue, finishedListener)

@Composable
fun animateDpAsState(targetValue: Dp, animationSpec: AnimationSpec<Dp>? = null, label: String = "DpAnimation",
                     finishedListener: ((Dp) -> Unit)? = null): State<Dp> = target(targetValue, finishedListener)

@Composable
fun animateIntAsState(targetValue: Int, animationSpec: AnimationSpec<Int>? = null, label: String = "IntAnimation",
                      finishedListener: ((Int) -> Unit)? = null): State<Int> = target(targetValue, finishedListener)

@Composable
fun animateColorAsState(targetValue: Color, animationSpec: AnimationSpec<Color>? = null, label: String = "ColorAnimation",
                        finishedListener: ((Color) -> Unit)? = null): State<Color> = target(targetValue, finishedListener)
