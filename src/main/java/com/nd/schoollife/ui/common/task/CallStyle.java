package com.nd.schoollife.ui.common.task;

/**
 * Why a task is run: the first load of a screen, a refresh, the next page, a submit, or none of these. A screen
 * shows its loading and reload views only for the first load.
 */
public enum CallStyle {
    CALL_STYLE_NONE,
    CALL_STYLE_INIT,
    CALL_STYLE_REFLASH,
    CALL_STYLE_LOADMORE,
    CALL_STYLE_SUBMIT
}
