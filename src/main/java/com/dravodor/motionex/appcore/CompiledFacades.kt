/*
 * Exposes appcore functions as static members of two objects, so that call sites written against
 * those class names reach them. Each member forwards to the top-level function of the same name
 * and drops any Composer and mask arguments it does not pass on. DeviceModelKt also fills defaults
 * for a null icon, action or modifier. PtsFormatKt's EmptyStateView goes through DeviceModelKt, so
 * both share the same defaulting.
 */
package com.dravodor.motionex.appcore

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Inbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import java.util.Locale

/** Locale the app writes numbers in: the app's chosen language, else the device's. */
fun appNumberLocale(): Locale = Locale.forLanguageTag(AppLanguage.effectiveTag())

/**
 * The appcore functions under the class names compiled code calls them by (`PtsFormatKt.x`,
 * `DeviceModelKt.x`), in the shapes it calls them: composables with composer, changed mask and
 * defaults mask.
 */
object PtsFormatKt {
    // @JvmStatic makes each member callable as a static method on the object's class.
    @JvmStatic
    fun formatPts(value: Int): String = com.dravodor.motionex.appcore.formatPts(value)

    @JvmField
    val skipButtonContent: @Composable RowScope.() -> Unit = com.dravodor.motionex.appcore.skipButtonContent

    // All arguments pass through unchanged, so the defaults are applied once, in DeviceModelKt.
    @JvmStatic
    fun EmptyStateView(message: String, icon: ImageVector?, subtitle: String?, action: Pair<String, *>?, modifier: Modifier?,
                       composer: Composer, changed: Int, defaults: Int) =
        DeviceModelKt.EmptyStateView(message, icon, subtitle, action, modifier, composer, changed, defaults)
}

object DeviceModelKt {
    @JvmStatic
    fun formatPts(context: Context, value: Int): String = com.dravodor.motionex.appcore.formatPts(value)

    /**
     * Math.toIntExact throws ArithmeticException for a value outside the Int range instead of
     * truncating it; for example, 3000000000 fails.
     */
    @JvmStatic
    fun formatPts(context: Context, value: Long): String = com.dravodor.motionex.appcore.formatPts(Math.toIntExact(value))

    @JvmStatic
    fun appNumberLocale(): Locale = com.dravodor.motionex.appcore.appNumberLocale()

    @JvmStatic
    fun productName(composer: Composer): String = com.dravodor.motionex.appcore.productName()

    /**
     * A null icon becomes the Inbox icon and a null modifier becomes the empty Modifier. The
     * action's second member must be a no-argument callback, or the cast fails.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    @JvmStatic
    fun EmptyStateView(message: String, icon: ImageVector?, subtitle: String?, action: Pair<String, *>?, modifier: Modifier?,
                       composer: Composer, changed: Int, defaults: Int) =
        com.dravodor.motionex.appcore.EmptyStateView(message, icon ?: Icons.Default.Inbox, subtitle,
            action?.let { it.first to (it.second as () -> Unit) }, modifier ?: Modifier)

    /**
     * The composer and changed mask are dropped, so the call recomposes as a plain
     * OnboardingScreen.
     */
    @JvmStatic
    fun OnboardingScreen(items: List<OnboardingPage>, onDone: () -> Unit, composer: Composer, changed: Int) =
        com.dravodor.motionex.appcore.OnboardingScreen(items, onDone)
}
