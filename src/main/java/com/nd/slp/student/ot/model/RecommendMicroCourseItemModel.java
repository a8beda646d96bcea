/*
 * A deprecated holder that pairs a micro course with up to three resource tags: knowledge, core
 * and ability. isMatchedResourceTagModel stores a tag in the slot named by its type string and
 * reports whether that type was recognised.
 */
package com.nd.slp.student.ot.model;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.slp.student.ot.network.bean.MicroCourseBean;

@Deprecated
public class RecommendMicroCourseItemModel {

    private MicroCourseBean microCourseBean;
    private ResourceTagModel knowledge;
    private ResourceTagModel abilityModel;
    private ResourceTagModel coreModel;

    public RecommendMicroCourseItemModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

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
     * Despite its name, this method assigns: "knowledge" sets knowledge, "core" sets coreModel and
     * "ability" sets abilityModel, each returning true. Any other string, such as "grade", changes
     * nothing and returns false. Matching is case-sensitive, and a null strTagType throws
     * NullPointerException from the string switch.
     */
    public boolean isMatchedResourceTagModel(ResourceTagModel resourceTagModel, String strTagType) {
        switch (strTagType) {
            case "knowledge":
                setKnowledge(resourceTagModel);
                break;
            case "core":
                setCoreModel(resourceTagModel);
                break;
            case "ability":
                setAbilityModel(resourceTagModel);
                break;
            default:
                return false;
        }
        return true;
    }
}
