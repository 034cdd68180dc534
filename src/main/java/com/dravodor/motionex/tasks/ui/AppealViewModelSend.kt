package com.dravodor.motionex.tasks.ui

import androidx.datastore.core.SimpleActorOffer2

/**
 * Sends the appeal with the current reason. isSubmitting is true while it runs; the server's
 * updated summary becomes the result, or a failure's message the error (SimpleActorOffer2 kind 11).
 */
suspend fun AppealViewModel.send() {
    SimpleActorOffer2(11, null, this).run()
}
