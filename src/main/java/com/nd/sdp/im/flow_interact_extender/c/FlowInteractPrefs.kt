/*
 * Stores long values in SharedPreferences whose file name is the prefix plus the current user's
 * id, which keeps values separate per user. The preferences are looked up again on every access.
 */
package com.nd.sdp.im.flow_interact_extender.c

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy
import com.nd.sdp.android.proxylayer.ucProxy.UCProxy

object FlowInteractPrefs {
    private var prefix = "im_flow_interact_"

    fun putLong(key: String, value: Long) {
        if (TextUtils.isEmpty(key)) {
            return
        }
        // An empty key is ignored. commit writes synchronously, blocking the calling thread until
        // the value is stored.
        prefs.edit().putLong(key, value).commit()
    }

    fun getLong(key: String): Long {
        return if (!TextUtils.isEmpty(key)) prefs.getLong(key, 0) else 0
    }

    private val prefs: SharedPreferences
        get() = EnvironmentProxy.getContext().
                getSharedPreferences(prefix + UCProxy.getCurrentUserId().toString(), Context.MODE_PRIVATE)
}
