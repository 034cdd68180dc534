/*
 * Draws a top app bar titled "Task ready" whose back arrow calls the onBack callback supplied at
 * construction.
 */
package com.dravodor.motionex.tasks.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

internal class TaskReadyTopBarLambda(
    private val onBack: () -> Unit,
) {
    /**
     * The opt-in is needed because Material3 marks TopAppBar as experimental.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        TopAppBar(
            title = { Text("Task ready") },
            navigationIcon = {
                IconButton(onClick = onBack) {
                    // The auto-mirrored arrow flips in right-to-left layouts, and
                    // contentDescription gives screen readers a label.
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                }
            },
        )
    }
}
