// Stand-in for Compose foundation interaction sources (no presses are tracked).
package androidx.compose.foundation.interaction

interface InteractionSource
interface MutableInteractionSource : InteractionSource

fun MutableInteractionSource(): MutableInteractionSource = object : MutableInteractionSource {}
