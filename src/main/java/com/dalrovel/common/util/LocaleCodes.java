package com.dalrovel.common.util;

public class LocaleCodes {

    // index 0 is the fallback
    public static String[] countryCodes = { "US", "TW", "CN" };

    public static String[] languageCodes = { "en", "zh", "zh" };
}
