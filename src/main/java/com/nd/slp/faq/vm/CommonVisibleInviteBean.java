/*
 * Holds the visibility range and the chosen teacher and student invitees as bindable properties,
 * each setter firing notifyPropertyChanged for its BR field. The range setter and the
 * range-enabled setter both recompute which of the two invite actions may be used. Choosing a
 * range limited to one group also clears the selection for the other group. The name getters
 * substitute a placeholder string when nothing is selected.
 */
package com.nd.slp.faq.vm;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.slp.faq.R;

public class CommonVisibleInviteBean extends BaseObservable{

    private String teacherUid;
    private String teacherName;
    private String studentUid;
    private String studentName;
    /**
     * Defaults to "all", which enables both invites once a range rule is applied. The two invite
     * flags start false until setVisibleRange or setVisibleRangeEnabled runs.
     */
    private String visibleRange = "all";
    private boolean visibleRangeEnabled;
    private boolean inviteTeacherEnabled;
    private boolean inviteStudentEnabled;

    @Bindable
    public String getVisibleRange() {
        return visibleRange;
    }

    /**
     * visibleRange must be non-null because equals is called on it. "student_visible" clears the
     * chosen teacher and allows only student invites, and "teacher_visible" clears the chosen
     * student and allows only teacher invites. Any other value, such as "all", enables both
     * without clearing anything. This setter does not read visibleRangeEnabled, so calling it
     * after setVisibleRangeEnabled(false) enables teacher invites again.
     */
    public void setVisibleRange(String visibleRange) {
        this.visibleRange = visibleRange;
        notifyPropertyChanged(com.nd.slp.faq.BR.visibleRange);

        if (visibleRange.equals("student_visible")){
            this.setTeacherUid(null);
            this.setTeacherName(null);
            this.setInviteTeacherEnabled(false);
            this.setInviteStudentEnabled(true);
        } else if (visibleRange.equals("teacher_visible")) {
            this.setStudentUid(null);
            this.setStudentName(null);
            this.setInviteStudentEnabled(false);
            this.setInviteTeacherEnabled(true);

        } else {
            this.setInviteStudentEnabled(true);
            this.setInviteTeacherEnabled(true);
        }
    }

    @Bindable
    public String getTeacherUid() {
        return teacherUid;
    }

    public void setTeacherUid(String teacherUid) {
        this.teacherUid = teacherUid;
        notifyPropertyChanged(com.nd.slp.faq.BR.teacherUid);
    }

    /**
     * Null and empty names both fall back to the select placeholder, so clearing the teacher with
     * setTeacherName(null) shows the placeholder. getStudentName uses the same string resource.
     */
    @Bindable
    public String getTeacherName() {
        Context context = AppContextUtil.getContext();
        return TextUtils.isEmpty(teacherName) ? context.getString(R.string.slp_faq_student_select) : teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
        notifyPropertyChanged(com.nd.slp.faq.BR.teacherName);
    }

    @Bindable
    public String getStudentUid() {
        return studentUid;
    }

    public void setStudentUid(String studentUid) {
        this.studentUid = studentUid;
        notifyPropertyChanged(com.nd.slp.faq.BR.studentUid);
    }

    @Bindable
    public String getStudentName() {
        Context context = AppContextUtil.getContext();
        return TextUtils.isEmpty(studentName) ? context.getString(R.string.slp_faq_student_select) : studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
        notifyPropertyChanged(com.nd.slp.faq.BR.studentName);
    }

    @Bindable
    public boolean isVisibleRangeEnabled() {
        return visibleRangeEnabled;
    }

    /**
     * Applies the same range rules as setVisibleRange but leaves the chosen teacher and student in
     * place. When the control is disabled, only student invites are allowed whatever the range:
     * with range "teacher_visible" and enabled false, teacher invite becomes false and student
     * invite true.
     */
    public void setVisibleRangeEnabled(boolean visibleRangeEnabled) {
        this.visibleRangeEnabled = visibleRangeEnabled;
        notifyPropertyChanged(com.nd.slp.faq.BR.visibleRangeEnabled);

        // 如果 可见范围操作可用，则根据可见范围设置邀请状态是否可用，否则仅可邀请学生
        if (visibleRangeEnabled) {
            if (visibleRange.equals("student_visible")){
                this.setInviteTeacherEnabled(false);
                this.setInviteStudentEnabled(true);
            } else if (visibleRange.equals("teacher_visible")) {
                this.setInviteStudentEnabled(false);
                this.setInviteTeacherEnabled(true);

            } else {
                this.setInviteStudentEnabled(true);
                this.setInviteTeacherEnabled(true);
            }
        } else {
            this.setInviteTeacherEnabled(false);
            this.setInviteStudentEnabled(true);
        }
    }

    @Bindable
    public boolean isInviteTeacherEnabled() {
        return inviteTeacherEnabled;
    }

    public void setInviteTeacherEnabled(boolean inviteTeacherEnabled) {
        this.inviteTeacherEnabled = inviteTeacherEnabled;
        notifyPropertyChanged(com.nd.slp.faq.BR.inviteTeacherEnabled);
    }

    @Bindable
    public boolean isInviteStudentEnabled() {
        return inviteStudentEnabled;
    }

    public void setInviteStudentEnabled(boolean inviteStudentEnabled) {
        this.inviteStudentEnabled = inviteStudentEnabled;
        notifyPropertyChanged(com.nd.slp.faq.BR.inviteStudentEnabled);
    }
}
