/*
 * Like-state flags: 0 for not liked and 1 for liked.
 */
package com.nd.android.slp.student.partner.constant.config;

@SuppressWarnings("unused")
public class LikeConfig {
    public static final int UNLIKE = 0;
    public static final int LIKE = 1;
}
