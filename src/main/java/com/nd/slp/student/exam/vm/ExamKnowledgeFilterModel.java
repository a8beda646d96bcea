/*
 * Bindable view model over a FilterConditions object, exposing the knowledge, period, course and
 * origin filters and deciding from the user's role which filter sections appear. Setters write
 * through to the conditions object, and most call notifyChange so every bound property is read
 * again. setResOrigin and setAssetType do not, so views miss those changes until another setter
 * notifies. Role checks query UserInfoBiz on every call. The two delete-icon flags are the only
 * state kept here besides the conditions and the resources.
 */
package com.nd.slp.student.exam.vm;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.slp.exam.base.bean.FilterConditions;
import com.nd.slp.student.exam.R;

public class ExamKnowledgeFilterModel extends BaseObservable {

    //filter condition
    private FilterConditions conditions;
    /**
     * Used only to load the "all" label when no knowledge name is set.
     */
    private Resources resources;
    private boolean showDeleteKnowledgeIcon;
    private boolean showDeleteQuotaIcon;

    /**
     * The conditions are kept by reference, so writes made here are seen by every other holder of
     * the same object.
     */
    public ExamKnowledgeFilterModel(Resources resources, FilterConditions conditions) {
        this.conditions = conditions;
        this.resources = resources;
    }

    public FilterConditions getConditions() {
        return conditions;
    }

    public void setConditions(FilterConditions conditions) {
        this.conditions = conditions;
        notifyChange();
    }

    @Bindable
    public int getNoCourseTypeText() {
        // Teachers get the ..._no_course_stu_text resource, and every other role gets the
        // ..._no_course_tea_text resource.
        if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {
            return R.string.slp_exam_wrong_center_filter_category_no_course_stu_text;
        } else {
            return R.string.slp_exam_wrong_center_filter_category_no_course_tea_text;
        }
    }

    @Bindable
    public String getNoCourseTypeViewTag() {
        // Teachers get the tag "TCHS" and all others "STUS"; "STUS" is also the value that hides
        // the course layout in isShowCoursesLayout.
        if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {
            return "TCHS";
        } else {
            return "STUS";
        }
    }

    @Bindable
    public String getNoCourseType() {
        return conditions.getNoCourseType();
    }

    public void setNoCourseType(String noCourseType) {
        conditions.setNoCourseType(noCourseType);
        notifyChange();
    }

    /**
     * 显示学段
     */
    public boolean isShowPeriod() {
        // The period section shows only for a teacher whose noCourseType is "NONE";
        // isShowKnowledgeLayout depends on this.
        return UserInfoBiz.getInstance().isMatchingRole("TEACHER") && "NONE".equals(conditions.getNoCourseType());
    }

    public void setCourseCode(String courseCode) {
        conditions.setCourseCode(courseCode);
        notifyChange();
    }

    @Bindable
    public String getResOrigin() {
        return conditions.getResOrigin();
    }

    public void setResOrigin(String resOrigin) {
        conditions.setResOrigin(resOrigin);
    }

    @Bindable
    public String getAssetType() {
        return conditions.getAssetType();
    }

    public void setAssetType(String assetType) {
        conditions.setAssetType(assetType);
    }

    @Bindable
    public String getEduPeriod() {
        return conditions.getEduPeriod();
    }

    public void setEduPeriod(String eduPeriod) {
        conditions.setEduPeriod(eduPeriod);
        notifyChange();
    }

    @Bindable
    public String getKnowledgeName() {
        // The knowledge condition must be non-null; an empty name shows the "all" string instead.
        return TextUtils.isEmpty(conditions.getKnowledge().getKnowledgeName()) ? resources.getString(R.string
                .slp_exam_wrong_center_all)
                : conditions.getKnowledge().getKnowledgeName();
    }

    @Bindable
    public String getQuotaBizCode() {
        // A null or empty quota code becomes "".
        return TextUtils.isEmpty(conditions.getKnowledge().getQuotaBizCode()) ? "" : conditions.getKnowledge()
                .getQuotaBizCode();
    }

    @Bindable
    public boolean isShowKnowledgeQuota() {
        return !TextUtils.isEmpty(conditions.getKnowledge().getQuotaBizCode());
    }

    @Bindable
    public boolean isShowDeleteKnowledgeIcon() {
        return showDeleteKnowledgeIcon;
    }

    public void setShowDeleteKnowledgeIcon(boolean showDeleteKnowledgeIcon) {
        this.showDeleteKnowledgeIcon = showDeleteKnowledgeIcon;
        notifyChange();
    }

    @Bindable
    public boolean isShowDeleteQuotaIcon() {
        return showDeleteQuotaIcon;
    }

    public void setShowDeleteQuotaIcon(boolean showDeleteQuotaIcon) {
        this.showDeleteQuotaIcon = showDeleteQuotaIcon;
        notifyChange();
    }

    /**
     * The knowledge must be non-null. With no knowledge code both delete icons are hidden, and
     * with a code but no quota code only the quota icon is hidden. Otherwise the flags keep their
     * values, so this method never turns an icon on.
     */
    public void setKnowledge(FilterConditions.KnowledgeCondition knowledge) {
        conditions.setKnowledge(knowledge);
        if (TextUtils.isEmpty(knowledge.getKnowledgeCode())) {
            showDeleteKnowledgeIcon = false;
            showDeleteQuotaIcon = false;
        } else if (TextUtils.isEmpty(knowledge.getQuotaCode())) {
            showDeleteQuotaIcon = false;
        }
        notifyChange();
    }

    /**
     * 是否显示学科布局
     */
    @Bindable
    public boolean isShowCoursesLayout() {
        // Only students see the course layout, and only while noCourseType is not "STUS". Because
        // && short-circuits, noCourseType is read, and must be non-null, only for students.
        return UserInfoBiz.getInstance().isMatchingRole("STUDENT")
                && !conditions.getNoCourseType().equals("STUS");
    }

    /**
     * 是否显示知识点树
     */
    @Bindable
    public boolean isShowKnowledgeLayout() {
        // Teachers need the period section visible and a period chosen, students need the course
        // layout visible and a course chosen, and every other role gets false. A user who matches
        // both roles follows the teacher rule.
        boolean showKnowledgeTree = false;
        if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {
            showKnowledgeTree = isShowPeriod() && !TextUtils.isEmpty(conditions.getEduPeriod());
        } else if (UserInfoBiz.getInstance().isMatchingRole("STUDENT")) {
            showKnowledgeTree = isShowCoursesLayout() && !TextUtils.isEmpty(conditions.getCourseCode());
        }
        return showKnowledgeTree;
    }
}
