package com.nd.sdp.im.flow_interact_extender.c

import android.content.Context

/**
 * 屏幕工具


 */
object ScreenUtil {

    private var roundingOffset = 0.5f

    private fun scale(dp: Float, density: Float): Int {
        // Adding 0.5 before truncating rounds to nearest for non-negative results: 3dp at density
        // 1.5 gives 4.5 + 0.5, which becomes 5.
        return (dp * density + roundingOffset).toInt()
    }

    /**
     * Convert DP to PX
     *
     * @param context of the application
     * @param dpValue DP value

     */
    fun dpToPx(context: Context, dpValue: Float): Int {
        val density = context.resources.displayMetrics.density
        return scale(dpValue, density)
    }
}
