/*
 * Consumes every touch event so nothing under the view receives it.
 */
package com.nd.sdp.im.flow_interact_extender

import android.view.MotionEvent
import android.view.View

internal object TouchBlocker : View.OnTouchListener{
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }
}
