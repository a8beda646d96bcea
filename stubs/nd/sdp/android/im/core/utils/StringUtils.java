// Stand-in for the maker's IM SDK: string helpers.
package nd.sdp.android.im.core.utils;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** The number a text holds, or 0. */
    public static long getLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }
}
