/*
 * Turns a locale tag into a "#lang-" tag naming one of five supported languages, falling back to
 * English.
 */
package unnamed;

import java.util.Locale;
import java.util.Set;

public final class LocaleUtils {

    public static final Set<String> supportedLanguages = BitmaskUtil.setOf(new String[]{"en", "id", "vi", "ms", "sw"});

    // Maps legacy codes (in, tl) to current ones and falls back to English.
    public static String toLanguageTag(String tag) {
        String strFirstPart = TextUtils2.firstPart(tag, '-');
        Locale locale = Locale.ROOT;
        locale.getClass();
        // Locale.ROOT keeps the lowercasing independent of the device's locale.
        String lowerCase = strFirstPart.toLowerCase(locale);
        lowerCase.getClass();
        if (lowerCase.equals("in")) {
            lowerCase = "id";
        } else if (lowerCase.equals("tl")) {
            lowerCase = "fil";
        }
        // For example, "tl" becomes "fil", which is not in supportedLanguages, so the result is
        // "#lang-en"; "in" becomes "id" and gives "#lang-id".
        return "#lang-".concat(!supportedLanguages.contains(lowerCase) ? "en" : lowerCase);
    }
}
