/*
 * Parcelable heartbeat body whose client_agent field defaults to "android".
 */
package com.nd.slp.sdk.networkx.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HeartbeatBodyBean(var client_agent: String = "android") : Parcelable
