package com.nd.slp.sdk.networkx.data

/**
 * A cloud config entry (cloud_configs/{config_key}) and its value.
 */
data class CloudConfig(var value: String = "")
