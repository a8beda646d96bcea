/*
 * Process-wide holder that lazily creates one reason service and one after-sale service on first
 * request. Each getter uses double-checked locking. A volatile read skips the lock once the
 * service is set, and a per-service monitor guards creation so concurrent first calls build only
 * one instance.
 */
package com.nd.android.aftersalesdk;

import com.nd.android.aftersalesdk.service.IAfterSaleReasonService;
import com.nd.android.aftersalesdk.service.IAfterSaleService;
import com.nd.android.aftersalesdk.service.impl.AfterSaleReasonService;
import com.nd.android.aftersalesdk.service.impl.AfterSaleService;

import java.util.concurrent.atomic.AtomicBoolean;

public enum AfterSaleServiceFactory {

    INSTANCE;

    private volatile IAfterSaleReasonService mConfigService;

    private volatile IAfterSaleService mAfterSaleService;

    /**
     * These are used only as lock monitors; their boolean values are never read or set.
     */
    private final AtomicBoolean mConfigFlag = new AtomicBoolean();
    private final AtomicBoolean mAfterSaleFlag = new AtomicBoolean();

    /**
     * 获取售后原因获取类
     */
    public IAfterSaleReasonService getAfterSaleReasonService() {
        if (mConfigService == null) {
            synchronized (mConfigFlag) {
                // Checked again under the lock because another thread may have created the service
                // while this one waited.
                if (mConfigService == null) {
                    mConfigService = new AfterSaleReasonService();
                }
            }
        }

        return mConfigService;
    }

    /**
     * 获取售后获取类
     */
    public IAfterSaleService getAfterSaleService() {
        if (mAfterSaleService == null) {
            synchronized (mAfterSaleFlag) {
                if (mAfterSaleService == null) {
                    mAfterSaleService = new AfterSaleService();
                }
            }
        }

        return mAfterSaleService;
    }



}
