/*
 * Builds a mutable state seeded from a nullable string, with the kind of state chosen by `$id`.
 */
package com.dravodor.motionex.auth

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.NeverEqualPolicy

class SignInScreenKtExternalSyntheticLambda1(private val value0: String?, val `$id`: Int) : Function0<Any> {
    override fun invoke(): Any {
        // Ids 0 to 2 hold the string itself, with null becoming empty; id 3 holds a status index,
        // so "settled" gives 2; any higher id holds true exactly when the string is non-null.
        return when (`$id`) {
            0 -> AnchoredGroupPath.mutableStateOf(value0 ?: "", NeverEqualPolicy.`INSTANCE$3`)
            1 -> AnchoredGroupPath.mutableStateOf(value0 ?: "", NeverEqualPolicy.`INSTANCE$3`)
            2 -> AnchoredGroupPath.mutableStateOf(value0 ?: "", NeverEqualPolicy.`INSTANCE$3`)
            // Maps a status string to its index; unknown or missing status is 0.
            3 -> AnchoredGroupPath.mutableStateOf(when (value0) {
                "reviewing" -> 1
                "settled" -> 2
                "rejected" -> 3
                else -> 0
            }, NeverEqualPolicy.`INSTANCE$3`)
            else -> AnchoredGroupPath.mutableStateOf(value0 != null, NeverEqualPolicy.`INSTANCE$3`)
        }
    }
}
