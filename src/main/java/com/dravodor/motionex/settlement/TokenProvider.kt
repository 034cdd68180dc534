package com.dravodor.motionex.settlement

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** Supplies the signed-in user's access token to the wallet and tax-form clients. */
interface TokenProvider {
    /** The current token, null when nobody is signed in. */
    fun tokenFlow(): Flow<String?>

    /** The full Authorization header value. */
    fun header(): String = "Bearer " + runBlocking { tokenFlow().first() }.orEmpty()
}
