/*
 * The part of an alarm that lists its remind strategies.
 */
package com.nd.android.im.remind.sdk.basicService;

import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;

import java.util.List;

/**
 * 闹钟的基本信息
 */
public interface IBaseAlarmInfo {
    List<BaseRemindStrategy> getStrategies();
}
