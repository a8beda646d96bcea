/*
 * Describes a query for learning records by resource id, asset type and asset id, together with a
 * total count and a resource type. The resource type is set as an enum but is read back only as
 * its string form through getResType.
 */
package com.nd.sdp.slp.datastore.bean;

/**
 * 获取学习记录实体
 *
 */
public class ObtainLearningLogModel {
    private String resId;
    private String assetType;
    private String assetId;
    private int total;
    private RES_TYPE resource_type;
    private String resType;

    /**
     * Total stays 0 until setTotal is called, and the resource type string stays null until
     * setResType is called.
     */
    public ObtainLearningLogModel(String resId, String assetType, String assetId) {



        this.resId = resId;
        this.assetType = assetType;
        this.assetId = assetId;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public int getTotal() {
        return total;
    }
    public String getResType() {
        return resType;
    }

    /**
     * Maps the enum to its string form. A null argument nulls the enum field but leaves the
     * previous string unchanged, because neither branch matches.
     */
    public void setResType(RES_TYPE resource_type) {
        this.resource_type = resource_type;
        if (RES_TYPE.RESOURCE_PACKAGE == this.resource_type) {
            resType = "resource_package";
        } else if (RES_TYPE.MICRO_COURSE == this.resource_type) {
            resType = "micro_course";
        }
    }

    // 资源包 或者 微课程
    public enum RES_TYPE {
        RESOURCE_PACKAGE, // 资源包
        MICRO_COURSE //微课程
    }
}
