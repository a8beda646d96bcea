/*
 * Detail-screen model wrapping one live-classroom item. It maps course and grade codes to names
 * through the given code lists, formats the start date and duration, and turns the apply state
 * into button flags and labels. Each getter reads the bean when called, so re-bound views show the
 * bean's current values.
 */
package com.nd.slp.student.study.vm;

import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.slp.student.baselibrary.utils.DateUtil;
import com.nd.slp.student.study.R;
import com.nd.slp.student.study.network.bean.LiveClassroomItemBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LiveClassroomDetailModel extends BaseObservable {

    private LiveClassroomItemBean itemBean;
    private Resources resources;
    private List<CommonCodeItemBean> courses;
    private List<CommonCodeItemBean> grades;
    private List<CommonCodeItemBean> applyStatus;

    public LiveClassroomDetailModel(Resources resources, LiveClassroomItemBean itemBean, List<CommonCodeItemBean> courses, List<CommonCodeItemBean> grades, List<CommonCodeItemBean> applyStatus) {
        this.resources = resources;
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

        // Returns the name of the first course whose code matches; each course code must be
        // non-null or equals throws.
        for (CommonCodeItemBean course : courses) {
            if (course.getCode().equals(itemBean.getCourse())) {
                return course.getName();
            }
        }
        // With no match, the raw course code is shown instead of a name.
        return itemBean.getCourse();
    }

    @Bindable
    public List<String> getGradeNames() {
        List<String> gradeNames = new ArrayList<>();
        // Names follow the bean's grade order. A code with no match is dropped, and the inner
        // break keeps only the first match per code.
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
        // Builds a new formatter on each call, using the device's default locale.
        SimpleDateFormat sdp = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return sdp.format(DateUtil.format2Date(itemBean.getStart_date()));
    }

    @Bindable
    public String getApplyCount() {
        return String.valueOf(itemBean.getApply_count());
    }

    @Bindable
    public boolean isApply() {
        // True for every state except "no_apply", including null; it is the exact opposite of
        // isCanApply.
        return !"no_apply".equals(itemBean.getApply_state());
    }

    @Bindable
    public String getTeacherName() {
        return itemBean.getTeacher_real_name();
    }

    @Bindable
    public String getSynopsis() {
        return resources.getString(R.string.slp_live_classroom_synopsis_label) + itemBean.getSynopsis();
    }

    @Bindable
    public String getDurationParse2Minute() {
        // Integer division truncates: 150 s gives 2 minutes.
        int min = itemBean.getDuration() / 60;    //服务端以秒为单位
        // Anything under 60 s, such as 30 s giving 0, is shown as 1 minute.
        if (min < 1) min = 1;
        return String.valueOf(min) + resources.getString(R.string.slp_live_classroom_minute_suffix_label);
    }

    @Bindable
    public boolean isCanApply() {
        return "no_apply".equals(itemBean.getApply_state());
    }

    @Bindable
    public boolean isCanCancelApply() {
        // Cancelling is allowed both before the class starts and while it runs.
        return "no_start".equals(itemBean.getApply_state())
                || "under_way".equals(itemBean.getApply_state());
    }

    @Bindable
    public boolean isCanGoto() {
        return "under_way".equals(itemBean.getApply_state());
    }

    @Bindable
    public String getGotoButtonText() {
        // Picks the "goto" label only while under_way; every other state, such as no_start, gets
        // the not-started label.
        return isCanGoto() ? resources.getString(R.string.slp_live_classroom_btn_goto) : resources.getString(R.string.slp_live_classroom_btn_no_start);
    }
}
