/*
 * Reads the language code saved in the default shared preferences and uses it either to build a
 * context whose resources follow that locale or to name the language. With no code saved,
 * applyLanguage returns the given context unchanged and getLanguageName falls back to the default
 * locale.
 */
package com.garretra.bidding.ps_commom.util;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.garretra.allsale.sharedpreferences.Shared;

import java.util.Locale;

/**
 * The app language is the code stored under LANGUAGE_CODE (e.g. "zh", "en"); none stored means
 * the system language.
 */
public class LocalLanguageUtils {

    public static final String LANGUAGE_CODE = "LANGUAGE_CODE";

    /**
     * The context to attach, with the stored language as its locale.
     */
    public static Context applyLanguage(Context context) {
        String code = getLanguageCode(context);
        if (TextUtils.isEmpty(code)) {
            return context;
        }
        Locale locale = Locale.forLanguageTag(code);
        // This also changes the process-wide default locale, so code that reads
        // Locale.getDefault(), such as number and date formatting, follows the stored language as
        // well.
        Locale.setDefault(locale);
        // The current configuration is copied so that only the locale differs; the source context
        // keeps its own configuration.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    public static Context wrapContext(Context context) {
        return applyLanguage(context);
    }

    /**
     * The language's own name, e.g. "中文" or "English".
     */
    public static String getLanguageName(Context context) {
        String code = getLanguageCode(context);
        Locale locale = TextUtils.isEmpty(code) ? Locale.getDefault() : Locale.forLanguageTag(code);
        return locale.getDisplayLanguage(locale);
    }

    private static String getLanguageCode(Context context) {
        return Shared.getDefaultManager(context).getString(LANGUAGE_CODE, "");
    }
}
