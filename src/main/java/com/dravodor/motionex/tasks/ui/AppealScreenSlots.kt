/*
 * Renders one of twenty-nine fixed composable bodies, or a fallback, chosen by the integer given
 * at construction; each instance acts as a two-argument composable lambda that the Compose runtime
 * calls with its Composer and a change mask. Most bodies emit one Text from a string resource,
 * three emit a literal arrow glyph, and three place a title composable defined elsewhere inside a
 * LargeTopAppBar. Every body runs the same skip test before emitting anything, so one instance can
 * be stored and passed as a slot, and an unchanged body is skipped on recomposition instead of
 * being rebuilt.
 */
package com.dravodor.motionex.tasks.ui

import ai.videobank.app.R
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.dravodor.motionex.settlement.taxDatesLambda458289146

/**
 * Composable lambda bodies shared by several screens; [classId] selects
 * which body runs.
 */
@OptIn(ExperimentalMaterial3Api::class)
class AppealScreenSlots(
    @JvmField val classId: Int,
) : Function2<Composer?, Int?, Unit> {
    /**
     * The result is produced only as side effects on the composition; nothing is returned. The
     * change mask decides whether the body may be skipped, and the composer is consulted only
     * after the mask test allows a skip.
     */
    override fun invoke(composer: Composer?, changed: Int?) {
        // Dispatch is by exact id: ids 0 to 28 each have their own body, and every other value,
        // negative or larger, falls through to the final else, which renders a top app bar.
        when(classId) {
            0 -> {
        // A null change mask counts as 0, which makes the test below true, so the body always
        // renders.
        var dirty = changed ?: 0
        // Kotlin binds the infix and more tightly than !=, so this reads (dirty and 3) != 2.
        // Changed 0 gives 0 != 2, so the body renders; changed 3 gives 3 != 2, so it renders;
        // changed 2 gives 2 == 2, so it renders only if the composer is not skipping.
        if ((dirty and 0b0011 != 0b0010 || !composer!!.skipping)) {
          Text(text = stringResource(R.string.tasks_appeal_nav_title))
        }
        else {
          // The skipped group has to be closed with skipToGroupEnd so that the Text emitted on the
          // previous pass stays in place; emitting nothing here would not reproduce it.
          composer.skipToGroupEnd()
        }
      }
            // This case uses the same skip test as case 0 and differs only in the resource. Cases
            // 1 to 4 and 6 to 19 all follow this one-Text pattern.
            1 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b0011 != 0b0010 || !composer!!.skipping)) {
          Text(text = stringResource(R.string.settlement_tax_address_postal_label))
        }
        else {
          composer.skipToGroupEnd()
        }
      }
            2 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b0011 != 0b0010 || !composer!!.skipping)) {
          Text(text = stringResource(R.string.settlement_tax_address_country_label))
        }
        else {
          composer.skipToGroupEnd()
        }
      }
            3 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b0011 != 0b0010 || !composer!!.skipping)) {
          Text(text = stringResource(R.string.settlement_tax_treaty_country_label))
        }
        else {
          composer.skipToGroupEnd()
        }
      }
            4 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b0011 != 0b0010 || !composer!!.skipping)) {
          Text(text = stringResource(R.string.settlement_wallet_title))
        }
        else {
          composer.skipToGroupEnd()
        }
      }
            5 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b0011 != 0b0010 || !composer!!.skipping)) {
          // LargeTopAppBar's title parameter takes a composable lambda, so this value must have
          // that type. It fills the bar's only slot, and the navigation icon and actions keep
          // their defaults.
          val title = taxDatesLambda458289146
          LargeTopAppBar(
            title = title,
          )
        }
        else {
          // When the body is skipped, the whole top bar from the previous pass is kept, not only
          // its title.
          composer.skipToGroupEnd()
        }
      }
            6 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b0011 != 0b0010 || !composer!!.skipping)) {
          Text(text = stringResource(R.string.settlement_wise_title))
        }
        else {
          composer.skipToGroupEnd()
        }
      }
            7 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b0011 != 0b0010 || !composer!!.skipping)) {
          Text(text = stringResource(R.string.settlement_wise_account_type_business))
        }
        else {
          composer.skipToGroupEnd()
        }
      }
            8 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b0011 != 0b0010 || !composer!!.skipping)) {
          Text(text = stringResource(R.string.settlement_wise_iban_label))
        }
        else {
          composer.skipToGroupEnd()
        }
      }
            9 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b0011 != 0b0010 || !composer!!.skipping)) {
          Text(text = stringResource(R.string.settlement_wise_iban_placeholder))
        }
        else {
          composer.skipToGroupEnd()
        }
      }
            10 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b0011 != 0b0010 || !composer!!.skipping)) {
          Text(text = stringResource(R.string.settlement_wise_currency_label))
        }
        else {
          composer.skipToGroupEnd()
        }
      }
            11 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b0011 != 0b0010 || !composer!!.skipping)) {
          Text(text = stringResource(R.string.settlement_wise_holder_label))
        }
        else {
          composer.skipToGroupEnd()
        }
      }
            12 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b0011 != 0b0010 || !composer!!.skipping)) {
          Text(text = stringResource(R.string.settlement_wise_holder_name_placeholder))
        }
        else {
          composer.skipToGroupEnd()
        }
      }
            13 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b0011 != 0b0010 || !composer!!.skipping)) {
          Text(text = stringResource(R.string.settlement_wise_account_type_label))
        }
        else {
          composer.skipToGroupEnd()
        }
      }
            14 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b0011 != 0b0010 || !composer!!.skipping)) {
          Text(text = stringResource(R.string.settlement_wise_account_type_personal))
        }
        else {
          composer.skipToGroupEnd()
        }
      }
            15 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b0011 != 0b0010 || !composer!!.skipping)) {
          Text(text = stringResource(R.string.settlement_stripe_onboarding_nav_title))
        }
        else {
          composer.skipToGroupEnd()
        }
      }
            16 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b0011 != 0b0010 || !composer!!.skipping)) {
          Text(text = stringResource(R.string.settlement_withdraw_title))
        }
        else {
          composer.skipToGroupEnd()
        }
      }
            17 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b0011 != 0b0010 || !composer!!.skipping)) {
          Text(text = stringResource(R.string.settlement_withdraw_pts_label))
        }
        else {
          composer.skipToGroupEnd()
        }
      }
            18 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b0011 != 0b0010 || !composer!!.skipping)) {
          Text(text = stringResource(R.string.settlement_withdraw_payout_method_label))
        }
        else {
          composer.skipToGroupEnd()
        }
      }
            19 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b0011 != 0b0010 || !composer!!.skipping)) {
          // The signing field label sits among the settlement labels, so callers must pick the id
          // by its body, not by its neighbours.
          Text(text = stringResource(R.string.signing_channel_field_label))
        }
        else {
          composer.skipToGroupEnd()
        }
      }
            20 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b0011 != 0b0010 || !composer!!.skipping)) {
          // The glyph is a literal rather than a resource, so it is not localized. Cases 25 and 27
          // emit the same Text with the same titleLarge style.
          Text(
            text = "←",
            style = MaterialTheme.typography.titleLarge,
          )
        }
        else {
          composer.skipToGroupEnd()
        }
      }
            21 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b0011 != 0b0010 || !composer!!.skipping)) {
          // The placeholder is plain Text with the ambient text style; any hint styling must come
          // from the text field that hosts it.
          Text(text = stringResource(R.string.tasks_appeal_reason_placeholder))
        }
        else {
          composer.skipToGroupEnd()
        }
      }
            22 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b0011 != 0b0010 || !composer!!.skipping)) {
          // Cases 22, 24, 26 and 28 hold navigation titles for task screens, each built the same
          // way as case 0.
          Text(text = stringResource(R.string.tasks_mytasks_nav_title))
        }
        else {
          composer.skipToGroupEnd()
        }
      }
            23 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b0011 != 0b0010 || !composer!!.skipping)) {
          // This builds the same top-bar shape as case 5, but the title value comes from this
          // package.
          val title = appealScreenLambda848061764
          LargeTopAppBar(
            title = title,
          )
        }
        else {
          composer.skipToGroupEnd()
        }
      }
            24 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b0011 != 0b0010 || !composer!!.skipping)) {
          // The skip test here is identical to case 0's, so a mask of 2 with a skipping composer
          // leaves the previous title untouched.
          Text(text = stringResource(R.string.tasks_recstatus_nav_title))
        }
        else {
          composer.skipToGroupEnd()
        }
      }
            25 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b0011 != 0b0010 || !composer!!.skipping)) {
          Text(
            text = "←",
            style = MaterialTheme.typography.titleLarge,
          )
        }
        else {
          composer.skipToGroupEnd()
        }
      }
            26 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b0011 != 0b0010 || !composer!!.skipping)) {
          Text(text = stringResource(R.string.tasks_detail_nav_title))
        }
        else {
          composer.skipToGroupEnd()
        }
      }
            27 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b0011 != 0b0010 || !composer!!.skipping)) {
          // This body is the same as cases 20 and 25. Changing one of them does not change the
          // others, because each id has its own body.
          Text(
            text = "←",
            style = MaterialTheme.typography.titleLarge,
          )
        }
        else {
          composer.skipToGroupEnd()
        }
      }
            28 -> {
        var dirty = changed ?: 0
        if ((dirty and 0b0011 != 0b0010 || !composer!!.skipping)) {
          Text(text = stringResource(R.string.tasks_plaza_nav_title))
        }
        else {
          composer.skipToGroupEnd()
        }
      }
      else -> {
        var dirty = changed ?: 0
        if ((dirty and 0b0011 != 0b0010 || !composer!!.skipping)) {
          // This is the fallback for every id without a case, for example 29 or -1. It builds a
          // top bar with yet another title value.
          val title = appealScreenLambda666330064
          LargeTopAppBar(
            title = title,
          )
        }
        else {
          // Skipping here keeps the last-emitted top bar, just as in cases 5 and 23.
          composer.skipToGroupEnd()
        }
      }
        }
    }
}
