/*
 * Checks Android runtime permissions through PermissionCheckManager and reports the outcome
 * through two optional no-argument callbacks. The single-permission and list overloads both funnel
 * into the array overload. That overload first queries each permission's current state and asks
 * the manager to prompt only when something is not yet granted. A permission found in the DISABLE
 * state fails at once without any prompt. After a prompt, success fires only when the manager
 * reports that every permission was applied.
 */
package com.nd.sdp.slp.common.utils

import android.app.Activity

import com.nd.sdp.android.common.permission.listener.IPermissionCheckCallBack
import com.nd.sdp.android.common.permission.outinterface.PermissionCheckManager
import com.nd.sdp.android.common.permission.outinterface.PermissionErrorCode
import com.nd.sdp.android.common.permission.outinterface.PermissionState

import kotlin.jvm.JvmStatic

object NdPermissions {

    @JvmOverloads
    @JvmStatic
    fun request(activity: Activity, permission: String, success: Consumer? = null, fail: Consumer? = null) {
        request(activity, arrayOf(permission), success, fail)
    }

    @JvmOverloads
    @JvmStatic
    fun request(activity: Activity, permissions: List<String>?, success: Consumer? = null, fail: Consumer? = null) {
        // A null list counts as nothing to request, so success is called without querying any
        // permission state.
        if (permissions != null) {
            request(activity, permissions.toTypedArray(), success, fail)
        } else {
            success?.accept()
        }
    }

    @JvmOverloads
    @JvmStatic
    fun request(activity: Activity, permissions: Array<String>, success: Consumer? = null, fail: Consumer? = null) {
        var isGranted = true
        var permissionState = PermissionState.DENIED
        // The loop stops at the first permission that is DISABLE or not GRANTED, and an empty
        // array leaves isGranted true and goes straight to success. Because it breaks at the first
        // non-granted permission, a DISABLE permission later in the array is not seen here, so the
        // prompt is still shown.
        for (permission in permissions) {
            permissionState = PermissionCheckManager.getInstance().queryPermissionState(activity, permission)
            if (permissionState == PermissionState.DISABLE) {
                break
            }

            if (permissionState !== PermissionState.GRANTED) {
                isGranted = false
                break
            }
        }
        if (permissionState == PermissionState.DISABLE) {
            fail?.accept()
            return
        }

        if (isGranted) {
            success?.accept()
            return
        }

        // Cancel, disable and failure all map to fail, and so does onSuccess when allApply is
        // false, for example when only two of three permissions are granted.
        PermissionCheckManager.getInstance().requestNdPermissionCheck(activity, permissions, object : IPermissionCheckCallBack {
            override fun onCancel(b: Boolean) {
                fail?.accept()
            }

            override fun onDisable(list: List<String>) {
                fail?.accept()
            }

            override fun onFail(list: List<String>, never: Boolean, errorCode: PermissionErrorCode, errorMessage: String) {
                fail?.accept()
            }

            override fun onSuccess(list: List<String>, allApply: Boolean) {
                if (allApply) {
                    success?.accept()
                } else {
                    fail?.accept()
                }
            }
        })

    }

    interface Consumer {
        fun accept()
    }

}
