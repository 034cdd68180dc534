/*
 * Launches a RecorderViewModel coroutine chosen by classId in viewModelScope, so the work is
 * cancelled when the view model is cleared; invoke returns at once without waiting.
 */
package com.dravodor.motionex.recording.ui

import androidx.datastore.core.SimpleActorOffer2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ViewModelLaunchAction(
    private val model: RecorderViewModel,
    private val classId: Int,
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> model.viewModelScope.launch(block = RecorderViewModelBlock(model, null, 6))
            // classId 1 and 2 launch the same SimpleActorOffer2 call.
            1 -> model.viewModelScope.launch { SimpleActorOffer2(6, null, model).run() }
            2 -> model.viewModelScope.launch { SimpleActorOffer2(6, null, model).run() }
            3 -> model.viewModelScope.launch(block = RecorderViewModelBlock(model, null, 3))
            4 -> model.viewModelScope.launch(block = RecorderViewModelBlock(model, null, 4))
            else -> model.viewModelScope.launch(block = RecorderViewModelBlock(model, null, 2))
        }
    }
}
