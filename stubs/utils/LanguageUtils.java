// Stands in for the maker's shared language helper utils.LanguageUtils: whether the app shows a right-to-left
// language.
package utils;

import java.util.Locale;

public final class LanguageUtils {
    private LanguageUtils() {
    }

    public static boolean isArabic() {
        return "ar".equals(Locale.getDefault().getLanguage());
    }
}
