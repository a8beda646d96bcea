package com.nd.sdp.android.coursev5.data.model;

/**
 * 课程目录信息 V2; nothing reads its fields.
 */
public class CourseCatalogV2 {
}
