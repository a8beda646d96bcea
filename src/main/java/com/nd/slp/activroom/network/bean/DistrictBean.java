/*
 * Holds one district record read from or written to JSON as five String properties with plain
 * getters and setters. Each field carries both a Jackson @JsonProperty and a Gson @SerializedName
 * with the same snake_case key, so either library maps it to the same JSON shape. parentCode names
 * another district by its code.
 */
package com.nd.slp.activroom.network.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Jackson skips JSON keys that match no property here instead of failing the whole read, so extra
 * server fields leave the five known ones filled. Gson skips unknown keys on its own, with or
 * without this annotation.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DistrictBean implements Serializable {

    /**
     * 地区code
     */
    @JsonProperty("district_code")
    @SerializedName("district_code")
    private String districtCode;
    /**
     * 地区名
     */
    @JsonProperty("district_name")
    @SerializedName("district_name")
    private String districtName;
    /**
     * 地区拼音缩写
     */
    @JsonProperty("anchor")
    @SerializedName("anchor")
    private String anchor;

    /**
     * 父地区code
     */
    @JsonProperty("parent_code")
    @SerializedName("parent_code")
    private String parentCode;

    /**
     * 地区类型
     */
    @JsonProperty("district_type")
    @SerializedName("district_type")
    private String districtType;

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getDistrictType() {
        return districtType;
    }

    public void setDistrictType(String districtType) {
        this.districtType = districtType;
    }
}
