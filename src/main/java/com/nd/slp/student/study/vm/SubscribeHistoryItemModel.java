/*
 * Turns one subscription history record from the server into bindable fields for a history list
 * row. The constructor copies every value once and derives the formatted date, the weekday and the
 * time range. The status label and colour are looked up on each call from the stored status code.
 * Only the reason-area expansion notifies observers; the other setters change fields silently.
 */
package com.nd.slp.student.study.vm;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.network.bean.AttachmentBean;
import com.nd.slp.student.study.BR;
import com.nd.slp.student.study.R;
import com.nd.slp.student.study.network.bean.MasterSubscribeHistoryItemBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SubscribeHistoryItemModel extends BaseObservable {
    /**
     * Both formats share the yyyy-MM-dd pattern, so parsing then formatting normalises the server
     * date; a month written as 3 comes back as 03.
     */
    SimpleDateFormat dateUIFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat dateServerFormat = new SimpleDateFormat("yyyy-MM-dd");

    private List<CommonCodeItemBean> listStatus = new ArrayList<>();


    private boolean isReasonAreaExpand=false;   //原因区域是否展开



    private String subscribeDate;
    private String subscribeDateFormatted;
    private int weekDay;
    private String courseCode;
    private String courseName;
    private String teacherId;
    private String teacherName;
    private String professionalTitle; //专业职称
    private String startTime;
    private String endTime;
    private String rangeText;
    private String schoolId;
    private String schoolName;
    private String statusCode;  //状态
    private boolean groupHeader;

    private String subscribeReason;   //预约原因
    private List<AttachmentBean> attachments;



    public SubscribeHistoryItemModel(MasterSubscribeHistoryItemBean bean, String course, List<CommonCodeItemBean> listStatus, boolean groupHeader) {
        // The status codes are copied into this model's own list, so later changes to the caller's
        // list don't affect getStatusName.
        this.listStatus.addAll(listStatus);
        this.subscribeDate = bean.getSubscribe_date();
        try {
            // If the date can't be parsed, the stack trace is printed and subscribeDateFormatted
            // stays null.
            this.subscribeDateFormatted = dateUIFormat.format(dateServerFormat.parse(subscribeDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        // On a parse failure the calendar keeps the current time, so weekDay then reflects today
        // rather than the subscription date.
        try {
            calendar.setTime(dateServerFormat.parse(subscribeDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // DAY_OF_WEEK minus one gives 0 for Sunday up to 6 for Saturday.
        this.weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        this.courseCode = bean.getCourse();
        this.courseName = course;
        this.teacherId = bean.getTeacher_id();
        this.teacherName = bean.getTeacher_real_name();
        this.professionalTitle = bean.getProfessional_title();
        this.startTime = bean.getStart_time();
        this.endTime = bean.getEnd_time();
        // Built by plain concatenation, so 08:00 and 09:00 give 08:00-09:00, and a missing time
        // appears as the text null.
        this.rangeText = this.startTime + "-" + this.endTime;
        this.schoolId = bean.getSchool_id();
        this.schoolName = bean.getSchool_name();
        this.statusCode = bean.getStatus();
        this.groupHeader = groupHeader;
        this.subscribeReason = bean.getSubscribe_reason();
        this.attachments = bean.getAttachments();

    }


    /**
     * 预约日期(yyyy-MM-dd)
     */
    @Bindable
    public String getSubscribeDate() {
        return subscribeDate;
    }

    /**
     * 格式化预约时间
     */
    @Bindable
    public String getSubscribeDateFormatted() {
        return subscribeDateFormatted;
    }

    public int getWeekDay() {
        return weekDay;
    }

    @Bindable
    public String getCourseName() {
        return courseName;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public String getTeacherId() {
        return teacherId;
    }

    @Bindable
    public String getTeacherName() {
        return teacherName;
    }

    @Bindable
    public String getProfessionalTitle() {
        return professionalTitle;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    @Bindable
    public String getRangeText() {
        return rangeText;
    }

    public String getSchoolId() {
        return schoolId;
    }

    @Bindable
    public String getSchoolName() {
        return schoolName;
    }


    @Bindable
    public String getStatusName() {
        // Matches statusCode against each code, ignoring case, and the first matching entry's name
        // wins; code END against an entry with code end returns that entry's name. With no match
        // the raw code is shown. statusCode must be non-null whenever the list has entries.
        for (CommonCodeItemBean codeItemBean : listStatus) {
            if (this.statusCode.equalsIgnoreCase(codeItemBean.getCode())) {
                return codeItemBean.getName();
            }
        }
        return this.statusCode;
    }


    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    @Bindable
    public boolean isGroupHeader() {
        return groupHeader;
    }

    public void setGroupHeader(boolean groupHeader) {
        this.groupHeader = groupHeader;
    }


    @Bindable
    public int getStatusColor() {
        // Unlike getStatusName, this match is exact and case-sensitive, so END falls to the
        // default. It returns a colour resource ID, not a resolved colour. A null statusCode
        // throws NullPointerException.
        switch (this.statusCode) {
            case "student_cancel":
                return R.color.slp_subscribe_status_student_cancel;
            case "teacher_cancel":
                return R.color.slp_subscribe_status_teacher_cancel;
            case "student_nonperformance":
                return R.color.slp_subscribe_status_student_nonperformance;
            case "teacher_nonperformance":
                return R.color.slp_subscribe_status_teacher_nonperformance;
            case "not_start":
                return R.color.slp_subscribe_status_not_start;
            case "under_way":
                return R.color.slp_subscribe_status_under_way;
            case "end":
                return R.color.slp_subscribe_status_end;
            case "delay_tutoring":
                return R.color.slp_teacher_subscribe_delay_tutorship;
            default:
                return R.color.slp_def_text;

        }
    }

    @Bindable
    public String getSubscribeReason() {
        return subscribeReason;
    }

    public void setSubscribeReason(String subscribeReason) {
        this.subscribeReason = subscribeReason;
    }

    @Bindable
    public List<AttachmentBean> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachmentBean> attachments) {
        this.attachments = attachments;
    }

    @Bindable
    public boolean isReasonAreaExpand() {
        return isReasonAreaExpand;
    }

    public void setReasonAreaExpand(boolean reasonAreaExpand) {
        isReasonAreaExpand = reasonAreaExpand;
        // Notifies only this property, so a bound reason area expands or collapses at once.
        notifyPropertyChanged(BR.reasonAreaExpand);

    }

    public boolean isReasonEmpty() {
        // True only when the reason is empty and there are no attachments. A blank reason with one
        // attachment gives false; a null reason with a null or empty list gives true.
        return !(!TextUtils.isEmpty(subscribeReason) || !(attachments == null || attachments.size()==0));
    }
}
