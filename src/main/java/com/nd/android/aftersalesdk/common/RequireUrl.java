/*
 * Path segments for after-sale endpoints; BASE_URL repeats the ${afterSale_baseURL} placeholder
 * from ConstDefine.
 */
package com.nd.android.aftersalesdk.common;

public class RequireUrl {

    public static final String BASE_URL = "${afterSale_baseURL}";
    public static final String REASON = "reasons";
    public static final String AFTER_SALES_URL = "after_sales";
    /** 配置项 */
    public static final String CONFIG_URL = "configs";

}
