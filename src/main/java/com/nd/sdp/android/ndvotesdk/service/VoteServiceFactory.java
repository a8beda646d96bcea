/*
 * Hands out the SDK's config, vote-list and vote services from one shared factory. The config
 * service is created lazily on first request and kept in this factory. The list and vote services
 * are fetched from their own singletons on every call and stored in fields that nothing here reads
 * back.
 */
package com.nd.sdp.android.ndvotesdk.service;

import com.nd.sdp.android.ndvotesdk.service.impl.ConfigService;
import com.nd.sdp.android.ndvotesdk.service.impl.VoteListService;
import com.nd.sdp.android.ndvotesdk.service.impl.VoteService;

/**
 * 服务工厂
 */
public class VoteServiceFactory {
    private IConfigService mConfigService;
    private IVoteListService mVoteListService;
    private IVoteService mVoteService;

    private VoteServiceFactory() {
    }

    private static class SingletonHolder {
        static final VoteServiceFactory INSTANCE = new VoteServiceFactory();
    }

    public static VoteServiceFactory getInstance() {
        // The nested holder class is loaded on the first call, so the factory is built only when
        // first requested.
        return SingletonHolder.INSTANCE;
    }
    
    /**
     * 配置服务
     * 
     * @return 配置服务实例
     */
    public IConfigService getConfigService() {
        if (mConfigService == null) {
            mConfigService = new ConfigService();
        }

        return mConfigService;
    }

    /**
     * 获取投票列表服务
     * 
     * @return List服务实例
     */
    public IVoteListService getVoteListService() {
        mVoteListService = VoteListService.getInstance();
        return mVoteListService;
    }

    /**
     * 投票服务
     * 
     * @return 投票服务实例
     */
    public IVoteService getVoteService() {
        mVoteService = VoteService.getInstance();
        return mVoteService;
    }
}
