// Stand-ins for the AndroidX/JDK locale helpers the recovered classes reach under invented names: the
// app's current locale and its language tag.
package unnamed

import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale

object LocaleProvider {
    /** The per-app locale when one is set, else the default locale. */
    @JvmStatic
    fun current(): Locale = AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.getDefault()

    /** Sets the per-app locale from a language tag. */
    @JvmStatic
    fun update(tag: String) = AppCompatDelegate.setApplicationLocales(androidx.core.os.LocaleListCompat.forLanguageTags(tag))
}

object LocaleUtils {
    @JvmStatic fun toLanguageTag(locale: Locale): String = locale.toLanguageTag()
}
