package com.nd.sdp.android.coursev5.data.model;

/**
 * 学习进度; nothing reads its fields.
 */
public class StudyItemInfo {
}
