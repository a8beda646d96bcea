// Stands in for the maker's shared text helper utils.ContentUtils: counts the length of a text the way its posts are
// limited (a CJK character counts one, two other characters count one).
package utils;

public final class ContentUtils {
    private ContentUtils() {
    }

    /**
     * [0]: the text's length in such words (rounded up); [1]: how many characters of the text fit in maxCount words.
     * The flag asks to count every character as one.
     */
    public static int[] getWordCount(String content, boolean countEachAsOne, int maxCount) {
        if (content == null) {
            return new int[]{0, 0};
        }
        int halves = 0;
        int fit = -1;
        for (int i = 0; i < content.length(); i++) {
            char c = content.charAt(i);
            halves += countEachAsOne || c > 0xFF ? 2 : 1;
            if (fit < 0 && (halves + 1) / 2 > maxCount) {
                fit = i;
            }
        }
        return new int[]{(halves + 1) / 2, fit < 0 ? content.length() : fit};
    }
}
