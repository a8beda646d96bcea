/*
 * Jackson target for a JSON object whose currencies key holds an array of currency entries. Each
 * entry maps into the nested static Currency class through its @JsonProperty names. Both classes
 * are plain holders with no checks or conversion: the outer class only exposes the array, and
 * Currency exposes each field through a getter and setter.
 */
package com.nd.sdp.walletpaycommon.sdk;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Currencies {

    public Currencies(){
        
    }
    
    public Currency[] getCurrencies() {
        return currencies;
    }

    public void setCurrencies(Currency[] currencies) {
        this.currencies = currencies;
    }

    /**
     * Stays null when the JSON has no currencies key or sets it to null, so callers of
     * getCurrencies must handle null.
     */
    @JsonProperty("currencies")
    private Currency[] currencies;


        /**
         * Static nested class, so Jackson can create it with the implicit no-argument constructor
         * without needing an outer instance.
         */
        public static class Currency {
            @JsonProperty("name")
            private String name;

            @JsonProperty("code")
            private String code;

            @JsonProperty("type")
            private String type;

            @JsonProperty("cash")
            private String cash;

            /**
             * The JSON key is prefix, but the field and its accessors are named prefixs.
             */
            @JsonProperty("prefix")
            private String prefixs;

            @JsonProperty("unit")
            private String unit;

            /**
             * Kept as text, unlike BalanceInfo's double exchange_rate, so callers must parse it
             * before doing arithmetic.
             */
            @JsonProperty("exchange_rate")
            private String exchangeRate;
            
            /**
             * The JSON key is the bare word double; on the Java side it is doubleAble, with
             * isDoubleAble and setDoubleAble as its accessors.
             */
            @JsonProperty("double")
            private boolean doubleAble;

            public String getCash() {
                return cash;
            }

            public String getCode() {
                return code;
            }

            public String getExchangeRate() {
                return exchangeRate;
            }

            public String getName() {
                return name;
            }

            public String getPrefixs() {
                return prefixs;
            }

            public String getType() {
                return type;
            }

            public String getUnit() {
                return unit;
            }

            public boolean isDoubleAble() {
                return doubleAble;
            }

            public void setCash(String cash) {
                this.cash = cash;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setDoubleAble(boolean doubleAble) {
                this.doubleAble = doubleAble;
            }

            public void setExchangeRate(String exchangeRate) {
                this.exchangeRate = exchangeRate;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPrefixs(String prefixs) {
                this.prefixs = prefixs;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }
}
