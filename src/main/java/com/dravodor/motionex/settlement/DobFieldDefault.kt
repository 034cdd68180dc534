package com.dravodor.motionex.settlement

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import java.util.Date

@Composable
private fun DobField(
    value: String?,
    onValueChange: (String) -> Unit,
) {
    // Remembered once, so the seeded date stays fixed across recompositions.
    val initialMillis = remember { System.currentTimeMillis() }
    // Keyed on value, so it seeds only while no date is set.
    LaunchedEffect(value) {
        // Without a date yet, seed the field with the initial pick.
        if (value == null) {
            onValueChange(DOB_ISO.format(Date(initialMillis)))
        }
    }
}
