package com.nd.sdp.android.coursev5.data.model;

/**
 * an activity's assist tool; nothing reads its fields.
 */
public class AssistToolVo {
}
