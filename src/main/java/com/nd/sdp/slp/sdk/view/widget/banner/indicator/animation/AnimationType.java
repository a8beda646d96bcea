/*
 * Indicator animation styles, from NONE through THIN_WORM.
 */
package com.nd.sdp.slp.sdk.view.widget.banner.indicator.animation;

@Deprecated
public enum AnimationType {
    NONE,
    COLOR,
    SCALE,
    WORM,
    SLIDE,
    FILL,
    THIN_WORM,
}
