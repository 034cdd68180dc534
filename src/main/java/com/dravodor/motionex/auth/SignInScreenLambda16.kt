/*
 * Supplies Compose button content for several buttons from one class: classId picks the label, and
 * state decides how it is drawn. Every case except 3 casts state.value to Boolean on each
 * recomposition, so those ids need a MutableState holding a Boolean or the cast throws. Case 3
 * compares the value with TaxFormViewModel's Submitting state instead. Because content reads
 * state.value, it recomposes whenever that MutableState changes.
 */
package com.dravodor.motionex.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dravodor.motionex.settlement.TaxFormViewModel

/** Button contents chosen by [classId], each driven by [state]. */
class SignInScreenLambda16(
  private val state: MutableState<*>,
  private val classId: Int
) {
  /**
   * Declared as a RowScope extension so it fits a button's content slot; children sit side by
   * side, which is why the gaps are widths.
   */
  val content: @Composable RowScope.() -> Unit = {
    when (classId) {
      0 -> {
        // While busy, an 18dp spinner and an 8dp gap come before the label, so the label stays
        // visible and moves right rather than being replaced.
        if (state.value as Boolean) {
          CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
          Spacer(Modifier.width(8.dp))
        }
        Text("Sign in")
      }
      1 -> {
        if (state.value as Boolean) {
          CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
          Spacer(Modifier.width(8.dp))
        }
        Text("Create account")
      }
      // Unlike cases 0 and 1, the label text itself changes while busy.
      2 -> {
        if (state.value as Boolean) {
          CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
          Spacer(Modifier.width(8.dp))
          Text("Deleting\u2026")
        } else {
          Text("Delete my data")
        }
      }
      // Any value other than Submitting, null included, shows the label; while submitting, the
      // 16dp spinner replaces the label.
      3 -> {
        if (state.value == TaxFormViewModel.SubmitState.Submitting) {
          CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
        } else {
          Text("Sign and submit")
        }
      }
      // The flag picks the arrow: true shows ExpandLess, false shows ExpandMore; the icon is given
      // no content description.
      4 -> {
        Text("Add another payout method")
        Spacer(Modifier.width(4.dp))
        Icon(
          if (state.value as Boolean) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
          null
        )
      }
      5 -> {
        // true selects the "Reopen" wording, false the "Continue to" wording.
        Text(if (state.value as Boolean) "Reopen Stripe" else "Continue to Stripe")
      }
      6 -> {
        // Only the height is fixed here, and the spinner replaces the SemiBold label while the
        // flag is true.
        if (state.value as Boolean) {
          CircularProgressIndicator(modifier = Modifier.height(20.dp), strokeWidth = 2.dp)
        } else {
          Text("Continue", fontWeight = FontWeight.SemiBold)
        }
      }
      else -> {
        // Any id not matched above lands here, negatives included; the spinner uses the theme's
        // onPrimary color rather than its default.
        if (state.value as Boolean) {
          CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            strokeWidth = 2.dp
          )
        } else {
          Text("Accept")
        }
      }
    }
  }
}
