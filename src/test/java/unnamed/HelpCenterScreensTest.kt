/*
 * Robolectric tests of the help-center message rule and the two ticket screens, driven through
 * ComposeHostDriver against StubSupportTicketApi. The new-ticket test checks that the draft is
 * written to its file before a send and emptied once the ticket is created. The ticket test sends
 * an empty reply and then a real one. settle() runs between steps so composition, effects and the
 * stub's answers finish.
 */
package unnamed

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ComposeHostDriver
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpCenterScreensTest {
    @Test
    fun messageLimitsCountCodePointsOfTheTrimmedText() {
        // Blank text trims to nothing and gives null; other text comes back trimmed.
        assertNull(helpCenterMessage("   "))
        assertEquals("hi", helpCenterMessage("  hi \n"))
        // 4000 emoji are 8000 UTF-16 chars but 4000 code points, and are accepted in full, while
        // 4001 plain letters are refused.
        assertEquals(4000, helpCenterMessage("😀".repeat(4000))!!.codePointCount(0, 8000))
        assertNull(helpCenterMessage("a".repeat(4001)))
    }

    @Test
    fun newTicketKeepsItsDraftRefusesAnEmptyMessageAndIsCreated() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val draftFile = File(activity.filesDir, "MotionEx/HelpCenter/ticket-draft.json")
        val api = StubSupportTicketApi()
        var created: Pair<String, String>? = null
        activity.setContent { NewTicketScreen(api, FileStore(draftFile), { id, no -> created = id to no }, {}) }
        settle()
        ComposeHostDriver.type("Subject", "Upload stalls")
        settle()
        ComposeHostDriver.tap("Send")
        settle()
        assertTrue(ComposeHostDriver.screen().contains("Enter a message of 1 to 4000 characters"))
        // The subject is already in the draft file although the send was refused.
        assertTrue(draftFile.readText().contains("Upload stalls"))

        ComposeHostDriver.type("Message", "It stops at 40%")
        settle()
        ComposeHostDriver.tap("Send")
        settle()
        // The stub api numbers its first ticket MX-1001.
        assertEquals("MX-1001", created!!.second)
        assertEquals("", draftFile.readText())
        val ticket = runBlocking { api.getTicket(created!!.first) }
        assertEquals("It stops at 40%", ticket.messages.single().body)
    }

    @Test
    fun ticketShowsItsMessagesAndAReplyIsSent() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val api = StubSupportTicketApi()
        val ticket = runBlocking { api.createTicket(TicketDraft(body = "Upload stalls"), "Upload", "Upload", arrayListOf()) }
        activity.setContent { TicketScreen(ticket.id, api) {} }
        settle()
        ComposeHostDriver.tap("Send reply")
        settle()
        assertTrue(ComposeHostDriver.screen().contains("Enter a message of 1 to 4000 characters"))
        ComposeHostDriver.type("Reply", "Still stalls on Wi-Fi")
        settle()
        ComposeHostDriver.tap("Send reply")
        settle()
        val screen = ComposeHostDriver.screen()
        assertTrue(screen, screen.contains("You: Upload stalls") && screen.contains("You: Still stalls on Wi-Fi"))
    }

    /**
     * 10 rounds of a 20 ms real sleep and 100 ms of main-looper time.
     */
    private fun settle() = repeat(10) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
}
