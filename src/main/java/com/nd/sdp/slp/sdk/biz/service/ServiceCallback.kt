/*
 * Receives the result of a background service task, either success or an error.
 */
package com.nd.sdp.slp.sdk.biz.service

interface ServiceCallback {
    fun onSuccessful()
    fun onError(t: Throwable)
}
