// Stand-in for the maker's at-mention helpers (utils.wbAtUtils): the patterns of a mention as a text stores it,
// <m uid="123">@name</m>, and of the "@name" it shows.
package utils.wbAtUtils;

import java.util.regex.Pattern;

public final class WbRegexUtils {
    public static final Pattern AT_M_TAG_PATTERN = Pattern.compile("<m uid=\"\\d+\">@[^<]*</m>");
    public static final Pattern AT_USER_PATTERN = Pattern.compile("@[^<]*");

    private WbRegexUtils() {
    }
}
