/*
 * Keeps a fixed list of fourteen language codes, filled once in a static initializer, and hands
 * out copies of it.
 */
package com.nd.module_cloudalbum.language;

import java.util.ArrayList;
import java.util.List;

public class LanguageCodes {
    private static final ArrayList supportedLanguages = new ArrayList();;

    static {
        supportedLanguages.add("zh");
        supportedLanguages.add("zh_tw");
        supportedLanguages.add("zh_hk");
        supportedLanguages.add("en");
        supportedLanguages.add("in");
        supportedLanguages.add("th");
        supportedLanguages.add("ar");
        supportedLanguages.add("ms");
        supportedLanguages.add("ru");
        supportedLanguages.add("tr");
        supportedLanguages.add("de");
        supportedLanguages.add("fr");
        supportedLanguages.add("es");
        supportedLanguages.add("bo");
    }

    public static final List getSupportedLanguages(){
        // ArrayList.clone gives a shallow copy, so callers may change the returned list without
        // altering the static one; its elements are immutable Strings.
        Object copy = supportedLanguages.clone();
        return copy instanceof ArrayList? (ArrayList)copy:null;
    }
}
