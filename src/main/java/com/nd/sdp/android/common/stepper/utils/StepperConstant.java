package com.nd.sdp.android.common.stepper.utils;

/**
 * 步进器配置参数
 */
public class StepperConstant {
    /**
     * <p>加减按钮长按——更新初始值</p>
     */
    public static long UPDATEDURATIONINIT = 150;
    /**
     * <p>加减按钮长按——更新快速时间值</p>
     */
    public static long UPDATEDURATIONFAST = 100;
    /**
     * <p>加减按钮长按——更新缓慢时间值</p>
     */
    public static long UPDATEDURATIONSLOW = 200;
    /**
     * 上下增加，快速阈值——时间
     */
    public static final long STEPSPEEDCHANGEDURATION = 2000;
    /**
     * 状态 normal
     */
    public static final int STATUS_NORMAL = 0;
    /**
     * 状态 add
     */
    public static final int STATUS_ADD = 1;
    /**
     * 状态 sub
     */
    public static final int STATUS_SUB = -1;
}
