/*
 * Re-runs ProfileScreen with the three strings and six callbacks it was built with, so the
 * composer can recompose that screen later from this object alone.
 */
package com.dravodor.motionex.profile

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

// Restart lambda for ProfileScreen; the trailing changed argument is not used
class ProfileScreenLambda4(  private val firstText: String,   private val secondText: String,  private val thirdText: String,   private val onClick1: () -> Unit,  private val onClick2:() -> Unit,   private val onClick3: () -> Unit,   private val onClick4: () -> Unit,  private val onClick5: () -> Unit , private val onClick6: () -> Unit, changed: Int) : Function2<ComposerImpl, Int, Any> {
    override fun invoke(composer: ComposerImpl, changed: Int): Any {
        // The incoming changed value is not forwarded; updateChangedFlags(1) is passed on every
        // call, and the strings and callbacks go through in constructor order.
        ProfileScreen(
            firstText,
            secondText,
            thirdText,
            onClick1,
            onClick2,
            onClick3,
            onClick4,
            onClick5,
            onClick6,
            composer,
            AnchoredGroupPath.updateChangedFlags(1)
        )
        return Unit
    }
}
