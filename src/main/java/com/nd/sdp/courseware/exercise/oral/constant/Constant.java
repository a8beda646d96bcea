/*
 * Holds the local output directory and the three initialization states: none 1, success 0, failed
 * -1.
 */
package com.nd.sdp.courseware.exercise.oral.constant;

public class Constant {
    /**
     * base64ToFile appends file names directly to this, so keep the trailing slash.
     */
    public static final String DIR_LOCAL = "/sdcard/com.nd.sdp.android.exercise.demo/";

    /**
     * 部组件初始化的状态。
     */
    /**
     * 初始状态
     */
    public final static int INIT_STATE_NONE = 1;
    /**
     * 初始化成功。
     */
    public final static int INIT_STATE_SUCCESS = 0;
    /**
     * 初始化失败
     */
    public final static int INIT_STATE_FAILED = -1;



}
