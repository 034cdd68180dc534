/*
 * Checks DeepLinkRoute.route: worldsight links map by host and path to Task, Recording or Wallet,
 * other app-scheme links are wrapped in Unknown, and foreign schemes or a task link with an empty
 * id give null.
 */
package com.dravodor.motionex.notifications

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkRouteTest {
    @Test
    fun appSchemeLinksMapToTaskRecordingOrWallet() {
        assertEquals(DeepLinkRoute.Task("t1"), DeepLinkRoute.route("worldsight://task/t1"))
        assertEquals(DeepLinkRoute.Recording("r9"), DeepLinkRoute.route("worldsight://recording/r9"))
        assertEquals(DeepLinkRoute.Wallet, DeepLinkRoute.route("worldsight://wallet"))
        assertEquals(DeepLinkRoute.Unknown("worldsight://help/1"), DeepLinkRoute.route("worldsight://help/1"))
        // An empty id after the slash gives null, not Unknown.
        assertNull(DeepLinkRoute.route("worldsight://task/"))
        assertNull(DeepLinkRoute.route("https://example.org/task/t1"))
    }
}
