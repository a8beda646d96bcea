// Stands in for the maker's mention helpers (utils.wbAtUtils): the pattern of a mention tag in a text,
// <m uid="UID">@NAME</m>; group 1 is the uid, group 2 the name.
package utils.wbAtUtils;

import java.util.regex.Pattern;

public final class WbRegexUtils {
    public static final Pattern AT_M_TAG_PATTERN = Pattern.compile("<m uid=\"(\\d+)\">@([^<]*)</m>");

    private WbRegexUtils() {
    }
}
