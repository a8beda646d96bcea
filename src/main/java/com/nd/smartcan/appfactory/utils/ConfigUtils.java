package com.nd.smartcan.appfactory.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's resource configuration: the language its resources answer in.
 */
public final class ConfigUtils {
    private ConfigUtils() {
    }

    /** Makes the resources answer in the language given as a tag such as "zh-CN". */
    public static void updateResConfig(Context context, String languageTag) {
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(Locale.forLanguageTag(languageTag));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
