/*
 * Business types whose enum names become the first path segment after the base URL.
 */
package com.nd.android.aftersalesdk;

/**
 * 一些常量
 */
public class AfterSaleConstants {

    /** 业务类型 */
    public enum BIZ_TYPE {
        shop2,
        reserve,
        /** 拍卖 */
        auction
    }

}
