/*
 * Supplies MixGateway's settings from the app factory's configuration for a fixed component id,
 * falling back to a builder-default Config for any missing property. The component config bean,
 * the service bean and the default Config are each created on first use and cached, so later
 * getters only read cached objects. The host comes from the service bean and every other setting
 * from the config bean. afterInit runs the start sequence: add an ignored host, start the gateway,
 * then register statistics if enabled.
 */
package com.nd.sdp.android.mixgateway.biz;

import android.util.Log;

import com.nd.sdp.android.mixgateway.Config;
import com.nd.sdp.android.mixgateway.IConfig;
import com.nd.sdp.android.mixgateway.MixGateway;
import com.nd.sdp.android.mixgateway.biz.statistics.MixStatistics;
import com.nd.sdp.android.mixgateway.statistics.StatisticsEventCenter;
import com.nd.sdp.android.mixgateway.utils.DebugUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import java.util.ArrayList;
import java.util.List;

public class LazyConfig implements IConfig {
    private static final String P_HOST = "host";
    private static final String P_ENABLED = "enabled";
    private static final String P_PERIOD = "period";
    private static final String P_MAX_SIZE = "maxSize";
    private static final String P_STATISTICS = "statistics";

    private static final String P_FILTER_HOST = "filter_host";
    private static final String P_FILTER_HOST_KEY = "host";

    private static final String COMP_ID = "com.nd.sdp.component.mix-gateway-biz";
    private Config mDefaultConfig;
    /**
     * Once fetched, the cached beans are never cleared, so each getter reads the same bean for the
     * life of this object.
     */
    private IConfigBean mCacheConfigBean;
    private IConfigBean mCacheServiceBean;

    Config getDefaultConfig() {
        if (mDefaultConfig == null) {
            mDefaultConfig = new Config.Builder().build();
        }

        return mDefaultConfig;
    }

    public IConfigBean getCacheConfigBean() {
        if (mCacheConfigBean == null) {
            mCacheConfigBean = AppFactory.instance().getConfigManager().getComponentConfigBean(COMP_ID);
        }

        return mCacheConfigBean;
    }

    public IConfigBean getCacheServiceBean() {
        if (mCacheServiceBean == null) {
            mCacheServiceBean = AppFactory.instance().getConfigManager().getServiceBean(COMP_ID);
        }

        return mCacheServiceBean;
    }

    @Override
    public String getHost() {
        return getCacheServiceBean().getProperty(LazyConfig.P_HOST, getDefaultConfig().getHost());
    }

    @Override
    public boolean isEnabled() {
        return getCacheConfigBean().getPropertyBool(LazyConfig.P_ENABLED, getDefaultConfig().isEnabled());
    }

    @Override
    public int getPeriod() {
        return getCacheConfigBean().getPropertyInt(LazyConfig.P_PERIOD, getDefaultConfig().getPeriod());
    }

    @Override
    public int getMaxSize() {
        return getCacheConfigBean().getPropertyInt(LazyConfig.P_MAX_SIZE, getDefaultConfig().getMaxSize());
    }

    @Override
    public boolean isStatistics() {
        return getCacheConfigBean().getPropertyBool(LazyConfig.P_STATISTICS, getDefaultConfig().isStatistics());
    }

    @Override
    public List<String> getFilterHosts() {
        // Reads the filter_host group as an indexed list: for a count of 3, items 0 to 2 are read
        // by their host key. Empty entries and the literal text "null" are dropped, so the list
        // can be shorter than count. A count of 0 or less returns null rather than an empty list.
        int count = getCacheConfigBean().getGroupItemCount(P_FILTER_HOST);
        if (count > 0) {
            if (count > 0) {
                List<String> filterHosts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    String host = getCacheConfigBean().getProperty(P_FILTER_HOST, i, P_FILTER_HOST_KEY);
                    if (host != null && host.length() > 0 && !host.equalsIgnoreCase("null")) {
                        filterHosts.add(host);
                    }
                }
                return filterHosts;
            }
        }
        return null;
    }

    @Override
    public void afterInit() {
        final String MIX_GATEWAY_TAG = "MixGateway";
        // The ignored host is added before start, so it is already in the list when the gateway
        // begins running.
        MixGateway.instance().addIgnoreHost("api.weixin.qq.com");   // 增加对微信接口的过滤
        MixGateway.instance().start();
        // Falls back to false here rather than to the default Config value that isStatistics uses;
        // the debug switch can still turn registration on.
        boolean isStatistics = getCacheConfigBean().getPropertyBool(P_STATISTICS, false);
        Log.i(MIX_GATEWAY_TAG, "statistics = " + isStatistics);
        if (isStatistics || DebugUtils.isStatistics()) {
            StatisticsEventCenter.instance().registerEvent(MixStatistics.instance());
        }
    }
}
