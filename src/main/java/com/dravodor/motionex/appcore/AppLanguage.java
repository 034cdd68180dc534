/*
 * Reads, applies and names the app's UI language. effectiveTag reports the first per-app locale or
 * else the device default. apply stores a new per-app locale list through AppCompatDelegate.
 * endonymRes maps a supported tag to the string resource holding that language's name.
 */
package com.dravodor.motionex.appcore;

import ai.videobank.app.R;

import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public abstract class AppLanguage {
    /**
     * The six tags that have a dedicated name string in endonymRes, kept in the listed order.
     */
    public static final List supportedTags = Arrays.asList(new String[]{"en", "bn", "vi", "ja", "id", "fil"});

    public static String effectiveTag() {
        Object result;
        try {
            LocaleListCompat appLocales = AppCompatDelegate.getApplicationLocales();
            // Only the first per-app locale counts, and a null entry falls back to the device
            // default.
            Locale locale = appLocales.get(0);
            if (locale != null) {
                String it = locale.toLanguageTag();
                if (it != null) {
                    result = it;
                } else {
                    result = Locale.getDefault().toLanguageTag();
                }
            } else {
                result = Locale.getDefault().toLanguageTag();
            }
        } catch (Throwable th) {
            // Any throwable from the lookup is wrapped instead of thrown, then replaced below by
            // the device default tag.
            result = null;
        }
        if (result == null) {
            result = Locale.getDefault().toLanguageTag();
        }
        return (String) result;
    }

    public static void apply(String tag) {
        // A null tag becomes the empty locale list, which clears any per-app choice.
        LocaleListCompat create = tag == null ? LocaleListCompat.getEmptyLocaleList() : LocaleListCompat.forLanguageTags(tag);
        AppCompatDelegate.setApplicationLocales(create);
    }

    public static int endonymRes(String tag) {
        // Switching on hashCode and then confirming with equals guards against hash collisions.
        // For example, "bn" hashes to 98*31+110 = 3148, and "fil" hashes to 101385.
        switch (tag.hashCode()) {
            case 3148:
                if (tag.equals("bn")) {
                    return R.string.settings_lang_name_bn;
                }
                break;
            case 3241:
                if (tag.equals("en")) {
                    return R.string.settings_lang_name_en;
                }
                break;
            case 3355:
                if (tag.equals("id")) {
                    return R.string.settings_lang_name_id;
                }
                break;
            case 3383:
                if (tag.equals("ja")) {
                    return R.string.settings_lang_name_ja;
                }
                break;
            case 3763:
                if (tag.equals("vi")) {
                    return R.string.settings_lang_name_vi;
                }
                break;
            case 101385:
                if (tag.equals("fil")) {
                    return R.string.settings_lang_name_fil;
                }
                break;
        }
        // Unknown or regional tags such as "en-US" or "pt" fall back to the English name. A null
        // tag throws on hashCode.
        return R.string.settings_lang_name_en;
    }
}
