/*
 * Persists one AuthToken as JSON under CREDENTIALS_KEY in a PrefsStore: saving encodes and writes
 * it, loading reads the store's first emission and decodes it, and clearing removes it.
 */
package unnamed

import kotlinx.coroutines.flow.firstOrNull

class SessionStore(val store: PrefsStore) {

    suspend fun loadSession(): AuthToken? {
        val prefs = store.data().firstOrNull()
        if (prefs != null) {
            var value = prefs.values[CREDENTIALS_KEY]
            if (value is ByteArray) {
                value = value.copyOf(value.size)
            }
            val json = value as String?
            if (json != null) {
                // A stored value that fails to decode is reported as no session rather than as an
                // error.
                return runCatching { AppJson.json.decodeFromString(AuthToken.serializer(), json) }.getOrNull()
            }
        }
        return null
    }

    suspend fun saveSession(token: AuthToken) {
        val json = AppJson.json.encodeToString(AuthToken.serializer(), token)
        store.update(EditPrefs(PutCredentials(json, null, 4), null, 2))
    }

    suspend fun clearSession() {
        store.update(EditPrefs(ClearCredentials(2, null, 1), null, 2))
    }

    companion object {
        @JvmField
        val CREDENTIALS_KEY: PrefKey = PrefKey("session.credentials")
    }
}
