/*
 * Holds the visibility range and the invited teacher shared by the ask and answer forms, and keeps
 * the invite control's enabled flag in step with the range. Each setter stores its value and fires
 * a property change; the two range setters then adjust the invite flag as a side effect.
 */
package com.nd.slp.student.faq.vm;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.slp.student.faq.BR;

/**
 * 提问和回答的问题公用的《可见范围、邀请老师》
 */

public class CommonVisibleInviteBean extends BaseObservable {
    /**
     * Starts at all, while the invite flag itself starts false until one of the range setters
     * runs.
     */
    private String visibleRange = "all";
    private String teacherUid;
    private String teacherName;
    private boolean visibleRangeEnabled;
    private boolean inviteTeacherEnabled;

    public CommonVisibleInviteBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Bindable
    public String getVisibleRange() {
        return visibleRange;
    }

    public void setVisibleRange(String visibleRange) {
        this.visibleRange = visibleRange;
        notifyPropertyChanged(BR.visibleRange);

        // Choosing student_visible clears any chosen teacher and disables inviting; any other
        // range enables inviting even when visibleRangeEnabled is false, so call order matters. A
        // null range throws here.
        if (visibleRange.equals("student_visible")) {
            setTeacherUid(null);
            setTeacherName(null);
            setInviteTeacherEnabled(false);
        } else {
            setInviteTeacherEnabled(true);
        }
    }

    @Bindable
    public String getTeacherUid() {
        return teacherUid;
    }

    public void setTeacherUid(String teacherUid) {
        this.teacherUid = teacherUid;
        notifyPropertyChanged(BR.teacherUid);
    }

    @Bindable
    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
        notifyPropertyChanged(BR.teacherName);
    }

    @Bindable
    public boolean isVisibleRangeEnabled() {
        return visibleRangeEnabled;
    }

    public void setVisibleRangeEnabled(boolean visibleRangeEnabled) {
        this.visibleRangeEnabled = visibleRangeEnabled;
        notifyPropertyChanged(BR.visibleRangeEnabled);

        // Inviting is enabled only when the range control is enabled and the range is not
        // student_visible; for example, disabling the control while the range is all turns
        // inviting off.
        if (!visibleRangeEnabled || visibleRange.equals("student_visible")) {
            setInviteTeacherEnabled(false);
        } else {
            setInviteTeacherEnabled(true);
        }
    }

    @Bindable
    public boolean isInviteTeacherEnabled() {
        return inviteTeacherEnabled;
    }

    public void setInviteTeacherEnabled(boolean inviteTeacherEnabled) {
        this.inviteTeacherEnabled = inviteTeacherEnabled;
        notifyPropertyChanged(BR.inviteTeacherEnabled);
    }
}
