/*
 * Jackson binding for a payment-channel response: the JSON "data" array fills an array of Channel
 * entries. Each entry holds a channel identifier, a display name, and two picture strings for its
 * enabled and disabled states.
 */
package com.nd.sdp.android.paychannelview.base;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PayChannelBean {


    /**
     * Maps the JSON key "data" onto this field; the field stays null when the key is absent.
     */
    @JsonProperty("data")
    private Channel[] channels;

    public Channel[] getChannels() {
        return channels;
    }

    public void setChannels(Channel[] channels) {
        this.channels = channels;
    }

    /**
     * Declared static so Jackson can create entries without an outer PayChannelBean instance.
     */
    public static class Channel {

        /**
         * Each annotation repeats the underscore JSON key, so the field names match the payload
         * exactly.
         */
        @JsonProperty("payment_channel")
        private String payment_channel;
        @JsonProperty("channel_name")
        private String channel_name;
        @JsonProperty("channel_pic_enable")
        private String channel_pic_enable;
        /**
         * Kept as the raw string from the JSON, with no conversion or check.
         */
        @JsonProperty("channel_pic_disable")
        private String channel_pic_disable;

        public String getPayment_channel() {
            return payment_channel;
        }

        public void setPayment_channel(String payment_channel) {
            this.payment_channel = payment_channel;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }


        public String getChannel_pic_enable() {
            return channel_pic_enable;
        }

        public void setChannel_pic_enable(String channel_pic_enable) {
            this.channel_pic_enable = channel_pic_enable;
        }

        public String getChannel_pic_disable() {
            return channel_pic_disable;
        }

        public void setChannel_pic_disable(String channel_pic_disable) {
            this.channel_pic_disable = channel_pic_disable;
        }
    }
}
