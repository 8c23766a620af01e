/*
 * Converts a language tag into a Locale and a context configured for it, and wrapContext records
 * that Locale in currentLocale. The public fields capture the device's first locale when the class
 * loads, and "system_language" maps to that captured tag.
 */
package com.caldazo.walkr.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

public class LocaleUtil {
    public static String localeTag = defaultLocaleTag();
    public static String localeName = defaultLocaleName();
    public static Locale currentLocale = Locale.getDefault();

    private static String defaultLocaleName() {
        Locale locale = LocaleList.getDefault().get(0);
        return locale.getDisplayLanguage() + "(" + locale.getDisplayCountry() + ")";
    }

    /**
     * A country is appended only when present: English with country US gives "en-US", while plain
     * French gives "fr".
     */
    private static String defaultLocaleTag() {
        Locale locale = LocaleList.getDefault().get(0);
        String tag = locale.getLanguage();
        if (!locale.getCountry().isEmpty())
            tag += "-" + locale.getCountry();
        return tag;
    }

    public static Context wrapContext(Context context, String localTag) {
        if (localTag.equalsIgnoreCase("system_language")) {
            localTag = localeTag;
        }

        String[] s = localTag.split("-");
        // Only the first two parts are read, so "pt-BR-x" still gives Locale("pt","BR"). A null
        // tag would already have failed at equalsIgnoreCase.
        currentLocale = s.length == 1 ? new Locale(s[0]) : new Locale(s[0], s[1]);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(currentLocale);

        context = context.createConfigurationContext(configuration);
        // Besides returning the new context, this updates the original resources in place, so code
        // that still holds them also sees the locale.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }

    public static class KeyValue {
        public String key;
        public String value;

        public KeyValue(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
