// Stand-ins for the AndroidX/JDK locale helpers the recovered classes reach under invented names: the
// app's current locale as a language tag.
package unnamed

import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale

object LocaleProvider {
    /** The language tag of the per-app locale when one is set, else of the default locale. */
    @JvmStatic
    fun current(): String = (AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.getDefault()).toLanguageTag()

    /** Sets the per-app locale from a language tag. */
    @JvmStatic
    fun update(tag: String) = AppCompatDelegate.setApplicationLocales(androidx.core.os.LocaleListCompat.forLanguageTags(tag))
}
