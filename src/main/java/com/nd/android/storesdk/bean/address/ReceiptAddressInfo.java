/*
 * A delivery address mapped to JSON by Jackson: consignee, mobile, street address, a string id, a
 * default flag, and four region levels (country, province, city, county). Each level is kept as a
 * numeric code plus a name. A level's code and name are separate fields with separate setters, so
 * changing one leaves the other as it was, and callers must set both.
 */
package com.nd.android.storesdk.bean.address;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class ReceiptAddressInfo implements Serializable {
    /**
     * Fixed version id for Java serialization.
     */
    private static final long serialVersionUID = 1L;

    @JsonProperty("address")
    private String address;

    /**
     * Each region code defaults to 0 when it is not set.
     */
    @JsonProperty("city_code")
    private int cityCode;

    @JsonProperty("city_name")
    private String cityName;

    @JsonProperty("consignee")
    private String consignee;

    @JsonProperty("country_code")
    private int countryCode;

    @JsonProperty("country_name")
    private String countryName;

    @JsonProperty("county_code")
    private int countyCode;

    @JsonProperty("county_name")
    private String countyName;

    /**
     * The id is a string, unlike the int region codes. It has no setter here and is filled through
     * the annotated field.
     */
    @JsonProperty("id")
    private String id;

    /**
     * is_default is an int, and this class gives its values no meaning of its own.
     */
    @JsonProperty("is_default")
    private int isDefault;

    @JsonProperty("mobile")
    private String mobile;

    @JsonProperty("province_code")
    private int provinceCode;

    @JsonProperty("province_name")
    private String provinceName;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public int getCountyCode() {
        return countyCode;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getId() {
        return id;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountyCode(int countyCode) {
        this.countyCode = countyCode;
    }

    public void setProvinceCode(int provinceCode) {
        this.provinceCode = provinceCode;
    }
}
