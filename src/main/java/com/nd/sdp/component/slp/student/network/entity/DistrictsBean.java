package com.nd.sdp.component.slp.student.network.entity;

/**
 * A district: its code and name.
 */
public class DistrictsBean {

    private String district_code;

    private String district_name;

    public String getDistrict_code() {
        return district_code;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    /**
     * What a spinner shows for it.
     */
    @Override
    public String toString() {
        return district_name;
    }
}
