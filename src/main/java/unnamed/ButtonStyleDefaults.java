/*
 * Holds shared button padding and size constants and builds button color sets from a ButtonTheme.
 * Each color set is memoized in a field on that theme, so repeated calls with the same theme
 * return the same instance. disabledColors builds on the text variant, which it reads from the
 * composition's LocalButtonTheme.
 */
package unnamed;

public abstract class ButtonStyleDefaults {
    public static final PaddingSpec contentPadding = new PaddingSpec(24.0f, 8.0f, 24.0f, 8.0f);
    public static final PaddingSpec smallContentPadding = new PaddingSpec(12.0f, 8.0f, 12.0f, 8.0f);
    public static final float largeHeight;
    public static final float mediumHeight;
    public static final float minPadding;

    static {
        // Both guards compare the vertical padding value 8 against zero before the sizes are
        // assigned.
        if (8.0f < 0.0f) {
            Errors.fail("Top padding must be non-negative");
        }
        if (8.0f < 0.0f) {
            Errors.fail("Bottom padding must be non-negative");
        }
        largeHeight = 58.0f;
        mediumHeight = 40.0f;
        minPadding = 8.0f;
    }

    /**
     * The first call resolves four theme colors and stores the result in cachedFilled, and later
     * calls return that object. The last two slots derive from the same theme color through
     * ColorHelpers.copy with factors 0.12 and 0.38.
     */
    public static ButtonColors buttonColors(ButtonTheme buttonTheme) {
        ButtonColors buttonColors = buttonTheme.cachedFilled;
        if (buttonColors != null) {
            return buttonColors;
        }
        buttonTheme.cachedFilled = new ButtonColors(ThemeColors.resolveValue(buttonTheme, 26), ThemeColors.resolveValue(buttonTheme, 10), ColorHelpers.copy(0.12f, ThemeColors.resolveValue(buttonTheme, 18)), ColorHelpers.copy(0.38f, ThemeColors.resolveValue(buttonTheme, 18)));
        return buttonTheme.cachedFilled;
    }

    public static ButtonColors outlinedButtonColors(ButtonTheme buttonTheme) {
        ButtonColors buttonColors = buttonTheme.cachedOutlined;
        if (buttonColors != null) {
            return buttonColors;
        }
        // The outlined and text variants are built the same way, with transparent in the first and
        // third slots. They are cached in separate fields, so they stay distinct objects.
        long transparent = ColorHelpers.transparent;
        buttonTheme.cachedOutlined = new ButtonColors(transparent, ThemeColors.resolveValue(buttonTheme, 26), transparent, ColorHelpers.copy(0.38f, ThemeColors.resolveValue(buttonTheme, 18)));
        return buttonTheme.cachedOutlined;
    }

    public static ButtonColors textButtonColors(ButtonTheme buttonTheme) {
        ButtonColors buttonColors = buttonTheme.cachedText;
        if (buttonColors != null) {
            return buttonColors;
        }
        long transparent = ColorHelpers.transparent;
        buttonTheme.cachedText = new ButtonColors(transparent, ThemeColors.resolveValue(buttonTheme, 26), transparent, ColorHelpers.copy(0.38f, ThemeColors.resolveValue(buttonTheme, 18)));
        return buttonTheme.cachedText;
    }

    /**
     * Starts from the cached text colors and copies them with color in the second slot and
     * ColorHelpers.unspecified in the other three.
     */
    public static ButtonColors disabledColors(long color, ComposeContext composer) {
        long unspecified = ColorHelpers.unspecified;
        return textButtonColors((ButtonTheme) composer.read(ThemeColors.LocalButtonTheme)).copy(unspecified, color, unspecified, unspecified);
    }
}
