package com.nd.sdp.android.ndvotesdk.service;

import com.nd.sdp.android.ndvotesdk.bean.PublishLimitConfig;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * SDK配置信息服务
 */
public interface IConfigService {

    /**
     * 清除缓存的发起投票限制配置
     */
    void clearLimitConfig();

    /**
     * 获取发起投票消息限制配置
     *
     * @param appId 投票应用标识
     * @throws DaoException SDK异常
     */
    PublishLimitConfig get(String appId) throws DaoException;
}
