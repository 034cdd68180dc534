// Stand-in for AndroidX core LocaleListCompat (a list of locales over android.os.LocaleList).
package androidx.core.os

import android.os.LocaleList
import java.util.Locale

class LocaleListCompat private constructor(private val list: LocaleList) {
    operator fun get(index: Int): Locale? = list.get(index)
    fun size(): Int = list.size()
    fun isEmpty(): Boolean = list.isEmpty
    fun toLanguageTags(): String = list.toLanguageTags()
    fun unwrap(): Any = list
    override fun equals(other: Any?) = other is LocaleListCompat && other.list == list
    override fun hashCode() = list.hashCode()
    override fun toString() = list.toString()

    companion object {
        @JvmStatic fun getEmptyLocaleList() = LocaleListCompat(LocaleList.getEmptyLocaleList())
        @JvmStatic fun forLanguageTags(list: String?) =
            if (list.isNullOrEmpty()) getEmptyLocaleList() else LocaleListCompat(LocaleList.forLanguageTags(list))
        @JvmStatic fun wrap(list: LocaleList) = LocaleListCompat(list)
        @JvmStatic fun create(vararg localeList: Locale) = LocaleListCompat(LocaleList(*localeList))
    }
}
