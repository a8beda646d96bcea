/*
 * Maps an order-detail JSON response. The top level carries the creating user's uid and the order
 * id. The nested general object holds the amount, channel, currency, display texts and status.
 * Jackson fills the annotated private fields directly, and only order_id and the nested channel
 * have setters, so those are the only values callers can rewrite after parsing.
 */
package com.nd.sdp.android.ndpayment.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 订单详情
 */
public class PaymentOrderDetail {

    /**
     * Read from the JSON key uid and exposed through getCreateOrderUid.
     */
    @JsonProperty("uid")
    private String mstrCreateOrderUid = "";

    @JsonProperty("order_id")
    private String order_id = "";

    /**
     * Has no default, so it stays null when the response has no general object; check it before
     * calling its getters.
     */
    @JsonProperty("general")
    private BillNoDetailOrderItemGeneral general;

    public String getCreateOrderUid() {
        return mstrCreateOrderUid;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public BillNoDetailOrderItemGeneral getGeneral() {
        return general;
    }

    /**
     * Every string field defaults to empty, so a key absent from the JSON reads back as an empty
     * string rather than null.
     */
    public static class BillNoDetailOrderItemGeneral {
        @JsonProperty("amount")
        private String amount = "";

        @JsonProperty("channel")
        private String channel = "";

        @JsonProperty("currency")
        private String currency = "";

        @JsonProperty("subject")
        private String subject = "";

        @JsonProperty("status_str")
        private String status_str = "";

        @JsonProperty("pic")
        private String pic = "";

        @JsonProperty("body")
        private String body = "";

        @JsonProperty("title")
        private String title = "";

        @JsonProperty("status")
        private String status = "";

        /**
         * Parsed from is_income, but this class gives it no getter.
         */
        @JsonProperty("is_income")
        private boolean is_income;

        public String getSubject() {
            return subject;
        }

        public String getAmount() {
            return amount;
        }

        public String getChannel() {
            return channel;
        }

        public String getCurrency() {
            return currency;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getStatus_str() {
            return status_str;
        }


        public String getPic() {
            return pic;
        }

        public String getBody() {
            return body;
        }

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }
    }
}
