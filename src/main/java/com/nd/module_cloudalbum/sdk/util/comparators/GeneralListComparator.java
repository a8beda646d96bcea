/*
 * Orders strings by their first character after converting full-width characters to half-width.
 * Characters that are neither digits nor letters come first, then digits, then letters. Within one
 * class the upper-cased characters are compared. When the first characters match ignoring case,
 * the whole raw strings decide through String.compareTo.
 */
package com.nd.module_cloudalbum.sdk.util.comparators;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Comparator;

public class GeneralListComparator implements Comparator<String>, Serializable {
    public GeneralListComparator() {

    }

    /**
     * Any object whose runtime class is exactly this class counts as equal; an object of a
     * subclass falls through to Object's identity check.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        Class<?> oClz = o.getClass();
        if (GeneralListComparator.class == oClz) {
            return true;
        }
        return super.equals(o);
    }

    public static int getSortRank(char c) {
        if (Character.isDigit(c)) {
            return 0; //数字排在字母之前
        }
        if (Character.isLetter(c)) {
            return 1; //字母排在数字之后
        }
        return -1; //其他字符排在最前
    }

    /**
     * 全角转半角
     */

    public static String toDbc(String input) {
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // U+3000, the ideographic space, becomes an ordinary space.
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                // Full-width forms U+FF01..U+FF5E sit 65248 (0xFEE0) above their ASCII
                // counterparts, so full-width 'Ａ' (U+FF21) becomes 'A' (U+0041).
                c[i] = (char) (c[i] - 65248);

            }
        }
        String returnString = new String(c);

        return returnString;
    }

    @Override
    public int compare(String lhs, String rhs) {
        // A null or empty string is treated as a leading space. A space ranks -1, so such strings
        // sort before digits and letters.
        char lhsChar = TextUtils.isEmpty(lhs) ? ' ' : toDbc(lhs).charAt(0);
        char rhsChar = TextUtils.isEmpty(rhs) ? ' ' : toDbc(rhs).charAt(0);
        int result = Character.toUpperCase(lhsChar) - Character.toUpperCase(
                rhsChar);

        if (result == 0) {
            // This fallback compares the unconverted strings and is case-sensitive: "abc" against
            // "Abd" has equal upper-cased first characters, then 'a' (97) minus 'A' (65) is
            // positive.
            return (lhs == null ? "" : lhs).compareTo(rhs == null ? "" : rhs);
        }
        int lhsRank = getSortRank(lhsChar);
        int rhsRank = getSortRank(rhsChar);
        int rankResult = lhsRank - rhsRank;
        // For example, "9x" against "b" has ranks 0 and 1, giving -1, so the digit comes first.
        // "b" against "c" has the same rank, so the character difference -1 is returned.
        if (rankResult == 0) {
            return result;//字符类型相同则比较字符
        }
        return rankResult;//字符类型不同则按lhsRank - rhsRank返回结果
    }

    @Override
    public int hashCode() {
        int lastHashCode = super.hashCode();
        lastHashCode += 17;
        return lastHashCode;
    }
}
