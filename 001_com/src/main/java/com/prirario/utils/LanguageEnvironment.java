package com.prirario.utils;

import java.util.Locale;

/**
 * The phone's language settings: "CN" with "zh" selects the Chinese texts and configs.
 */
public class LanguageEnvironment {

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
