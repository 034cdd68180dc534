// Stand-in for Compose material3 theming: colour scheme, typography, shapes and the locals that carry them.
package androidx.compose.material3

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@RequiresOptIn @Retention(AnnotationRetention.BINARY) annotation class ExperimentalMaterial3Api

class ColorScheme(
    val primary: Color, val onPrimary: Color, val primaryContainer: Color, val onPrimaryContainer: Color,
    val inversePrimary: Color, val secondary: Color, val onSecondary: Color, val secondaryContainer: Color,
    val onSecondaryContainer: Color, val tertiary: Color, val onTertiary: Color, val tertiaryContainer: Color,
    val onTertiaryContainer: Color, val background: Color, val onBackground: Color, val surface: Color,
    val onSurface: Color, val surfaceVariant: Color, val onSurfaceVariant: Color, val surfaceTint: Color,
    val inverseSurface: Color, val inverseOnSurface: Color, val error: Color, val onError: Color,
    val errorContainer: Color, val onErrorContainer: Color, val outline: Color, val outlineVariant: Color,
    val scrim: Color, val surfaceBright: Color, val surfaceContainer: Color, val surfaceContainerHigh: Color,
    val surfaceContainerHighest: Color, val surfaceContainerLow: Color, val surfaceContainerLowest: Color,
    val surfaceDim: Color,
)

/**
 * The files pass colours both as Color and as packed Long (Java-side brand colours), so each role takes either.
 */
fun lightColorScheme(
    primary: Any = Color(0xFF6750A4), onPrimary: Any = Color.White, primaryContainer: Any = Color(0xFFEADDFF),
    onPrimaryContainer: Any = Color(0xFF21005D), inversePrimary: Any = Color(0xFFD0BCFF), secondary: Any = Color(0xFF625B71),
    onSecondary: Any = Color.White, secondaryContainer: Any = Color(0xFFE8DEF8), onSecondaryContainer: Any = Color(0xFF1D192B),
    tertiary: Any = Color(0xFF7D5260), onTertiary: Any = Color.White, tertiaryContainer: Any = Color(0xFFFFD8E4),
    onTertiaryContainer: Any = Color(0xFF31111D), background: Any = Color(0xFFFFFBFE), onBackground: Any = Color(0xFF1C1B1F),
    surface: Any = Color(0xFFFFFBFE), onSurface: Any = Color(0xFF1C1B1F), surfaceVariant: Any = Color(0xFFE7E0EC),
    onSurfaceVariant: Any = Color(0xFF49454F), surfaceTint: Any = primary, inverseSurface: Any = Color(0xFF313033),
    inverseOnSurface: Any = Color(0xFFF4EFF4), error: Any = Color(0xFFB3261E), onError: Any = Color.White,
    errorContainer: Any = Color(0xFFF9DEDC), onErrorContainer: Any = Color(0xFF410E0B), outline: Any = Color(0xFF79747E),
    outlineVariant: Any = Color(0xFFCAC4D0), scrim: Any = Color.Black, surfaceBright: Any = surface,
    surfaceContainer: Any = surface, surfaceContainerHigh: Any = surface, surfaceContainerHighest: Any = surface,
    surfaceContainerLow: Any = surface, surfaceContainerLowest: Any = surface, surfaceDim: Any = surface,
): ColorScheme = scheme(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary,
    secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer, background,
    onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant, surfaceTint, inverseSurface, inverseOnSurface, error,
    onError, errorContainer, onErrorContainer, outline, outlineVariant, scrim, surfaceBright, surfaceContainer,
    surfaceContainerHigh, surfaceContainerHighest, surfaceContainerLow, surfaceContainerLowest, surfaceDim)

/**
 * As in lightColorScheme, every role takes Any rather than only Color, and surfaceBright,
 * surfaceDim and the surfaceContainer roles default to surface, whereas material3 gives each of
 * these roles its own default colour.
 */
fun darkColorScheme(
    primary: Any = Color(0xFFD0BCFF), onPrimary: Any = Color(0xFF381E72), primaryContainer: Any = Color(0xFF4F378B),
    onPrimaryContainer: Any = Color(0xFFEADDFF), inversePrimary: Any = Color(0xFF6750A4), secondary: Any = Color(0xFFCCC2DC),
    onSecondary: Any = Color(0xFF332D41), secondaryContainer: Any = Color(0xFF4A4458), onSecondaryContainer: Any = Color(0xFFE8DEF8),
    tertiary: Any = Color(0xFFEFB8C8), onTertiary: Any = Color(0xFF492532), tertiaryContainer: Any = Color(0xFF633B48),
    onTertiaryContainer: Any = Color(0xFFFFD8E4), background: Any = Color(0xFF1C1B1F), onBackground: Any = Color(0xFFE6E1E5),
    surface: Any = Color(0xFF1C1B1F), onSurface: Any = Color(0xFFE6E1E5), surfaceVariant: Any = Color(0xFF49454F),
    onSurfaceVariant: Any = Color(0xFFCAC4D0), surfaceTint: Any = primary, inverseSurface: Any = Color(0xFFE6E1E5),
    inverseOnSurface: Any = Color(0xFF313033), error: Any = Color(0xFFF2B8B5), onError: Any = Color(0xFF601410),
    errorContainer: Any = Color(0xFF8C1D18), onErrorContainer: Any = Color(0xFFF9DEDC), outline: Any = Color(0xFF938F99),
    outlineVariant: Any = Color(0xFF49454F), scrim: Any = Color.Black, surfaceBright: Any = surface,
    surfaceContainer: Any = surface, surfaceContainerHigh: Any = surface, surfaceContainerHighest: Any = surface,
    surfaceContainerLow: Any = surface, surfaceContainerLowest: Any = surface, surfaceDim: Any = surface,
): ColorScheme = scheme(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary,
    secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer, background,
    onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant, surfaceTint, inverseSurface, inverseOnSurface, error,
    onError, errorContainer, onErrorContainer, outline, outlineVariant, scrim, surfaceBright, surfaceContainer,
    surfaceContainerHigh, surfaceContainerHighest, surfaceContainerLow, surfaceContainerLowest, surfaceDim)

