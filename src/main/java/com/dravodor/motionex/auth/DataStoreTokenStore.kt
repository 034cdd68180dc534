package com.dravodor.motionex.auth

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.dravodor.motionex.api.motionExJson
import kotlinx.coroutines.flow.firstOrNull

/**
 * DataStore-backed store for the session credentials. They are kept as a single JSON string
 * under one preferences key; an entry that fails to decode is treated as absent.
 */
class DataStoreTokenStore(val dataStore: DataStore<Preferences>) {

    suspend fun load(): SessionCredentials? {
        val raw = dataStore.data.firstOrNull()?.get(KEY_CREDS) ?: return null
        // A stored value that no longer decodes yields null, so callers see it the same as no
        // saved session.
        return runCatching {
            motionExJson.decodeFromString(SessionCredentials.serializer(), raw)
        }.getOrNull()
    }

    suspend fun save(credentials: SessionCredentials) {
        val encoded = motionExJson.encodeToString(
            SessionCredentials.serializer(),
            credentials,
        )
        dataStore.edit { it[KEY_CREDS] = encoded }
    }

    suspend fun clear() {
        // Removes every key in this DataStore, not only KEY_CREDS, so anything else stored here is
        // lost as well.
        dataStore.edit { it.clear() }
    }

    companion object {
        @JvmField
        val KEY_CREDS = stringPreferencesKey("session.credentials")
    }
}
