/*
 * Creates one PBLUserService on first request and hands that same instance to every later caller.
 */
package com.nd.android.pblsdk;

import com.nd.android.pblsdk.service.IPBLUserService;
import com.nd.android.pblsdk.service.impl.PBLUserService;

/**
 * pbl服务
 */
public enum PBLServiceFactory {
    INSTANCE;

    private IPBLUserService mIPblUserService;

    /**
     * 获取pbl用户服务
     *
     * @return pbl用户服务
     */
    public IPBLUserService getPBLUserService() {
        if (mIPblUserService == null) {
            mIPblUserService = new PBLUserService();
        }
        return mIPblUserService;
    }
}
