/*
 * Acts as a no-argument callback that hides the confirmation flag, raises the restart flag and
 * clears the error, then launches the deletion work in the given scope.
 */
package com.dravodor.motionex.settings

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.navigation.compose.`NavHostKt$NavHost$29$1`

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DataDeletionAction(
    private val context: Context,
    private val showDeleteConfirmation: MutableState<Boolean>,
    private val showDeletionRestart: MutableState<Boolean>,
    private val deletionError: MutableState<Any?>,
    private val viewModel: (Any?) -> Any?,
    private val scope: CoroutineScope,
) : () -> Unit {
  override fun invoke(): Unit {
      showDeleteConfirmation.value = false
    showDeletionRestart.value = true
    deletionError.value = null

    // The launched block gets the view-model callback, context, restart flag and error state.
    scope.launch(block = `NavHostKt$NavHost$29$1`(viewModel, context, showDeletionRestart, deletionError, null, 9))
  }
}
