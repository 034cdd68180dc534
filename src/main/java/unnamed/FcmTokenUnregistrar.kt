/*
 * Signs this device out in a fixed order. It waits for initialization and asks the server to drop
 * the stored FCM token. It then deletes the Firebase token and the saved preference, clears task
 * entries, cache and media, and waits on the media worker. Only then does it mark the session
 * signed out, set the status flag and invoke the callback. Every cleanup step except the
 * preference removal runs inside runCatching, so one failing step doesn't stop the others.
 */
package unnamed

import com.google.firebase.messaging.FirebaseMessaging
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class FcmTokenUnregistrar(
    private val component: Component,
    private val topic: Topic,
    private val callback: Action,
) {
    suspend fun unregister() {
        component.initializer.awaitReady()
        val token = component.account.settings.preferences.getString("fcm.token", null)
        // The server call is skipped when no token was stored or it is blank.
        if (!token.isNullOrBlank()) {
            // A failed server delete is ignored, and the local token is still removed below.
            runCatching {
                component.account.api.http.execute(
                    ApiRequest(
                        HttpMethod.DELETE,
                        "/v1/users/me/devices/" + URLEncoder.encode(token, "UTF-8"),
                        null,
                        null,
                        EmptyResponse.serializer(),
                    ),
                )
            }
        }

        // Deletes the FCM registration on this device and forgets the stored token.
        runCatching { FirebaseMessaging.getInstance().deleteToken().await() }
        component.account.settings.preferences.edit().remove("fcm.token").apply()

        runCatching {
            // Each entry's removal is wrapped on its own, so one failing id doesn't skip the
            // remaining entries.
            component.tasks.store.clearEntries().forEach { entry ->
                runCatching { component.tasks.store.removeEntry(entry.info.id) }
            }
        }
        runCatching {
            withContext(Dispatchers.IO) {
                component.cache.database.invoke()
            }
        }
        runCatching {
            withContext(Dispatchers.IO) {
                component.media.library.invoke()
            }
        }
        component.media.worker.awaitQuiescence()

        // The session change, status flag and callback run last, after every cleanup step has
        // finished or failed.
        component.account.session.state.update(null, SessionState.signedOut)
        component.status.set(true)
        callback.invoke()
    }
}
