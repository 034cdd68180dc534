/*
 * Sets up the app's Material 3 theme: light and dark color schemes, rounded corner shapes, and a
 * composable wrapper that applies them. The scheme values are built once as top-level values and
 * shared by every call of MotionExTheme. That wrapper picks the B2c light or dark scheme from a
 * flag, limits the text scale it passes down through LocalDensity, and only then enters
 * MaterialTheme. Because of that order, both the Material components and the caller's content
 * measure text with the limited scale.
 */
package com.dravodor.motionex.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/**
 * Upper bound for fontScale: a system scale of 1.5 becomes 1.3, so 16sp text is laid out as 20.8dp
 * instead of 24dp, while a scale of 1.0 or 1.3 passes through unchanged.
 */
private const val MAX_FONT_SCALE = 1.3f

/**
 * Light scheme built from the BrandColors palette; any color role not named here takes the default
 * from lightColorScheme.
 */
private val BrandLightColors = lightColorScheme(
    primary = BrandColors.Primary,
    onPrimary = Color.White,
    primaryContainer = BrandColors.Primary30,
    onPrimaryContainer = BrandColors.Neutral100,
    secondary = BrandColors.Teal,
    onSecondary = Color.White,
    secondaryContainer = BrandColors.Primary20,
    onSecondaryContainer = BrandColors.Neutral100,
    tertiary = BrandColors.Sky,
    onTertiary = Color.White,
    background = Color.White,
    onBackground = BrandColors.Neutral100,
    surface = Color.White,
    onSurface = BrandColors.Neutral100,
    surfaceVariant = BrandColors.Neutral10,
    onSurfaceVariant = BrandColors.Neutral80,
    error = BrandColors.Error,
    onError = Color.White,
    outline = BrandColors.Neutral30,
)

/**
 * Dark counterpart of the brand scheme; secondaryContainer and its on-color are not set, so they
 * take the darkColorScheme defaults.
 */
private val BrandDarkColors = darkColorScheme(
    primary = BrandColors.Primary,
    onPrimary = BrandColors.Neutral100,
    primaryContainer = BrandColors.Neutral90,
    onPrimaryContainer = BrandColors.Primary30,
    secondary = BrandColors.Teal,
    onSecondary = BrandColors.Neutral100,
    tertiary = BrandColors.Sky,
    onTertiary = BrandColors.Neutral100,
    background = BrandColors.Neutral100,
    onBackground = BrandColors.Neutral10,
    surface = BrandColors.Neutral100,
    onSurface = BrandColors.Neutral10,
    surfaceVariant = BrandColors.Neutral90,
    onSurfaceVariant = BrandColors.Neutral30,
    error = BrandColors.Error,
    onError = Color.White,
    outline = BrandColors.Neutral70,
)

/**
 * Light scheme that MotionExTheme applies when darkTheme is false. It sets surfaceTint and every
 * surfaceContainer tier explicitly, so containers and tinted surfaces use these values rather than
 * the library defaults.
 */
val B2cLightColors = lightColorScheme(
    primary = Color(0xFF4C5AC7),
    onPrimary = Color.White,
    primaryContainer = Color(0xFFDBDEF6),
    onPrimaryContainer = BrandColors.Neutral100,
    secondary = Color(0xFF5D6377),
    onSecondary = Color.White,
    secondaryContainer = Color(0xFFE8EAF8),
    onSecondaryContainer = BrandColors.Neutral100,
    tertiary = Color(0xFF7E6FB2),
    onTertiary = Color.White,
    background = Color.White,
    onBackground = BrandColors.Neutral100,
    surface = Color.White,
    onSurface = BrandColors.Neutral100,
    surfaceVariant = Color(0xFFE7E8F2),
    onSurfaceVariant = BrandColors.Neutral80,
    surfaceTint = Color(0xFF4C5AC7),
    error = BrandColors.Error,
    onError = Color.White,
    outline = BrandColors.Neutral30,
    surfaceBright = Color(0xFFFDFCFF),
    surfaceContainer = Color(0xFFEFF0F7),
    surfaceContainerHigh = Color(0xFFE9EAF3),
    surfaceContainerHighest = Color(0xFFE3E5F0),
    surfaceContainerLow = Color(0xFFF5F6FB),
    surfaceContainerLowest = Color.White,
    surfaceDim = Color(0xFFDBDCE6),
)

/**
 * Dark scheme that MotionExTheme applies when darkTheme is true. It keeps the same primary as the
 * light scheme and, like the brand dark scheme, leaves secondaryContainer to the darkColorScheme
 * default.
 */
val B2cDarkColors = darkColorScheme(
    primary = Color(0xFF4C5AC7),
    onPrimary = BrandColors.Neutral100,
    primaryContainer = BrandColors.Neutral90,
    onPrimaryContainer = Color(0xFFDBDEF6),
    secondary = Color(0xFF5D6377),
    onSecondary = BrandColors.Neutral100,
    tertiary = Color(0xFF7E6FB2),
    onTertiary = BrandColors.Neutral100,
    background = BrandColors.Neutral100,
    onBackground = BrandColors.Neutral10,
    surface = BrandColors.Neutral100,
    onSurface = BrandColors.Neutral10,
    surfaceVariant = Color(0xFF343640),
    onSurfaceVariant = BrandColors.Neutral30,
    surfaceTint = Color(0xFF4C5AC7),
    error = BrandColors.Error,
    onError = Color.White,
    outline = BrandColors.Neutral70,
    surfaceBright = Color(0xFF3A3B42),
    surfaceContainer = Color(0xFF23242A),
    surfaceContainerHigh = Color(0xFF2E2F36),
    surfaceContainerHighest = Color(0xFF393A42),
    surfaceContainerLow = Color(0xFF1F2025),
    surfaceContainerLowest = Color(0xFF17181C),
    surfaceDim = Color(0xFF161619),
)

/**
 * Only small, medium and large are overridden, with radii of 10, 16 and 24 dp; extraSmall and
 * extraLarge keep the Material defaults.
 */
val B2cShapes = Shapes(
    small = RoundedCornerShape(10.dp),
    medium = RoundedCornerShape(16.dp),
    large = RoundedCornerShape(24.dp),
)

/**
 * By default darkTheme follows the system setting, read again on each composition, so a mode
 * change while the app is running switches the scheme.
 */
@Composable
fun MotionExTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    val colors = if (darkTheme) B2cDarkColors else B2cLightColors
    // Cap the user's font scale at MAX_FONT_SCALE.
    val cappedDensity = LocalDensity.current.let { density ->
        if (density.fontScale > MAX_FONT_SCALE) Density(density.density, fontScale = MAX_FONT_SCALE) else density
    }
    // Only fontScale is replaced and the pixel density is kept, so dp sizes are unaffected; at or
    // below the cap the original Density object is provided unchanged.
    CompositionLocalProvider(LocalDensity provides cappedDensity) {
        // MaterialTheme sits inside the density provider, so its typography and the content both
        // see the limited scale.
        MaterialTheme(colorScheme = colors, shapes = B2cShapes, content = content)
    }
}

/** Compiled-form call of [MotionExTheme] (the root's theme wrapper). */
fun MotionExTheme(darkTheme: Boolean, content: Any, composer: androidx.compose.runtime.Composer, changed: Int) =
    MotionExTheme(darkTheme) { androidx.compose.runtime.callComposable(content) }
