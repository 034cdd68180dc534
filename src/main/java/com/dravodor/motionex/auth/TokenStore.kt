/*
 * Gives every Context one shared Preferences DataStore for auth data, running on its own coroutine
 * scope on the IO dispatcher.
 */
package com.dravodor.motionex.auth

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * SupervisorJob keeps one failed child job from cancelling the whole DataStore scope.
 */
val Context.authDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "",
    scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
)
