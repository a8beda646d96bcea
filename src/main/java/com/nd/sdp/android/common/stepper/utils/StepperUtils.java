/*
 * Static helpers for the stepper: clamping a starting value into the configured range, parsing
 * field text into an int, and computing the next value while a plus or minus button is held.
 */
package com.nd.sdp.android.common.stepper.utils;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.android.common.stepper.StepperArribute;

public class StepperUtils {
    public static final String TAG = "StepperUtils";

    /**
     * 处理初始值，处理后返回处理后的初始值
     * @param value 初始值
     * @return 处理后的初始值
     */
    public static int dealInitValue(StepperArribute arribute, int value) {
        // A null attribute returns value as given, without clamping.
        if (arribute == null) {
            Log.w(TAG, "getInitValue arribute is null");
            return value;
        }
        int max = arribute.getMaxStep();
        int min = arribute.getMinStep();

        Log.d(TAG, "初始值："+value+"，当前最小值："+min+",最大值："+max);

        // Clamps value into [min, max]. Inside the range both bounds collapse to value, and below
        // min the max collapses to min. With min 1 and max 99, an input of 0 gives 1, 150 gives 99
        // and 5 gives 5.
        if (value <= min) {
            Log.w(TAG, "getInitValue 初始步值小于最小步值，默认为最小步值，且减号无法点击");
        } else {
            min = value;
        }
        if (value >= max) {
            Log.w(TAG, "getInitValue 初始步值大于最大步值，默认为最大步值,且加号不可点击");
        } else {
            max = min;
        }
        return max;
    }

    /**
     * 处理字符串为数字
     * @param value
     * @return 如果error，返回0
     */
    public static int stringChangeInt(String value) {
        if (TextUtils.isEmpty(value)) {
            Log.d(TAG, "stringChangeInt value is null");
            return 0;
        }
        Log.d(TAG, "stringChangeInt value = " + value);
        int intValue = 0;
        // Any parse failure, such as "12a" or a number beyond the int range, yields 0, the same as
        // empty text.
        try {
            intValue = Integer.parseInt(value);
        } catch (Exception e) {
            Log.d(TAG, "stringChangeInt value Exception : " + e.getMessage());
            intValue = 0;
        }
        return intValue;
    }


    /**
     * 获取点击后更新的值
     * @param status    状态
     * @param initStep  当前值
     * @param valueSlowStep    更新步长
     * @return 更新后的值
     */
    public static int getNextValue(int status, int initStep, int valueSlowStep) {
        // Any other status, including STATUS_NORMAL, leaves the value unchanged. For example,
        // STATUS_SUB with 5 and step 2 gives 3.
        switch (status) {
            case StepperConstant.STATUS_ADD:
                return initStep + valueSlowStep;
            case StepperConstant.STATUS_SUB:
                return initStep - valueSlowStep;
            default:
                return initStep;
        }
    }
}
