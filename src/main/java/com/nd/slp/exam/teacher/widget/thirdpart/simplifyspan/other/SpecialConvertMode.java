package com.nd.slp.exam.teacher.widget.thirdpart.simplifyspan.other;

/**
 * Decides which matches get converted when the target text repeats.
 */
public class SpecialConvertMode {

    /**
     * Convert text of first match
     */
    public static final int ONLY_FIRST = 1;
    /**
     * Convert text of last match
     */
    public static final int ONLY_LAST = 2;
    /**
     * Convert text of all match
     */
    public static final int ALL = 3;

}
