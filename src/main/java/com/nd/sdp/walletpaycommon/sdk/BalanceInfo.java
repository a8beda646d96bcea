/*
 * Holds one currency balance of a wallet, mapped from JSON by its @JsonProperty keys and passed
 * between Android components as a Parcelable. Jackson fills the fields through the no-argument
 * constructor, and the two other constructors set smaller subsets for entries built in code.
 * writeToParcel and the Parcel constructor must keep the same field order and types, and CREATOR
 * hands each Parcel to that constructor. The withdraw, charge and display flags and the background
 * picture URL have getters but no setters, so outside JSON and Parcel they keep their constructor
 * values.
 */
package com.nd.sdp.walletpaycommon.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BalanceInfo implements Parcelable {

    @JsonProperty("recharge_info")
    private String recharge_info;
    @JsonProperty("cash")
    private String cash;
    @JsonProperty("cash_prefix")
    private String cash_prefix;
    /**
     * Parsed as a double here, while Currencies.Currency keeps its exchange_rate as a String.
     */
    @JsonProperty("exchange_rate")
    private double exchange_rate;
    @JsonProperty("unit")
    private String unit;
    @JsonProperty("name")
    private String name;
    @JsonProperty("code")
    private String code;
    @JsonProperty("type")
    private String type;
    @JsonProperty("balance")
    private String balance;
    @JsonProperty("balance_expire")
    private String balance_expire;
    @JsonProperty("expire_date")
    private long expire_date;
    @JsonProperty("balance_freeze")
    private String balance_freeze;
    @JsonProperty("prefix")
    private String prefix;
    @JsonProperty("is_activity")
    private boolean is_activity;
    @JsonProperty("expire_help_url")
    private String expire_help_url;
    /**
     * The JSON keys differ from these Java names (double_able maps to mbIsDouble, pic to mstrUrl),
     * so the annotation, not the field name, decides the mapping.
     */
    @JsonProperty("double_able")
    private boolean mbIsDouble;
    @JsonProperty("withdraw_able")
    private boolean mbWithdrawAble;
    @JsonProperty("charge_able")
    private boolean mbChargeAble;
    @JsonProperty("display_able")
    private boolean mbIsDisplay;
    /**
     * Defaults to the empty string, so an entry without a pic key returns non-null from
     * getMstrUrl. The seven-argument constructor can still set it to null.
     */
    @JsonProperty("pic")
    private String mstrUrl = "";
    @JsonProperty("bg_pic")
    private String mstrBgnUrl = "";

    public BalanceInfo() {
    }

    /**
     * Fields not passed stay at Java defaults: null strings, false flags, 0.0 rate and 0 date.
     * Both picture URLs keep their empty-string initializers.
     */
    public BalanceInfo(String name, String code, String type, String balance,
            String prefix, String unit) {
        this.name = name;
        this.code = code;
        this.type = type;
        this.balance = balance;
        this.prefix = prefix;
        this.unit = unit;
    }

    /**
     * mbIsDouble is the only flag set by any constructor. The display flag stays false, so
     * CurrenciesBalanceInfo.getDisplayItems drops an entry built this way.
     */
    public BalanceInfo(String code, String balance, String balance_freeze,
            String prefix, String unit, String logoUrl, boolean isDouble) {
        this.code = code;
        this.balance = balance;
        this.balance_freeze = balance_freeze;
        this.prefix = prefix;
        this.unit = unit;
        this.mstrUrl = logoUrl;
        this.mbIsDouble = isDouble;
    }

    public String getBalance() {
        return balance;
    }

    public String getBalance_expire() {
        return balance_expire;
    }

    public String getBalance_freeze() {
        return balance_freeze;
    }

    public String getBgnUrl() {
        return mstrBgnUrl;
    }

    public String getCash() {
        return cash;
    }

    public String getCashPrefix() {
        return cash_prefix;
    }

    public String getCode() {
        return code;
    }

    public double getExchangeRate() {
        return exchange_rate;
    }

    public long getExpire_date() {
        return expire_date;
    }

    public String getExpire_help_url() {
        return expire_help_url;
    }

    public boolean getIsChargeAble() {
        return mbChargeAble;
    }

    public boolean getIsDisplay() {
        return mbIsDisplay;
    }

    public boolean getIsDouble() {
        return mbIsDouble;
    }

    public boolean getIsWithdrawAble() {
        return mbWithdrawAble;
    }

    public String getMstrUrl() {
        return mstrUrl;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getRechargeInfo() {
        return recharge_info;
    }

    public String getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isActivity() {
        return is_activity;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBalance_expire(String balance_expire) {
        this.balance_expire = balance_expire;
    }

    public void setBalance_freeze(String balance_freeze) {
        this.balance_freeze = balance_freeze;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public void setCashPrefix(String cash_prefix) {
        this.cash_prefix = cash_prefix;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExchangeRate(double exchange_rate) {
        this.exchange_rate = exchange_rate;
    }

    public void setExpire_date(long expire_date) {
        this.expire_date = expire_date;
    }

    public void setExpire_help_url(String expire_help_url) {
        this.expire_help_url = expire_help_url;
    }

    public void setIs_activity(boolean is_activity) {
        this.is_activity = is_activity;
    }

    public void setMstrUrl(String mstrUrl) {
        this.mstrUrl = mstrUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setRechargeInfo(String recharge_info) {
        this.recharge_info = recharge_info;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(type);
        dest.writeString(balance);
        dest.writeString(balance_freeze);
        dest.writeString(prefix);
        dest.writeByte((byte) (is_activity ? 1 : 0));
        dest.writeString(cash);
        dest.writeString(cash_prefix);
        dest.writeString(recharge_info);
        dest.writeDouble(exchange_rate);
        dest.writeString(unit);
        dest.writeByte((byte) (mbWithdrawAble ? 1 : 0));
        dest.writeByte((byte) (mbChargeAble ? 1 : 0));
        dest.writeByte((byte) (mbIsDouble ? 1 : 0));
        dest.writeByte((byte) (mbIsDisplay ? 1 : 0));
        dest.writeString(mstrUrl);
        dest.writeString(mstrBgnUrl);
        dest.writeString(balance_expire);
        dest.writeLong(expire_date);
        dest.writeString(expire_help_url);
    }

    /**
     * Reads back in the write order, and any nonzero byte counts as true. Swapping two string
     * reads silently swaps their values, while misaligning a string with the double or long
     * corrupts every later read.
     */
    public BalanceInfo(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
        this.type = in.readString();
        this.balance = in.readString();
        this.balance_freeze = in.readString();
        this.prefix = in.readString();
        this.is_activity = (in.readByte() != 0);
        this.cash = in.readString();
        this.cash_prefix = in.readString();
        this.recharge_info = in.readString();
        this.exchange_rate = in.readDouble();
        this.unit = in.readString();
        this.mbWithdrawAble = (in.readByte() != 0);
        this.mbChargeAble = (in.readByte() != 0);
        this.mbIsDouble = (in.readByte() != 0);
        this.mbIsDisplay = (in.readByte() != 0);
        this.mstrUrl = in.readString();
        this.mstrBgnUrl = in.readString();
        this.balance_expire = in.readString();
        this.expire_date = in.readLong();
        this.expire_help_url = in.readString();
    }

    /**
     * newArray returns an array of the requested size with every slot null.
     */
    public static final Creator<BalanceInfo> CREATOR = new Creator<BalanceInfo>() {
        @Override
        public BalanceInfo createFromParcel(Parcel source) {
            return new BalanceInfo(source);
        }

        @Override
        public BalanceInfo[] newArray(int size) {
            return new BalanceInfo[size];
        }
    };

}
