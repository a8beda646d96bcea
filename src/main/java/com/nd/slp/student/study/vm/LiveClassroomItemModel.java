/*
 * Row model for one live-classroom list entry. It derives the cover, title, course name, grade
 * names, start date, apply count and applied flag from the bean each time they are read. It
 * mirrors the matching getters of LiveClassroomDetailModel, but has no Resources-based labels or
 * action flags.
 */
package com.nd.slp.student.study.vm;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.slp.student.baselibrary.utils.DateUtil;
import com.nd.slp.student.study.network.bean.LiveClassroomItemBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LiveClassroomItemModel extends BaseObservable {

    private LiveClassroomItemBean itemBean;
    private List<CommonCodeItemBean> courses;
    private List<CommonCodeItemBean> grades;
    private List<CommonCodeItemBean> applyStatus;

    public LiveClassroomItemModel(LiveClassroomItemBean itemBean, List<CommonCodeItemBean> courses, List<CommonCodeItemBean> grades, List<CommonCodeItemBean> applyStatus) {
        this.itemBean = itemBean;
        this.courses = courses;
        this.grades = grades;
        this.applyStatus = applyStatus;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public LiveClassroomItemBean getItemBean() {
        return itemBean;
    }

    @Bindable
    public String getCoverImg() {
        return itemBean.getCover_img();
    }

    @Bindable
    public String getTitle() {
        return itemBean.getTitle();
    }

    @Bindable
    public String getCourseName() {

        // First course with a matching code wins; a null code in the list makes equals throw.
        for (CommonCodeItemBean course : courses) {
            if (course.getCode().equals(itemBean.getCourse())) {
                return course.getName();
            }
        }
        // Falls back to the raw course code when no name matches.
        return itemBean.getCourse();
    }

    @Bindable
    public List<String> getGradeNames() {
        List<String> gradeNames = new ArrayList<>();
        // Keeps the bean's grade order and silently skips codes absent from grades.
        for (String g : itemBean.getGrade()) {
            for (CommonCodeItemBean grade : grades) {
                if (g.equals(grade.getCode())) {
                    gradeNames.add(grade.getName());
                    break;
                }
            }
        }
        return gradeNames;
    }

    @Bindable
    public String getStartDateFormatted() {
        // Formats as year-month-day hour:minute, for example 2-digit month and 24-hour time, using
        // a new formatter per call.
        SimpleDateFormat sdp = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return sdp.format(DateUtil.format2Date(itemBean.getStart_date()));
    }

    @Bindable
    public String getApplyCount() {
        return String.valueOf(itemBean.getApply_count());
    }

    @Bindable
    public boolean isApply() {
        // Any state other than "no_apply", null included, counts as applied.
        return !"no_apply".equals(itemBean.getApply_state());
    }
}
