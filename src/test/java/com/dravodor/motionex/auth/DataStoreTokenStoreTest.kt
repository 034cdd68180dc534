/*
 * Checks that a saved session is read back by a new DataStoreTokenStore on the same file, and that
 * clear removes it. openStore makes a new DataStore over that file each time, so each read goes to
 * the file.
 */
package com.dravodor.motionex.auth

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DataStoreTokenStoreTest {
    private val file = File(Files.createTempDirectory("tokens").toFile(), "auth.preferences_pb")

    private fun openStore() = DataStoreTokenStore(PreferenceDataStoreFactory.create { file })

    @Test
    fun sessionIsReadBackByANewStoreOnTheSameFileAndClearRemovesIt() = runBlocking {
        // Every field, including the expiry, must come back equal.
        val session = SessionCredentials("u1", "access-1", "refresh-1", 1_700_000_000_000)
        openStore().save(session)

        val reopened = openStore()
        assertEquals(session, reopened.load())

        reopened.clear()
        // A fresh store is used, so null shows that clear wrote to the file.
        assertNull(openStore().load())
    }
}
