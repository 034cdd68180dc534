package com.dravodor.motionex.recording.ui

import kotlinx.coroutines.CoroutineScope

/**
 * The recorder screen's actions as coroutine bodies (ViewModelLaunchAction, StateResetAction): 1 discards the take,
 * 2 stops it for review, 3 pauses, 4 resumes, any other kind starts. Each goes through the view model, which keeps
 * a failure from ending the screen.
 */
fun RecorderViewModelBlock(model: RecorderViewModel, unused: Any?, kind: Int): suspend CoroutineScope.() -> Unit = {
    when (kind) {
        1 -> model.discard()
        2 -> model.stopAndReview()
        3 -> model.pause()
        4 -> model.resume()
        else -> model.start()
    }
}
