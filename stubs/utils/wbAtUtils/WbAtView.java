// Stand-in for the maker's at-mention helpers (utils.wbAtUtils): a mention's stored form and the "@name" it shows.
package utils.wbAtUtils;

import java.util.regex.Matcher;

public final class WbAtView {
    private WbAtView() {
    }

    /** The stored form of a mention of the user: <m uid="123">@name</m>. */
    public static String getMTagString(String name, long uid) {
        return "<m uid=\"" + uid + "\">@" + name + "</m>";
    }

    /** The "@name" a stored mention shows; the text itself when it holds no mention. */
    public static String getOnlyAtContent(String atTag) {
        if (atTag == null) {
            return null;
        }
        Matcher matcher = WbRegexUtils.AT_USER_PATTERN.matcher(atTag);
        return WbRegexUtils.AT_M_TAG_PATTERN.matcher(atTag).find() && matcher.find() ? matcher.group() : atTag;
    }
}
