package com.nd.slp.student.ot;

/**
 * 在线辅导常量类
 */
public class OnlineTeacherConstants {

    /**
     * 查询所有科目
     */
    public static final String ALL_COURSES_CODE = "ALL_COURSES";

    /**
     * request code for document
     */
    public static final int REQUEST_CODE_DOCUMENT = 10;
    /**
     * request code for video
     */
    public static final int REQUEST_CODE_VIDEO = 11;
    /**
     * request code for audio
     */
    public static final int REQUEST_CODE_AUDIO = 12;
}
