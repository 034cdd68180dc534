// Stand-in for Compose animation: AnimatedVisibility shows its content while visible, Crossfade/AnimatedContent
// show the current target's content; transitions are values only.
package androidx.compose.animation

import androidx.compose.foundation.internal.Ui
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

interface AnimatedVisibilityScope
interface AnimatedContentScope : AnimatedVisibilityScope
internal object AnimatedScopeInstance : AnimatedContentScope

class EnterTransition internal constructor() {
    /**
     * Adding keeps only the left transition, where Compose combines both.
     */
    operator fun plus(other: EnterTransition) = this
    companion object { @JvmField val None = EnterTransition() }
}
class ExitTransition internal constructor() {
    operator fun plus(other: ExitTransition) = this
    companion object { @JvmField val None = ExitTransition() }
}
class ContentTransform(val targetContentEnter: EnterTransition, val initialContentExit: ExitTransition)
infix fun EnterTransition.togetherWith(exit: ExitTransition) = ContentTransform(this, exit)

fun fadeIn(animationSpec: Any? = null, initialAlpha: Float = 0f) = EnterTransition()
fun fadeOut(animationSpec: Any? = null, targetAlpha: Float = 0f) = ExitTransition()
fun expandVertically(animationSpec: Any? = null) = EnterTransition()
fun shrinkVertically(animationSpec: Any? = null) = ExitTransition()
fun slideInVertically(animationSpec: Any? = null, initialOffsetY: (Int) -> Int = { it / 2 }) = EnterTransition()
fun slideOutVertically(animationSpec: Any? = null, targetOffsetY: (Int) -> Int = { it / 2 }) = ExitTransition()
fun slideInHorizontally(animationSpec: Any? = null, initialOffsetX: (Int) -> Int = { it / 2 }) = EnterTransition()
fun slideOutHorizontally(animationSpec: Any? = null, targetOffsetX: (Int) -> Int = { it / 2 }) = ExitTransition()

@Composable
fun AnimatedVisibility(visible: Boolean, modifier: Modifier = Modifier, enter: EnterTransition = EnterTransition.None,
                       exit: ExitTransition = ExitTransition.None, label: String = "AnimatedVisibility",
                       content: @Composable AnimatedVisibilityScope.() -> Unit) {
    // The content leaves at once when visible turns false, where Compose keeps it composed until
    // the exit transition ends.
    if (visible) Ui.node(null, modifier, key = content) { Ui.run(content, AnimatedScopeInstance) }
}

@Composable
fun <S> Crossfade(targetState: S, modifier: Modifier = Modifier, animationSpec: Any? = null, label: String = "Crossfade",
                  content: @Composable (S) -> Unit) = Ui.node(null, modifier, key = content) { Ui.run(content, targetState) }

/**
 * Only the target state's content is composed, where Compose also keeps the outgoing content
 * during the transition.
 */
@Composable
fun <S> AnimatedContent(targetState: S, modifier: Modifier = Modifier, transitionSpec: Any? = null,
                        contentAlignment: Alignment = Alignment.TopStart, label: String = "AnimatedContent",
                        contentKey: (S) -> Any? = { it }, content: @Composable AnimatedContentScope.(S) -> Unit) =
    Ui.node(null, modifier, key = content) { content(AnimatedScopeInstance, targetState) }
