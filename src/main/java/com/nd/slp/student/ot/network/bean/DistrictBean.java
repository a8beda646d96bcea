/*
 * Holds one district record as it comes back from getDistrictNew, getSpecialDistrict and
 * getDistrict: a code, a name, an anchor, a parent code and a type, all kept as strings with
 * paired accessors. Each record can also wrap its own name and code in a CommonCodeItemBean.
 */
package com.nd.slp.student.ot.network.bean;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;

/**
 * 教研人员地区
 * district_type
 * Number ：区域类型 1：省级行政区 2：地市级行政区 3：区县级行政区 4：学校
 */
public class DistrictBean {
    //区域code
    private String district_code;
    //区域名称
    private String district_name;
    //锚点
    private String anchor;
    //父区域code
    private String parent_code;
    //类型
    private String district_type;

    /**
     * Boolean.FALSE unboxes to false, so the println never runs, and a new instance starts with
     * every field null.
     */
    public DistrictBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * A new CommonCodeItemBean is built on each call, with the name as the first argument and the
     * code as the second, passed as they are, nulls included.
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
