// Stands in for the maker's shared search helper utils.SearchUtil: the part of a found text that shows its keyword
// within the width that a view has for it.
package utils;

import android.text.TextUtils;
import android.widget.TextView;

public final class SearchUtil {
    private static final String ELLIPSIS = "...";

    private SearchUtil() {
    }

    /**
     * The content whole when the keyword shows within the width (in the view's text size), else the content from
     * as far before the keyword as the width allows, after an ellipsis.
     */
    public static String getFilterRichText(TextView view, int width, String content, String keyword) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        int at = TextUtils.isEmpty(keyword) ? -1 : content.indexOf(keyword);
        if (at <= 0 || view.getPaint().measureText(content, 0, at + keyword.length()) <= width) {
            return content;
        }
        int start = at;
        while (start > 0 && view.getPaint().measureText(ELLIPSIS + content.substring(start - 1, at + keyword.length())) <= width) {
            start--;
        }
        return ELLIPSIS + content.substring(start);
    }
}
