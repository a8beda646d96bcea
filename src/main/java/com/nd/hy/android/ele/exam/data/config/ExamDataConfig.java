package com.nd.hy.android.ele.exam.data.config;

import com.nd.hy.android.ele.exam.data.common.PlatformType;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Where the exam services are and the headers that every request carries; set once by the exam component. When the
 * setting {@link AppFactory#SERVER_SETTING} holds a base URL, the services' URL points at that server, with its host
 * as the first path segment.
 */
public class ExamDataConfig {

    private static ExamDataConfig sConfig;

    private String mBaseUrl;
    private Map<String, String> mRequestHeaders = new HashMap<>();
    private PlatformType mPlatformType;

    public static void init(ExamDataConfig config) {
        sConfig = config;
    }

    public static ExamDataConfig get() {
        return sConfig;
    }

    public String getBaseUrl() {
        String server = System.getProperty(AppFactory.SERVER_SETTING);
        return server == null ? mBaseUrl : mBaseUrl.replaceFirst("^https?://", server + "/");
    }

    public Map<String, String> getRequestHeaders() {
        return mRequestHeaders;
    }

    public static class Builder {
        private final ExamDataConfig mConfig = new ExamDataConfig();

        public Builder setBaseUrl(String baseUrl) {
            mConfig.mBaseUrl = baseUrl;
            return this;
        }

        public Builder setRequestHeaders(HashMap<String, String> requestHeaders) {
            mConfig.mRequestHeaders = requestHeaders;
            return this;
        }

        public Builder setPlatformType(PlatformType platformType) {
            mConfig.mPlatformType = platformType;
            return this;
        }

        public ExamDataConfig build() {
            return mConfig;
        }
    }
}
