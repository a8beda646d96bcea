package com.nd.android.aftersalesdk;

/**
 * Where the after-sale service is: the host component hands it in.
 */
public interface IAfterSaleConfig {
    String getUrl();
}
