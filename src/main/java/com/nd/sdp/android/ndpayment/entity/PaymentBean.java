/*
 * A plain mutable bean for one payment channel. The accessors keep the underscore
 * (getChannel_name), so bean-style mappers see the property as channel_name.
 */
package com.nd.sdp.android.ndpayment.entity;

/**
 * 注册的支付通道：通道名，调用方式（EVENT、SDK、CMP）与其地址
 */
public class PaymentBean {
    private String channel_name;
    private String type;
    private String uri;
    /**
     * A free-form string; nothing here parses it.
     */
    private String extra;

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
