/*
 * Resolves drawables from the current skin's resources when a skin is available, and otherwise
 * falls back to the app's own resources.
 */
package com.nd.sdp.im.flow_interact_extender.c

import android.content.Context
import android.graphics.drawable.Drawable
import com.nd.android.skin.Skin
import com.nd.android.skin.loader.ISkinResources

object SkinResourceHelper {

    fun getSkinResources(pContext: Context): ISkinResources? {
        val skin = Skin.getSkin(pContext)
        if (null != skin) {
            return skin.skinResources
        }
        return null
    }

    fun getDrawable(pContext: Context, pResId: Int): Drawable {

        var drawable: Drawable? = null
        val resources = getSkinResources(pContext)
        if (resources != null) {
            drawable = resources.getDrawable(pResId)
        }
        // Covers both the case with no skin and the case where the skin returns no drawable. If
        // the app lacks the resource too, the platform call throws Resources.NotFoundException.
        if (drawable == null) {
            drawable = pContext.resources.getDrawable(pResId)
        }
        return drawable
    }
}
