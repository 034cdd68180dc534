@file:JvmName("PtsFormat")

package com.dravodor.motionex.appcore

import android.content.Context
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Inbox
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.text.NumberFormat
import java.util.Locale
import kotlin.jvm.Volatile

/**
 * Points rendering with US digit grouping, so the UI shows "1,234 Pts"
 * regardless of the device locale.
 */
internal fun formatPts(value: Int): String =
    "${NumberFormat.getIntegerInstance(Locale.US).format(value)} Pts"

/** Manufacturer and model, e.g. "Samsung SM-S928B". The manufacturer is
 *  left out when it is blank or "unknown". */
internal fun deviceModelString(): String {
    // orEmpty() keeps the blank and "unknown" checks below from ever seeing null.
    val mfr = Build.MANUFACTURER.orEmpty()
    val model = Build.MODEL.orEmpty()
    // trim() drops the stray space when model is blank, e.g. "Samsung" plus "" gives "Samsung".
    // When both are blank the result is "".
    return (if (mfr.isBlank() || mfr.equals("unknown", ignoreCase = true)) model
    else "$mfr $model").trim()
}

/**
 * Marketing name taken from the `product_marketing_name` string resource,
 * or "WorldSight.ai" when the resource is absent.
 *
 * Distinct from [productName], which reads the shorter `product_name` label.
 */
@Composable
fun productMarketingName(): String {
    val ctx = LocalContext.current
    return remember(ctx) {
        // getIdentifier returns 0 when no resource has this name, so builds without the string
        // fall back instead of failing. remember(ctx) keeps the lookup to once per context.
        val id = ctx.resources.getIdentifier("product_marketing_name", "string", ctx.packageName)
        if (id != 0) ctx.getString(id) else "WorldSight.ai"
    }
}

/**
 * Product name taken from the `product_name` string resource, or
 * "WorldSight" when the resource is absent.
 */
@Composable
fun productName(): String {
    val ctx = LocalContext.current
    // Same by-name lookup as productMarketingName; 0 means the resource is absent and the default
    // is used.
    return remember(ctx) {
        val id = ctx.resources.getIdentifier("product_name", "string", ctx.packageName)
        if (id != 0) ctx.getString(id) else "WorldSight"
    }
}

/**
 * Error reporting facade. Forwards to the reporter held by [ErrorReporting],
 * which is either a no-op or Sentry-backed.
 */
fun reportBreadcrumb(category: String, message: String, data: Map<String, Any?>) {
    ErrorReporting.reporter.breadcrumb(category, message, data)
}

fun reportError(throwable: Throwable, extras: Map<String, Any?>) {
    ErrorReporting.reporter.report(throwable, extras, null)
}

/**
 * Process-wide application context holder. Call sites should treat it as
 * nullable; it stays `null` until assigned.
 */
@Volatile
internal var appContext: Context? = null

/**
 * Centered empty-state layout: icon, title, an optional subtitle and an
 * optional action button. [action] pairs the button label with its click
 * handler; passing `null` hides the button entirely.
 */
@Composable
fun EmptyStateView(
    message: String,
    icon: ImageVector = Icons.Default.Inbox,
    subtitle: String? = null,
    action: Pair<String, () -> Unit>? = null,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // Decorative icon; the message text below carries the meaning for accessibility.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(56.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = message,
            style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.Center,
        )
        // A blank subtitle counts as absent, so no empty text and no extra 8 dp gap appear.
        if (subtitle != null && !subtitle.isBlank()) {
            Spacer(Modifier.height(8.dp))
            Text(
                text = subtitle,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Center,
            )
        }
        if (action != null) {
            // The 24 dp gap is added only together with the button.
            Spacer(Modifier.height(24.dp))
            Button(onClick = action.second) { Text(action.first) }
        }
    }
}

/**
 * Black full-screen splash with the `splash_art` drawable (cropped to fill,
 * shown only when the resource exists) and a [CircularProgressIndicator]
 * anchored bottom-center with a 32 dp gutter.
 */
@Composable
fun SplashScreen() {
    val ctx = LocalContext.current
    // Looked up by name, so a build without splash_art still renders the splash.
    val artId = ctx.resources.getIdentifier("splash_art", "drawable", ctx.packageName)
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black, RectangleShape),
        contentAlignment = Alignment.TopStart,
    ) {
        // painterResource cannot load id 0, so the image is skipped and only the black background
        // shows.
        if (artId != 0) {
            Image(
                painter = painterResource(id = artId),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
        // The column fills the screen, so Arrangement.Bottom pins the indicator to the bottom
        // edge, and the padding lifts it by 32 dp.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Bottom,
        ) {
            // Near-white so the indicator stays visible on the black background.
            CircularProgressIndicator(color = Color(0xFFF2F2F2))
        }
    }
}

/**
 * Black full-screen splash with the `splash_art` drawable, without the
 * progress indicator shown by [SplashScreen].
 */
@Composable
fun BrandSplashScreen() {
    val ctx = LocalContext.current
    val artId = ctx.resources.getIdentifier("splash_art", "drawable", ctx.packageName)
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black, RectangleShape),
        contentAlignment = Alignment.TopStart,
    ) {
        // Id 0 means no splash_art drawable; skipping the image avoids loading an invalid
        // resource.
        if (artId != 0) {
            Image(
                painter = painterResource(id = artId),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
    }
}
