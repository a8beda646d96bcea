package com.nd.sdp.android.ndvotesdk.service.impl;

import android.text.TextUtils;

import com.nd.sdp.android.ndvotesdk.bean.PublishLimitConfig;
import com.nd.sdp.android.ndvotesdk.dao.PublishLimitDao;
import com.nd.sdp.android.ndvotesdk.service.IConfigService;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK配置信息
 */
public class ConfigService implements IConfigService {
    /**
     * Keyed by the current user id. The appId of each cached config is kept in
     * mLimitConfigAppIds, and a different appId for the same user is fetched again.
     */
    private Map<Long, PublishLimitConfig> mLimitConfigMap = new HashMap<>();
    private Map<Long, String> mLimitConfigAppIds = new HashMap<>();
    
    @Override
    public void clearLimitConfig() {
        mLimitConfigMap.clear();
    }
    
    /**
     * 获取发起投票消息限制配置
     * 
     * @param appId 投票应用标识
     * @throws DaoException SDK异常
     */
    @Override
    public PublishLimitConfig get(String appId) throws DaoException {
        long uid = UCManager.getInstance().getCurrentUserId();
        
        PublishLimitConfig config = mLimitConfigMap.get(uid);
        // A null from the DAO is stored, but it reads back as null, so the next call queries
        // again.
        if (config == null || !TextUtils.equals(appId, mLimitConfigAppIds.get(uid))) {
            PublishLimitDao dao = new PublishLimitDao();
            config = dao.get(appId);

            mLimitConfigMap.put(uid, config);
            mLimitConfigAppIds.put(uid, appId);
        }
        
        return config;
    }
}