private fun scheme(vararg c: Any): ColorScheme {
    val v = c.map { Color.of(it) }
    return ColorScheme(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15],
        v[16], v[17], v[18], v[19], v[20], v[21], v[22], v[23], v[24], v[25], v[26], v[27], v[28], v[29], v[30], v[31], v[32],
        v[33], v[34], v[35])
}

/**
 * Each default style sets only a font size and, for titles and labels, a medium weight;
 * material3's defaults also set line height and letter spacing for every style.
 */
class Typography(
    val displayLarge: TextStyle = TextStyle(fontSize = 57.sp),
    val displayMedium: TextStyle = TextStyle(fontSize = 45.sp),
    val displaySmall: TextStyle = TextStyle(fontSize = 36.sp),
    val headlineLarge: TextStyle = TextStyle(fontSize = 32.sp),
    val headlineMedium: TextStyle = TextStyle(fontSize = 28.sp),
    val headlineSmall: TextStyle = TextStyle(fontSize = 24.sp),
    val titleLarge: TextStyle = TextStyle(fontSize = 22.sp),
    val titleMedium: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium),
    val titleSmall: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
    val bodyLarge: TextStyle = TextStyle(fontSize = 16.sp),
    val bodyMedium: TextStyle = TextStyle(fontSize = 14.sp),
    val bodySmall: TextStyle = TextStyle(fontSize = 12.sp),
    val labelLarge: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
    val labelMedium: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium),
    val labelSmall: TextStyle = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Medium),
)

class Shapes(
    val extraSmall: CornerBasedShape = RoundedCornerShape(4.dp),
    val small: CornerBasedShape = RoundedCornerShape(8.dp),
    val medium: CornerBasedShape = RoundedCornerShape(12.dp),
    val large: CornerBasedShape = RoundedCornerShape(16.dp),
    val extraLarge: CornerBasedShape = RoundedCornerShape(28.dp),
)

/** The locals (compiled code reads them here: `composer.consume(ColorSchemeKt.LocalColorScheme)`). */
object ColorSchemeKt {
    @JvmField val LocalColorScheme: ProvidableCompositionLocal<ColorScheme> = staticCompositionLocalOf { lightColorScheme() }
}

object TypographyKt {
    @JvmField val LocalTypography: ProvidableCompositionLocal<Typography> = staticCompositionLocalOf { Typography() }
}

object ShapesKt {
    @JvmField val LocalShapes: ProvidableCompositionLocal<Shapes> = staticCompositionLocalOf { Shapes() }
}

val LocalContentColor: ProvidableCompositionLocal<Color> = staticCompositionLocalOf { Color.Black }
val LocalTextStyle: ProvidableCompositionLocal<TextStyle> = staticCompositionLocalOf { TextStyle.Default }
val LocalTypography: ProvidableCompositionLocal<Typography> get() = TypographyKt.LocalTypography

object MaterialTheme {
    val colorScheme: ColorScheme @Composable get() = ColorSchemeKt.LocalColorScheme.current
    val typography: Typography @Composable get() = TypographyKt.LocalTypography.current
    val shapes: Shapes @Composable get() = ShapesKt.LocalShapes.current
}

/**
 * Only the colour scheme, shapes and typography are provided; material3's MaterialTheme also sets
 * the content's text style to typography.bodyLarge, which in this stub stays whatever
 * LocalTextStyle already holds.
 */
@Composable
fun MaterialTheme(
    colorScheme: ColorScheme = MaterialTheme.colorScheme,
    shapes: Shapes = MaterialTheme.shapes,
    typography: Typography = MaterialTheme.typography,
    content: @Composable () -> Unit,
) = CompositionLocalProvider(
    ColorSchemeKt.LocalColorScheme provides colorScheme,
    ShapesKt.LocalShapes provides shapes,
    TypographyKt.LocalTypography provides typography,
    content = content,
)

/** Compiled form: MaterialTheme(colorScheme, shapes, typography, content, composer, changed). */
object MaterialThemeKt {
    @JvmStatic fun MaterialTheme(colorScheme: ColorScheme?, shapes: Shapes?, typography: Typography?, content: Any?,
                                 composer: Any?, changed: Int) {
        val scheme = colorScheme ?: ColorSchemeKt.LocalColorScheme.current
        val s = shapes ?: ShapesKt.LocalShapes.current
        val t = typography ?: TypographyKt.LocalTypography.current
        MaterialTheme(scheme, s, t) { androidx.compose.foundation.internal.Ui.run(content) }
    }
}
