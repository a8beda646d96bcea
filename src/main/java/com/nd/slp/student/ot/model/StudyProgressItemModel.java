/*
 * A mutable pair of a study progress item and a micro course; both are set in the constructor and
 * can be replaced through setters.
 */
package com.nd.slp.student.ot.model;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.slp.res.network.bean.MicroCourseBean;
import com.nd.slp.student.ot.network.bean.StudyProgressBean;

public class StudyProgressItemModel {


    public StudyProgressItemModel(StudyProgressBean.ItemsBean studyItem, MicroCourseBean microCourseBean) {
        this.studyItem = studyItem;
        this.microCourseBean = microCourseBean;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private StudyProgressBean.ItemsBean studyItem;
    /**
     * This MicroCourseBean is the type from com.nd.slp.res.network.bean, not the ot network type
     * used by RecommendMicroCourseItemModel, so the two cannot be swapped.
     */
    private MicroCourseBean microCourseBean;

    public StudyProgressBean.ItemsBean getStudyItem() {
        return studyItem;
    }

    public void setStudyItem(StudyProgressBean.ItemsBean  studyItem) {
        this.studyItem = studyItem;
    }

    public MicroCourseBean getMicroCourseBean() {
        return microCourseBean;
    }

    public void setMicroCourseBean(MicroCourseBean microCourseBean) {
        this.microCourseBean = microCourseBean;
    }
}
