/*
 * Holds the gateway settings read through IConfig: whether it is enabled, the gateway host, the
 * period in milliseconds, the maximum size of each merged request, whether request timing
 * statistics are on, and the hosts to leave out. The constructor is private, so instances come
 * only from Builder.build, which copies the builder's values at that moment. Builder defaults are
 * disabled, a fixed host, 150 ms, 8 requests, statistics off and an empty host list.
 */
package com.nd.sdp.android.mixgateway;

import java.util.ArrayList;
import java.util.List;

/**
 * MixGateway著配置类 实现类
 */
public class Config implements IConfig {
    /**
     * These fields have no setters and are package-private, so only code in this package, such as
     * build, assigns them.
     */
    boolean mEnabled;
    boolean mStatistics;
    String mHost;
    int mPeriod;
    int mMaxSize;
    List<String> mFilterHosts;

    private Config() {
    }

    /**
     * 是否启动GateWay
     */
    @Override
    public boolean isEnabled() {
        return mEnabled;
    }

    @Override
    public String getHost() {
        return mHost;
    }

    @Override
    public int getPeriod() {
        return mPeriod;
    }

    @Override
    public int getMaxSize() {
        return mMaxSize;
    }

    @Override
    public boolean isStatistics() {
        return mStatistics;
    }

    @Override
    public List<String> getFilterHosts() {
        return mFilterHosts;
    }

    /**
     * This implementation does nothing after init.
     */
    @Override
    public void afterInit() {
    }

    /**
     * 构建Config的Builder类
     */
    public static class Builder {
        boolean mEnabled = false;
        /**
         * With no initializer this starts as false.
         */
        boolean mStatistics;
        String mHost = "https://combine-agent-api.service.example";
        int mPeriod = 150; //ms
        int mMaxSize = 8;
        /**
         * Each Builder gets its own empty list.
         */
        List<String> mFilterHosts = new ArrayList<>();

        public Builder() {
        }

        /**
         * 是否启动GateWay
         *
         * @param enabled 是否启动GateWay
         */
        public Builder setEnabled(boolean enabled) {
            mEnabled = enabled;
            return this;
        }

        /**
         * 设置host服务
         *
         * @param host 网关请求路径
         */
        public Builder setHost(String host) {
            mHost = host;
            return this;
        }

        /**
         * 设置周期请求时间，默认 150 ms
         *
         * @param period 周期请求时间
         */
        public Builder setPeriod(int period) {
            mPeriod = period;
            return this;
        }

        /**
         * 设置每次合并请求的大小，默认 8 个
         *
         * @param size 每次合并请求的大小
         */
        public Builder setMaxSize(int size) {
            mMaxSize = size;
            return this;
        }

        /**
         * 是否开启统计接口请求耗时，默认 false
         *
         * @param statistics 是否开启统计接口请求耗时
         */
        public Builder setStatistics(boolean statistics) {
            mStatistics = statistics;
            return this;
        }

        /**
         * 设置不需要Mix的Host
         *
         * @param hosts Host 列表
         */
        public Builder setFilterHosts(List<String> hosts) {
            // The list reference is stored as given without a copy or null check, so later changes
            // by the caller show through, and null makes getFilterHosts return null.
            mFilterHosts = hosts;
            return this;
        }

        /**
         * 配置完成，得到Config
         */
        public Config build() {
            // Each call makes a new Config, but Configs built from one builder share the same
            // filter-host list object.
            Config config = new Config();
            config.mEnabled = this.mEnabled;
            config.mHost = mHost;
            config.mPeriod = mPeriod;
            config.mMaxSize = mMaxSize;
            config.mStatistics = mStatistics;
            config.mFilterHosts = mFilterHosts;
            return config;
        }
    }
}
