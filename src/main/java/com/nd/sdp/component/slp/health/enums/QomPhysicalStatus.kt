/*
 * Pairs each status with its string form; EXPIRED carries UnjoinAndFinished.
 */
package com.nd.sdp.component.slp.health.enums

enum class QomPhysicalStatus(val value: String) {
    READY("Ready"),
    JOINING("Joining"),
    MARKED("Marked"),
    EXPIRED("UnjoinAndFinished")
}
