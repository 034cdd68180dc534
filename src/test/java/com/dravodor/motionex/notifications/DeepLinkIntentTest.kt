package com.dravodor.motionex.notifications

import android.content.Intent
import android.net.Uri
import com.dravodor.motionex.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A link in the app's scheme, from the launch intent or a notification's tap, is taken once; other schemes are not. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkIntentTest {
    @Test
    fun appSchemeLinksArePendingOnceAndOtherSchemesAreIgnored() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        activity.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/task/t1")))
        assertNull(activity.pendingDeepLink.value)

        activity.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse("worldsight://task/t1")))
        activity.handleIntent(Intent().putExtra("deepLink", "worldsight://wallet"))
        assertEquals("worldsight://task/t1", activity.pendingDeepLink.value)
        assertEquals(DeepLinkRoute.Task("t1"), DeepLinkRoute.route(activity.pendingDeepLink.value as String))

        // An opaque link in the app's scheme has no query to read a code from; it is taken without a crash.
        activity.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse("worldsight:wallet")))
        assertEquals("worldsight://task/t1", activity.pendingDeepLink.value)
    }
}
