/*
 * Holds three bind-mail state codes plus the current state and top reminder text as plain fields;
 * changing these fields sends no binding notifications.
 */
package com.nd.sdp.slp.sdk.vm

import android.content.res.Resources

import androidx.databinding.BaseObservable

class BindMailModel(private val resource: Resources) : BaseObservable() {

    val BIND_MAIL_STATE_NO_EMAIL = 0
    val BIND_MAIL_STATE_BINDING = 1
    val BIND_MAIL_STATE_BINDED = 2

    var mBindMailState = BIND_MAIL_STATE_NO_EMAIL
    var mTopReminderStr = ""

    fun changeState(state: Int) {
    }

}
