/*
 * Carries one district record (code, name, anchor, parent code, type) with plain accessors, and
 * can convert itself into the shared code-item type used elsewhere.
 */
package com.nd.android.slp.doubleteacher.network.bean;

import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;

public class DistrictBean {

    private String district_code;
    private String district_name;
    private String anchor;
    private String parent_code;
    private String district_type;

    /**
     * Builds a new CommonCodeItemBean on every call, passing the name first and the code second;
     * later edits to this bean do not reach items already returned.
     */
    public CommonCodeItemBean getCommonCodeItemBean() {
        return new CommonCodeItemBean(district_name, district_code);
    }

    public String getDistrict_code() {
        return district_code;
    }

    public void setDistrict_code(String district_code) {
        this.district_code = district_code;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public String getParent_code() {
        return parent_code;
    }

    public void setParent_code(String parent_code) {
        this.parent_code = parent_code;
    }

    public String getDistrict_type() {
        return district_type;
    }

    public void setDistrict_type(String district_type) {
        this.district_type = district_type;
    }
}
