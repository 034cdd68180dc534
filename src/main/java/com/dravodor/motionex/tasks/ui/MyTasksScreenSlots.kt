/*
 * Renders one of twenty-six fixed composable bodies, or a fallback, selected by the integer given
 * at construction; each instance is a three-argument composable lambda whose first argument is a
 * layout or lazy-list receiver, followed by the Composer and a change mask. Most bodies emit a
 * single Text used as an action or button label, and some add colour, weight, padding or
 * typography from the current MaterialTheme. One body builds a padded Column with a coloured
 * title, an 8 dp gap and a description. Every body runs the same skip test before emitting
 * content, so a stored instance can be reused as slot content across recompositions.
 */
package com.dravodor.motionex.tasks.ui

import ai.videobank.app.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Scoped composable lambda bodies (row, column and lazy item content);
 * [classId] selects which body runs.
 */
class MyTasksScreenSlots(
    @JvmField val classId: Int,
) : Function3<Any?, Composer?, Int?, Unit> {
    /**
     * The scope is typed Any? so that one class can stand in for row, column and lazy-item content
     * lambdas, whose receivers have different types.
     */
    override fun invoke(scope: Any?, composer: Composer?, changed: Int?) {
        // Ids 0 to 25 map to their own bodies; any other value, for example 26 or -1, renders the
        // keep label in the else branch.
        when(classId) {
            0 -> {
        // A null mask becomes 0, so the skip test fails and the body always renders.
        var dirty = changed ?: 0
        // This parses as (dirty and 17) == 16, keeping bits 0 and 4 of the mask. Changed 16 gives
        // 16, so the body is skipped if the composer is skipping; changed 17 gives 17 and changed
        // 0 gives 0, and both render. Unlike the two-argument slots, the skip is in the if branch
        // and the content is in the else.
        if ((dirty and 0b10001 == 0b10000 && composer!!.skipping)) {
          // Closing the group with skipToGroupEnd keeps the content emitted last time in place
          // instead of dropping it.
          composer.skipToGroupEnd()
        }
        else {
          // The padding is part of this Text's own modifier, so the 16 dp and 8 dp count toward
          // its measured size in whatever scope places it. onSurfaceVariant with labelMedium sets
          // it apart from body text.
          Text(
            text = stringResource(R.string.tasks_mytasks_day_earlier),
            modifier = Modifier
              .padding(
                horizontal = 16.dp,
                vertical = 8.dp,
              ),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium,
          )
        }
      }
            1 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b10001 == 0b10000 && composer!!.skipping)) {
          composer.skipToGroupEnd()
        }
        else {
          Text(text = stringResource(R.string.common_ok))
        }
      }
            2 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b10001 == 0b10000 && composer!!.skipping)) {
          composer.skipToGroupEnd()
        }
        else {
          Text(text = stringResource(R.string.settlement_withdraw_try_again_button))
        }
      }
            3 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b10001 == 0b10000 && composer!!.skipping)) {
          composer.skipToGroupEnd()
        }
        else {
          Text(text = stringResource(R.string.settlement_withdraw_success_done_button))
        }
      }
            4 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b10001 == 0b10000 && composer!!.skipping)) {
          composer.skipToGroupEnd()
        }
        else {
          // The SemiBold weight is set on this Text directly, overriding the weight from the
          // ambient style for this label only.
          Text(
            text = stringResource(R.string.signing_agreement_accept_cta),
            fontWeight = FontWeight.SemiBold,
          )
        }
      }
            5 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b10001 == 0b10000 && composer!!.skipping)) {
          composer.skipToGroupEnd()
        }
        else {
          // Cases 5 and 6 share the muted onSurfaceVariant colour and bodySmall style and differ
          // only in the resource.
          Text(
            text = stringResource(R.string.signing_agreement_decline),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
          )
        }
      }
            6 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b10001 == 0b10000 && composer!!.skipping)) {
          composer.skipToGroupEnd()
        }
        else {
          Text(
            text = stringResource(R.string.signing_channel_decline),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
          )
        }
      }
            7 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b10001 == 0b10000 && composer!!.skipping)) {
          composer.skipToGroupEnd()
        }
        else {
          Text(text = stringResource(R.string.tasks_recstatus_appeal_button))
        }
      }
            8 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b10001 == 0b10000 && composer!!.skipping)) {
          composer.skipToGroupEnd()
        }
        else {
          // The Column wraps its content; the 16 dp padding surrounds both texts, and the children
          // stack from the top, aligned to the start edge.
          Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
          ) {
            // The title colour is a fixed literal rather than a colourScheme entry, so it stays
            // the same across light and dark themes.
            Text(
              text = stringResource(R.string.tasks_recstatus_partial_title),
              color = Color(0xFFEF6C00),
              style = MaterialTheme.typography.titleSmall,
            )
            // The 8 dp Spacer separates the title from the description; without it the two texts
            // sit flush against each other.
            Spacer(modifier = Modifier.height(8.dp))
            Text(
              text = stringResource(R.string.tasks_recstatus_partial_description),
              style = MaterialTheme.typography.bodyMedium,
            )
          }
        }
      }
            9 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b10001 == 0b10000 && composer!!.skipping)) {
          composer.skipToGroupEnd()
        }
        else {
          // Cases 9 to 13 are bare Text labels that take their style from the ambient
          // LocalTextStyle, so the surrounding component decides how they look.
          Text(text = stringResource(R.string.tasks_detail_error_retry_button))
        }
      }
            10 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b10001 == 0b10000 && composer!!.skipping)) {
          composer.skipToGroupEnd()
        }
        else {
          Text(text = stringResource(R.string.tasks_plaza_error_retry_button))
        }
      }
            11 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b10001 == 0b10000 && composer!!.skipping)) {
          composer.skipToGroupEnd()
        }
        else {
          Text(text = stringResource(R.string.tasks_ready_start_recording_button))
        }
      }
            12 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b10001 == 0b10000 && composer!!.skipping)) {
          composer.skipToGroupEnd()
        }
        else {
          Text(text = stringResource(R.string.tasks_ready_abandon_button))
        }
      }
            13 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b10001 == 0b10000 && composer!!.skipping)) {
          composer.skipToGroupEnd()
        }
        else {
          Text(text = stringResource(R.string.shell_recording_not_found_rerecord))
        }
      }
            14 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b10001 == 0b10000 && composer!!.skipping)) {
          composer.skipToGroupEnd()
        }
        else {
          // Cases 14 to 25 hold upload action and cancel labels, each built with the same skip
          // test and a single unstyled Text.
          Text(text = stringResource(R.string.upload_action_retry))
        }
      }
            15 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b10001 == 0b10000 && composer!!.skipping)) {
          composer.skipToGroupEnd()
        }
        else {
          Text(text = stringResource(R.string.upload_action_abandon))
        }
      }
            16 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b10001 == 0b10000 && composer!!.skipping)) {
          composer.skipToGroupEnd()
        }
        else {
          Text(text = stringResource(R.string.upload_cancel_failed))
        }
      }
            17 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b10001 == 0b10000 && composer!!.skipping)) {
          composer.skipToGroupEnd()
        }
        else {
          Text(text = stringResource(R.string.upload_action_find_another))
        }
      }
            18 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b10001 == 0b10000 && composer!!.skipping)) {
          composer.skipToGroupEnd()
        }
        else {
          Text(text = stringResource(R.string.upload_action_cellular))
        }
      }
            19 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b10001 == 0b10000 && composer!!.skipping)) {
          composer.skipToGroupEnd()
        }
        else {
          Text(text = stringResource(R.string.upload_cancel_waiting_wifi))
        }
      }
            20 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b10001 == 0b10000 && composer!!.skipping)) {
          composer.skipToGroupEnd()
        }
        else {
          Text(text = stringResource(R.string.upload_action_pause))
        }
      }
            21 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b10001 == 0b10000 && composer!!.skipping)) {
          composer.skipToGroupEnd()
        }
        else {
          Text(text = stringResource(R.string.upload_cancel_active))
        }
      }
            22 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b10001 == 0b10000 && composer!!.skipping)) {
          composer.skipToGroupEnd()
        }
        else {
          Text(text = stringResource(R.string.upload_action_resume))
        }
      }
            23 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b10001 == 0b10000 && composer!!.skipping)) {
          composer.skipToGroupEnd()
        }
        else {
          Text(text = stringResource(R.string.upload_cancel_paused))
        }
      }
            24 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b10001 == 0b10000 && composer!!.skipping)) {
          composer.skipToGroupEnd()
        }
        else {
          // This uses the same resource as case 21, but the two ids are separate bodies, so
          // editing one leaves the other unchanged.
          Text(text = stringResource(R.string.upload_cancel_active))
        }
      }
            25 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b10001 == 0b10000 && composer!!.skipping)) {
          composer.skipToGroupEnd()
        }
        else {
          Text(text = stringResource(R.string.upload_abandon_dialog_confirm))
        }
      }
      else -> {
        var dirty = changed ?: 0
        if ((dirty and 0b10001 == 0b10000 && composer!!.skipping)) {
          composer.skipToGroupEnd()
        }
        else {
          // This is the fallback body for every unmatched id. Callers that pass an out-of-range id
          // get this label and no error.
          Text(text = stringResource(R.string.upload_abandon_dialog_keep))
        }
      }
        }
    }
}
