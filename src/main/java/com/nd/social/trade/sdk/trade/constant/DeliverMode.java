package com.nd.social.trade.sdk.trade.constant;

/**
 * 交付模式常数
 */
public class DeliverMode {

    /**
     * 交付模式:需交付
     */
    public static final int MODE_NEED_DELIVER = 1;

    /**
     * 交付模式:不需交付
     */
    public static final int MODE_NO_DELIVER   = 0;
}
