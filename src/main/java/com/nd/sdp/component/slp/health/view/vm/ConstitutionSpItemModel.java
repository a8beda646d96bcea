/*
 * Wraps one SideReportReport.Item for data binding. It exposes the exam name, range name and
 * report type as they are. The join and not-join counts are prefixed with localized labels, the
 * item's status becomes a flag, and its exam type id becomes an icon drawable loaded from the
 * given Resources. Each getter reads the wrapped item again on every call.
 */
package com.nd.sdp.component.slp.health.view.vm;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.enums.ExamType;
import com.nd.sdp.component.slp.health.network.entity.SideReportReport;

public class ConstitutionSpItemModel extends BaseObservable {
    private SideReportReport.Item itemBean;
    private Resources resources;

    public ConstitutionSpItemModel(Resources resources, SideReportReport.Item item) {
        this.resources = resources;
        this.itemBean = item;
    }

    public SideReportReport.Item getItemBean() {
        return itemBean;
    }

    @Bindable
    public String getName() {

        // getName and getHealthyExamTypeName both return the item's healthy exam name.
        return itemBean.getHealthyExamName();
    }
    @Bindable
    public String getClassName() {

        return itemBean.getRangeName();
    }

    @Bindable
    public String getReportType(){
        return itemBean.getReportType();
    }

    @Bindable
    public String getHealthyExamTypeName() {

        return itemBean.getHealthyExamName();
    }

    @Bindable
    public String getNotStartedCount() {
        // The label and the count are joined with no separator added here. A label "L" and
        // unJoinNum 5 give "L5", so any spacing must come from the string resource itself.
        return resources.getString(R.string.slp_health_sp_not_starte_count) + itemBean.getUnJoinNum();
    }
    @Bindable
    public String getSubmitCount() {
        return resources.getString(R.string.slp_health_sp_submit_count) + itemBean.getJoinNum();
    }
    @Bindable
    public Boolean getStatusColor(){
        // True only when the item's status is exactly 4. getSrc derives the same flag from the
        // same check.
        return itemBean.getStatus() == 4? true:false;
    }

    @Bindable
    public Boolean getSrc(){
        return itemBean.getStatus() == 4 ? true:false;
    }

    /**
     * 身体素质健康评分类型icon
     */
    @Bindable
    public Drawable getTypeIcon() {
        // Icons are chosen by comparing the unboxed ExamType value with the item's type id, in
        // order: hand, sport function, nation, physical exam, sport skill.
        if (ExamType.HAND_FINACO.getType().intValue() == itemBean.getHealthyExamTypeId()) {
            return resources.getDrawable(R.drawable.slp_health_hand_finaco_ic);
        } else if (ExamType.SPORT_FUNC.getType().intValue() == itemBean.getHealthyExamTypeId()) {
            return resources.getDrawable(R.drawable.slp_health_sport_func_ic);
        } else if (ExamType.NATION_FINACO.getType().intValue() == itemBean.getHealthyExamTypeId()) {
            return resources.getDrawable(R.drawable.slp_health_nation_finaco_ic);
        } else if (ExamType.PHYSICAL_EXAM.getType().intValue() == itemBean.getHealthyExamTypeId()) {
            return resources.getDrawable(R.drawable.slp_health_physical_exam_ic);
        } else if (ExamType.SPORT_SKILL.getType().intValue() == itemBean.getHealthyExamTypeId()) {
            return resources.getDrawable(R.drawable.slp_health_sport_skill_ic);
        } else {
            // Any type id not listed here shows the hand icon.
            return resources.getDrawable(R.drawable.slp_health_hand_finaco_ic);
        }
    }

    public Boolean ifShow () {
       return ExamType.HAND_FINACO.getType().intValue() == itemBean.getHealthyExamTypeId();
    }
}
