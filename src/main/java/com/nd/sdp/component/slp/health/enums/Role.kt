package com.nd.sdp.component.slp.health.enums

/**
 * The role that the health reports are opened as (the reports' "role" parameter).
 */
enum class Role(val role: String) {
    STUDENT("student")
}
