/*
 * Turns one DoubleTeacherPerformanceResponse into localized display strings for data binding. Each
 * @Bindable getter loads a format pattern from the held Resources, fills it with one String built
 * from a response field, and returns the result. Nothing is cached, so every call re-reads the
 * response. Durations pass through DateUtil.long2HMS, counts through String.valueOf, and the
 * student evaluation through its own score mapping. The model never calls notifyPropertyChanged,
 * so views see new values only when their bindings are evaluated again.
 */
package com.nd.android.slp.doubleteacher.model;

import android.content.res.Resources;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.network.response.DoubleTeacherPerformanceResponse;
import com.nd.android.slp.doubleteacher.util.DateUtil;

import java.text.DecimalFormat;

public class TeacherPerformanceModel extends BaseObservable {

    /**
     * Both fields are set only by the constructor and are read by every getter, so a null in
     * either makes each getter throw NullPointerException.
     */
    private DoubleTeacherPerformanceResponse response;
    private Resources resources;

    /**
     * Keeps references to the given objects rather than copies, so later changes to the response
     * object show up on the next getter call.
     */
    public TeacherPerformanceModel(DoubleTeacherPerformanceResponse response,Resources resources) {
        this.response = response;
        this.resources = resources;
    }

    public @Bindable
    String getOnlineDuration() {
        // Every getter passes exactly one String argument to its pattern, and String.format
        // applies the default locale.
        String currentDateString= String.format(resources.getString(R.string.sdk_common_teacher_performance_online_duration), DateUtil.long2HMS(response.getOnline_duration()));
        return currentDateString;
    }

    public @Bindable
    String getGuideDuration() {
        String currentDateString= String.format(resources.getString(R.string.sdk_common_teacher_performance_guide_duration), DateUtil.long2HMS(response.getGuide_duration()));
        return currentDateString;
    }

    public @Bindable
    String getGuideTimes() {
        String currentDateString= String.format(resources.getString(R.string.sdk_common_teacher_performance_guide_times), String.valueOf(response.getGuide_times()));
        return currentDateString;
    }

    public @Bindable
    String getGuideStudentCount() {
        String currentDateString= String.format(resources.getString(R.string.sdk_common_teacher_performance_guide_student_count), String.valueOf(response.getGuide_student_count()));
        return currentDateString;
    }

    public @Bindable
    String getGuideStudentEvaluate() {
        String soureString="";
        String dstString;
        // There are three cases. Zero or below shows the literal "11" without going through
        // DecimalFormat. Values from 1 to 5 are rescaled. Anything that matches neither is shown
        // as its own value with one decimal.
        if(response.getGuide_student_evaluate()<=0){
            soureString="11";
        }else if(response.getGuide_student_evaluate()>=1&&response.getGuide_student_evaluate()<=5){
            // maps the 1..5 rating onto 6..7.5
            float score=(response.getGuide_student_evaluate()-1)*6/4+6;
            // Tracing the formula above, 1 gives (0*6/4)+6 = 6, shown as "6.0", and 5 gives
            // (4*6/4)+6 = 12, shown as "12.0". Appending to the empty string has the same effect
            // as assigning. The pattern "##0.0" keeps exactly one decimal, rounds half-even and
            // uses the default locale's separator.
            soureString+=new DecimalFormat("##0.0").format(score);
        }else{
            // Adding 0 leaves the number unchanged, so an evaluation of 8 is shown as "8.0".
            float score=response.getGuide_student_evaluate()+0;
            soureString=new DecimalFormat("##0.0").format(score);
        }
        dstString= String.format(resources.getString(R.string.sdk_common_teacher_performance_guide_student_evaluate), soureString);
        return dstString;
    }

    public @Bindable
    String getAnswerCount() {
        // From here on, the count getters print the raw value via String.valueOf, with no unit
        // conversion.
        String currentDateString= String.format(resources.getString(R.string.sdk_common_teacher_performance_answer_count), String.valueOf(response.getAnswer_count()));
        return currentDateString;
    }

    public @Bindable
    String getAcceptCount() {
        String currentDateString= String.format(resources.getString(R.string.sdk_common_teacher_performance_accept_count), String.valueOf(response.getAccept_count()));
        return currentDateString;
    }

    public @Bindable
    String getMicroCourseCount() {
        String currentDateString= String.format(resources.getString(R.string.sdk_common_teacher_performance_micro_course_count), String.valueOf(response.getMicro_course_count()));
        return currentDateString;

    }

    public @Bindable
    String getExcellentMicroCourseCount() {
        String currentDateString= String.format(resources.getString(R.string.sdk_common_teacher_performance_excellent_micro_course_count), String.valueOf(response.getExcellent_micro_course_count()));
        return currentDateString;
    }

    public @Bindable
    String getTotalPoint() {
        String currentDateString= String.format(resources.getString(R.string.sdk_common_teacher_performance_total_point), String.valueOf(response.getTotal_point()));
        return currentDateString;
    }

    public @Bindable
    String getWeekFaqPoint() {
        // A zero value is written as the literal "0". Any other value goes through String.valueOf,
        // whose form depends on the field's numeric type.
        String currentDateString= String.format(resources.getString(R.string.sdk_common_teacher_performance_week_faq_point), response.getWeek_faq_point()==0? "0" :String.valueOf(response.getWeek_faq_point()));
        return currentDateString;
    }

    public @Bindable
    String getWeekGuideDuration() {
        String currentDateString= String.format(resources.getString(R.string.sdk_common_teacher_performance_week_guide_duration), DateUtil.long2HMS(response.getWeek_guide_duration()));
        return currentDateString;
    }

    public @Bindable
    String getWeekLiveLessonDuration() {
        String currentDateString= String.format(resources.getString(R.string.sdk_common_teacher_performance_week_live_lesson_duration), DateUtil.long2HMS(response.getWeek_live_lesson_duration()));
        return currentDateString;
    }

    public @Bindable
    String getWeekTotalDuration() {
        String currentDateString= String.format(resources.getString(R.string.sdk_common_teacher_performance_week_total_duration), DateUtil.long2HMS(response.getWeek_total_duration()));
        return currentDateString;

    }

    public @Bindable
    String getWeekOnlineDuration() {
        String currentDateString= String.format(resources.getString(R.string.sdk_common_teacher_performance_week_online_duration), DateUtil.long2HMS(response.getWeek_online_duration()));
        return currentDateString;

    }

}
