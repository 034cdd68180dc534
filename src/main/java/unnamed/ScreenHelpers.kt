/*
 * The root's screen glue: its navigation controller and the
 * signed-out invite-code screen (the channel-code screen, keeping the code for after sign-in).
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.navControllerSaver
import com.dravodor.motionex.auth.PersonaAuthService
import com.dravodor.motionex.invite.AttachInviteCodeResponse
import com.dravodor.motionex.invite.InviteApi
import com.dravodor.motionex.signing.ChannelCodeEntryScreen

object ScreenHelpers {
    /** The app body's navigation controller (rememberNavController), saved with the activity's state. */
    @Composable
    @JvmStatic fun rememberNavState(navigators: Array<NavigatorSpec>, composer: Composer): NavState {
        val context = LocalContext.current
        return rememberSaveable(saver = navControllerSaver { NavState(context) }) { NavState(context) }
    }
}

object AuthScreens {
    /** While the session or the startup is still being worked out. */
    @Composable
    @JvmStatic fun loadingScreen(changed: Int, composer: Composer) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }

    /**
     * Signed out, the code is not attributed yet: a code that passes the screen's check is kept as
     * the pending code ([submit]) and attached after sign-in; [close] returns to sign-in with it.
     */
    @JvmStatic fun inviteCodeScreen(service: PersonaAuthService, storedCode: String?, submit: (Any?) -> Any?,
                                    close: (Any?) -> Any?, composer: Composer, changed: Int) {
        val keep = remember(submit) {
            object : InviteApi {
                override suspend fun attach(code: String): AttachInviteCodeResponse {
                    submit(code)
                    close(code)
                    return AttachInviteCodeResponse(attributed = true)
                }
            }
        }
        ChannelCodeEntryScreen(keep, onConfirm = {}, onCancel = { close(storedCode) })
    }
}
