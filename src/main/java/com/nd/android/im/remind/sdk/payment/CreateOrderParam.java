/*
 * Builds the request body for creating a payment order, which Jackson serializes under the
 * snake_case names in its annotations. The constructor adds the current user id and device IP to
 * the caller's fields, validates them, and stores an MD5 hash of their concatenation as the sign.
 */
package com.nd.android.im.remind.sdk.payment;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.utils.NetworkUtils;
import com.nd.sdp.im.common.utils.encrypt.MD5ArithmeticUtils;
import com.nd.smartcan.appfactory.AppFactory;

import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class CreateOrderParam {

    @JsonProperty("token")
    private final String mToken;

    @JsonProperty("currency")
    private    String mCurrency;
    @JsonProperty("channel")
    private String mChannel;
    @JsonProperty("uid")
    private String mUid;
    @JsonProperty("commodity_id")
    private      int    mCommodityId;
    @JsonProperty("commodity_count")
    private   int    mCommodityCount;
    @JsonProperty("client_ip")
    private String mIp;
    @JsonProperty("extra")
    private  String mExtra;

    /**
     * Set to 2 by the constructor for every order.
     */
    @JsonProperty("pay_source")
    private final int mPaySource;

    @JsonProperty("sign")
    private String mSign;

    public CreateOrderParam(String currency, String channel, int commodityId, int commodityCount)  {
        mPaySource = 2;
        // A fresh random UUID per instance; it is not part of the signed string.
        mToken = UUID.randomUUID().toString();
        mUid = AppFactory.instance().getUid() + "";
        mCurrency = currency;
        mChannel = channel;
        mCommodityId = commodityId;
        mCommodityCount = commodityCount;

        mIp = NetworkUtils.getIPAddress(BusinessConfig.getInstance().getContext());

        // The signed string joins uid, currency, channel, commodity id, count and IP with no
        // separators, e.g. uid "7", "CNY", channel "c", id 5, count 2, IP "h" give "7CNYc52h"; a
        // null currency or channel appends "null".
        StringBuilder sb = new StringBuilder();
        sb.append(mUid);
        sb.append(mCurrency);
        sb.append(mChannel);
        sb.append(mCommodityId);
        sb.append(mCommodityCount);
        sb.append(mIp);

        // Validation runs after the string is built but before hashing, so a non-positive id or
        // count, or an empty IP, throws IllegalArgumentException and no sign is computed.
        if (mCommodityId <= 0) {
            throw new IllegalArgumentException("commodity id can't be " + mCommodityId);
        } else if (mCommodityCount <= 0) {
            throw new IllegalArgumentException("commodity count can't be " + mCommodityCount);
        } else if (TextUtils.isEmpty(mIp)) {
            throw new IllegalArgumentException("can't get ip address");
        }
        try {
            mSign = MD5ArithmeticUtils.getMd5(sb.toString());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
}
