/*
 * Integer flags for an answer's oppose, support and accept states; each pair uses 0 for not set
 * and 1 for set.
 */
package com.nd.android.slp.student.partner.constant.config;

@SuppressWarnings("unused")
public class AnswerStatuss {
    public static final int UNOPPOSE = 0;
    public static final int OPPOSED = 1;

    public static final int UNSUPPORT = 0;
    public static final int SUPPORTED = 1;

    public static final int UNACCEPT = 0;
    public static final int ACCEPTED = 1;
}
