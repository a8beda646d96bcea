/*
 * Presents one live-classroom entry from a LiveClassroomItemBean to a bound list row. The course,
 * grade and status code tables are passed in by the creator and used to turn codes into names.
 * Most getters derive display text or flags from the bean on each call. setEnrollState is the only
 * method that changes the bean, and it refreshes every bound value afterwards.
 */
package com.nd.slp.activroom.model;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.slp.activroom.R;
import com.nd.slp.activroom.helper.CoursePicIdGetUtil;
import com.nd.slp.activroom.network.bean.LiveClassroomItemBean;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LiveClassroomItemModel extends BaseObservable {

    private LiveClassroomItemBean itemBean;

    private List<CommonCodeItemBean> applyStatus;
    private List<CommonCodeItemBean> grades;
    private List<CommonCodeItemBean> courses;


    public LiveClassroomItemModel(LiveClassroomItemBean itemBean, List<CommonCodeItemBean> courses, List<CommonCodeItemBean> grades, List<CommonCodeItemBean> applyStatus) {
        this.itemBean = itemBean;
        this.courses = courses;
        this.grades = grades;
        this.applyStatus = applyStatus;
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
        // Linear search of the course table by code; if no entry matches, the raw course code is
        // shown instead of a name.
        for (CommonCodeItemBean course : courses) {
            if (course.getCode().equals(itemBean.getCourse())) {
                return course.getName();
            }
        }
        return itemBean.getCourse();
    }

    @Bindable
    public boolean isRecommend() {
        return getItemBean().getIsRecommend() == 1;
    }

    @Bindable
    public List<String> getGradeNames() {
        List<String> gradeStrings = new ArrayList<>();
        // Keeps the bean's grade order and takes the first table entry that matches each code.
        // Codes missing from the table are dropped, so the result can be shorter than the bean's
        // grade list.
        for (String gradeStr : itemBean.getGrade()) {
            for (CommonCodeItemBean grade : grades) {
                if (gradeStr.equals(grade.getCode())) {
                    gradeStrings.add(grade.getName());
                    break;
                }
            }
        }
        return gradeStrings;
    }

    @Bindable
    public String getStartDateFormatted() {
        long addStartTime = itemBean.getStart_time();
        // new Date(long) reads start_time as epoch milliseconds. The pattern has two spaces
        // between date and time and uses the device's default locale and time zone.
        SimpleDateFormat currentTime = new SimpleDateFormat("yyyy-MM-dd  HH:mm", Locale.getDefault());
        String dateString = currentTime.format(new Date(addStartTime));
        return dateString;
    }

    @Bindable
    public String getApplyCount() {
        return String.valueOf(itemBean.getEnroll_student_count());
    }

    @Bindable
    public String getJoinStudentCount() {
        return String.valueOf(itemBean.getJoin_student_count());
    }

    public int getLiveType() {
        return itemBean.getLive_type();
    }

    public String getTeacherRealName() {
        return (itemBean.getTeacher_real_name() != null) ? itemBean.getTeacher_real_name() : "";
    }

    @Bindable
    public String getActualDuration() {
        long time = itemBean.getActual_duration();
        // actual_duration is taken as seconds. For example 3725 gives h=1, leaves 125, m=2, leaves
        // 5, sec=5, so the result is "01:02:05".
        long h = time / 3600;
        time = time - 3600 * h;
        long m = time / 60;
        time = time - 60 * m;
        long sec = time % 60;

        // Pads each part to two digits only below 10; hours are not capped, so 100 hours prints as
        // "100".
        String hh = h < 10 ? "0" + h : h + "";
        String mm = m < 10 ? "0" + m : m + "";
        String ss = sec < 10 ? "0" + sec : sec + "";
        String duration = hh + ":" + mm + ":" + ss;
        String formatString = AppContextUtils.getContext().getString(R.string.slp_live_classroom_duration);
        // The padded h:m:s text is inserted into the localized duration string through its format
        // placeholder.
        return String.format(formatString, duration);
    }

    @Bindable
    public Drawable getCourseImageResId() {
        return CoursePicIdGetUtil.getCoursePicId(itemBean.getCourse());
    }

    @Bindable
    public int getCourseSrcColorId() {
        return CoursePicIdGetUtil.getCourseSrcColorId(itemBean.getCourse());
    }

    @Bindable
    public String getCourseSrcCStringId() {
        return CoursePicIdGetUtil.getCourseSrcCStringId(itemBean.getCourse());
    }

    public boolean isCourseStart() {
        // Any state other than exactly "no_start" counts as started, including cancelled lessons.
        // contentEquals is case-sensitive and throws if the lesson state is null.
        return !itemBean.getLesson_state().contentEquals("no_start");
    }

    public boolean isCanGotoStudy(){
        return itemBean.getLesson_state().contentEquals("under_way");
    }

    public boolean isEnroll() {
        return itemBean.getApply_state().contentEquals("applyed");
    }

    public boolean isInteractiveCourse() {
        return getLiveType() == 0;
    }

    public boolean isFullEnroll() {
        // Only live type 0 can be full, with a fixed cap of 120 enrolled students; other live
        // types never report full.
        return isInteractiveCourse() && itemBean.getEnroll_student_count() >= 120;
    }

    public String getLessonId() {
        return itemBean.getLive_lesson_id();
    }

    public void setEnrollState(boolean isSuc) {
        itemBean.setApply_state(isSuc ? "applyed" : "no_apply");
        // Adjusts the local count by one, up on success and down otherwise, so the row updates
        // without reloading from the server; each call changes the count again.
        itemBean.setEnroll_student_count(isSuc ? itemBean.getEnroll_student_count()+1 : itemBean.getEnroll_student_count() - 1);
        // notifyChange invalidates every bindable property, so the enroll count and any
        // state-dependent views are re-read together.
        notifyChange();
    }

    @Bindable
    public int getShowTeacherCancelLabel(){
        // equalsIgnoreCase is called on the literal, so a null lesson state gives GONE instead of
        // throwing, and any letter case of "teacher_cancel" shows the label.
        return "teacher_cancel".equalsIgnoreCase(itemBean.getLesson_state()) ? View.VISIBLE : View.GONE;
    }
}
