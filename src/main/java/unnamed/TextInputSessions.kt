/*
 * Starts a text input session for a node only when it is attached, routing the start through its
 * view owner unless the node's layout locals already hold inputLock.
 */
package unnamed

import androidx.compose.ui.platform.AndroidComposeView

object TextInputSessions {
    @JvmField
    val inputLock: InputLock = InputLock(1, LocalFactories.initial)

    suspend fun establishSession(inputNode: TextInputNode, session: SessionStarter) {
        if (!inputNode.node.isAttached) {
            error("establishTextInputSession called from an unattached node")
        }
        val owner: ViewOwner = NodeLookup.ownerOf(inputNode)
        val locals = NodeLookup.layoutNodeOf(inputNode).locals as LocalValues
        if (NodeLookup.findLocal(locals, inputLock) == null) {
            startInput(owner, session)
        } else {
            io.sentry.l.g()
        }
    }

    /**
     * Declared to return Nothing, so a call never completes normally.
     */
    suspend fun startInput(owner: ViewOwner, handler: SessionHandler): Nothing {
        (owner as AndroidComposeView).E(handler)
    }
}
