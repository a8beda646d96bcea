/*
 * Pairs each level with its lowercase, underscore-separated string form, such as NOT_UP with
 * not_up.
 */
package com.nd.sdp.component.slp.health.enums

enum class SportModelingStatus(val value: String) {
    EXCELLENT("excellent"),
    GOOD("good"),
    UP("up"),
    NOT_UP("not_up"),
    UNLEARN("unlearn"),
    NOT_WEAK("not_weak"),
    WEAK("weak"),
    NO_ENOUGH("no_enough")
}
