package com.nd.sdp.android.coursev5.data.model;

/**
 * 用户进度; nothing reads its fields.
 */
public class UserProgress {
}
