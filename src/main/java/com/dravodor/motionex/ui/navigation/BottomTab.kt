package com.dravodor.motionex.ui.navigation

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Value type for one bottom navigation entry. Equality and hash cover route, label and icon
 * together, so two tabs with the same route but different icons are unequal.
 */
data class BottomTab(
    val route: String,
    val labelResId: Int,
    val icon: ImageVector,
)
