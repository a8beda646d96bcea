/*
 * Deprecated item model holding a MicroCourseBean and three ResourceTagModel slots. Tag models are
 * fed in through isMatchedResourceTagModel, which picks the slot by type name.
 */
package com.nd.android.slp.doubleteacher.model;

import com.nd.android.slp.doubleteacher.network.bean.MicroCourseBean;

/**
 * 推荐微课系数列表条目
 */
@Deprecated
public class RecommendMicroCourseItemModel {

    private MicroCourseBean microCourseBean;
    private ResourceTagModel knowledge;
    private ResourceTagModel abilityModel;
    private ResourceTagModel coreModel;

    public MicroCourseBean getMicroCourseBean() {
        return microCourseBean;
    }

    public void setMicroCourseBean(MicroCourseBean microCourseBean) {
        this.microCourseBean = microCourseBean;
    }

    public ResourceTagModel getKnowledge() {
        return knowledge;
    }

    public void setKnowledge(ResourceTagModel knowledge) {
        this.knowledge = knowledge;
    }

    public ResourceTagModel getAbilityModel() {
        return abilityModel;
    }

    public void setAbilityModel(ResourceTagModel abilityModel) {
        this.abilityModel = abilityModel;
    }

    public ResourceTagModel getCoreModel() {
        return coreModel;
    }

    public void setCoreModel(ResourceTagModel coreModel) {
        this.coreModel = coreModel;
    }

    /**
     * 如果类型一致，会尝试设置数据给TagModel，设置成功返回true，否则返回false
     *
     * @param model    不为null
     * @param typeName 不为null
     */
    public boolean isMatchedResourceTagModel(ResourceTagModel model, String typeName) {
        boolean rtn = true;
        // Matching is exact and case-sensitive. Only knowledge, ability and core are stored, and
        // each replaces any earlier model in that slot. Any other name, such as Knowledge, leaves
        // every slot untouched and returns false. A null typeName throws NullPointerException from
        // the String switch, and a null model clears the chosen slot.
        switch (typeName) {
            case "knowledge":
                setKnowledge(model);
                break;
            case "ability":
                setAbilityModel(model);
                break;
            case "core":
                setCoreModel(model);
                break;
            default:
                rtn = false;
                break;
        }

        return rtn;
    }
}
