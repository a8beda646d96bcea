/*
 * Groups shared string constants: a client type name, resource keys paired with matching ${key}
 * placeholder strings, and one parameter key name.
 */
package com.nd.android.storesdk.common;

public class ConstDefine {
    public static final String FORUM_CLIENT_TYPE = "Android";
    public static class UrlResourceConst{
        public final static String URL_RESOURCE_KEY = "baseURL";
        /**
         * Each CONTENT value wraps its KEY in ${...}, which is the same placeholder text that
         * RequireUrl puts in front of its endpoint paths.
         */
        public final static String URL_RESOURCE_CONTENT = "${baseURL}";
        public final static String SECKILL_URL_RESOURCE_KEY = "seckillBaseURL";
        public final static String SECKILL_URL_RESOURCE_CONTENT = "${seckillBaseURL}";
        public final static String LOGISTIC_URL_RESOURCE_KEY = "logisticBaseURL";
        public final static String LOGISTIC_URL_RESOURCE_CONTENT = "${logisticBaseURL}";
    }
    public static class ParamKeyConst{
        public static final String ADDITION = "addition";
    }

}
