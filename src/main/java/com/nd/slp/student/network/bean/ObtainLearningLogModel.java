/*
 * Carries what getLearningLogOrCreate and createLearningLog send. Resource id, asset type and
 * asset id come from the constructor, and the total and resource type string are set afterwards.
 */
package com.nd.slp.student.network.bean;

public class ObtainLearningLogModel {
    private String resId;

    private String assetType;

    private String assetId;

    private RES_TYPE resource_type;

    private String resType;

    /**
     * Stays 0 until setTotal is called and is posted as it is when a log is created.
     */
    private int total;

    public ObtainLearningLogModel(String resId, String assetType, String assetId){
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
     * Maps the enum to the string that getResType returns. A null argument stores null in the enum
     * field but leaves the previous string, which is still null if it was never set.
     */
    public void setResType(RES_TYPE resEType) {
        resource_type = resEType;
        if(RES_TYPE.RESOURCE_PACKAGE == resource_type){
            this.resType = "resource_package";
        }else if(RES_TYPE.MICRO_COURSE == resource_type){
            this.resType = "micro_course";
        }
    }

    public enum  RES_TYPE{
        RESOURCE_PACKAGE,MICRO_COURSE,
    }
}
