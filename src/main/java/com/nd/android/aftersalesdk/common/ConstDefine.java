/*
 * Shared constants: AfterSaleConfigManager binds the base URL under URL_RESOURCE_KEY, and the DAOs
 * start their URIs with the same key in ${...} form.
 */
package com.nd.android.aftersalesdk.common;

public class ConstDefine {
    /**
     * AppClient
     */
    public static final String FORUM_CLIENT_TYPE = "Android";

    public static class UrlResourceConst {

        public static final String URL_RESOURCE_KEY = "afterSale_baseURL";
        public static final String URL_RESOURCE_CONTENT = "${afterSale_baseURL}";
    }


    public static class ParamKeyConst {
        public static final String ADDITION = "addition";
    }
}
