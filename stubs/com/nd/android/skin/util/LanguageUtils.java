// Stands in for the maker's skin SDK (com.nd.android.skin.util.LanguageUtils): the app's language applied to a context.
package com.nd.android.skin.util;

import android.content.Context;
import android.content.res.Configuration;

import com.nd.smartcan.appfactory.AppFactory;

import java.util.Locale;

public final class LanguageUtils {

    private LanguageUtils() {
    }

    /** The context with the language that the user picked for the app; unchanged while it follows the system. */
    public static Context getContextSinceAPI24(Context context) {
        String language = AppFactory.instance().getApplicationContext() == null ? "default" : AppFactory.instance().getAppLanguage();
        if ("default".equals(language)) {
            return context;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.forLanguageTag(language));
        return context.createConfigurationContext(configuration);
    }

    /** Whether the app shows Arabic (right to left). */
    public static boolean isArabic() {
        return "ar".equals(Locale.getDefault().getLanguage());
    }
}
