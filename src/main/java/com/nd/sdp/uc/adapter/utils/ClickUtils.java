/*
 * Throttles clicks with one shared timestamp. Each check allows a click only when more than its
 * window (10 s or 1 s) has passed since the last allowed click. An allowed click restarts the
 * window for both methods.
 */
package com.nd.sdp.uc.adapter.utils;

public final class ClickUtils {
    private static final int SPACE_TIME = 10*1000;
    private static long sLastClickTime;
    /**
     * 默认1s
     */
    private static final int SPACE_TIME_SHORT = 1000;

    public static boolean isAllowClick(){
        boolean allow = false;
        long now = System.currentTimeMillis();
        if(now - sLastClickTime > SPACE_TIME)
            allow = true;

        if(allow){
            ClickUtils.sLastClickTime = now;
        }
        return allow;
    }

    public static boolean isAllowClickShort(){
        boolean allow = false;
        long now = System.currentTimeMillis();
        if(now - sLastClickTime > SPACE_TIME_SHORT) {
            allow = true;
        }

        if(allow){
            ClickUtils.sLastClickTime = now;
        }
        return allow;
    }

    public static void reset(){
        // With 0 stored, the next check passes, because the current time minus 0 exceeds either
        // window.
        sLastClickTime = 0;
    }
}
