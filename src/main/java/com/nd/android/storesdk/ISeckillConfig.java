package com.nd.android.storesdk;

/**
 * Where the flash-sale (seckill) service is: the host component hands it in.
 */
public interface ISeckillConfig {
    String getSeckillUrl();
}
