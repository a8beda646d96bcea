/*
 * Debounces clicks across the process. Reading isAllowClick returns true and records the time only
 * when more than 500 ms have passed since the last allowed read. After reset, the next read
 * passes.
 */
package com.nd.sdp.component.slp.health.util

object ClickUtils {

    private var lastClickTime: Long = 0
    private val SPACE_TIME = 500 //ms

    val isAllowClick: Boolean
        get() {
            val currentTime = System.currentTimeMillis()
            val isAllowClick: Boolean
            if (currentTime - lastClickTime > SPACE_TIME) {
                isAllowClick = true
                lastClickTime = currentTime
            } else {
                isAllowClick = false
            }
            return isAllowClick
        }

    fun reset() {
        lastClickTime = 0
    }
}
