/*
 * Immutable icon, title and body content for one onboarding page.
 */
package com.dravodor.motionex.appcore

import androidx.compose.ui.graphics.vector.ImageVector

data class OnboardingPage(
    val icon: ImageVector,
    val title: String,
    val body: String,
)
