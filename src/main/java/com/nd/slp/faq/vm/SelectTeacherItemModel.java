/*
 * Turns one teacher bean into display text for a teacher selection row. It builds the avatar URL
 * from the numeric user id and formats teaching years and resolved count into localized strings.
 * The caller supplies the group heading, and all values are fixed at construction.
 */
package com.nd.slp.faq.vm;

import android.content.res.Resources;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.slp.faq.R;
import com.nd.slp.student.faq.network.bean.SelectTeacherItemBean;
import com.nd.smartcan.content.CsManager;

public class SelectTeacherItemModel extends BaseObservable {

    private String   groupTitle;
    private String   userId;
    private String   userAvatar;
    private String   userName;
    private String   teachYears;
    private String   resolvedNum;
    private String   schoolName;

    /**
     * The user id must parse as a long, or Long.parseLong throws NumberFormatException. preTitle
     * is stored as given, so the caller decides which rows get a heading.
     */
    public SelectTeacherItemModel(Resources res, SelectTeacherItemBean item, String preTitle) {
        this.userId = item.getUser_id();
        this.groupTitle = preTitle;
        this.userAvatar = CsManager.getRealAvatar(Long.parseLong(item.getUser_id()), null, 120);
        this.userName = item.getUser_name();
        // Each number is inserted into its resource format string, so the wording and the number's
        // position come from the resources.
        this.teachYears = String.format(res.getString(R.string.slp_teacher_years_suffix), item.getTeach_years());
        this.resolvedNum = String.format(res.getString(R.string.slp_faq_question_resolved_num_prefix), item.getResolved_nums());
        this.schoolName = item.getSchool_name();
    }

    public String getUserId() {
        return userId;
    }

    @Bindable
    public String getGroupTitle() {
        return groupTitle;
    }

    @Bindable
    public String getUserAvatar() {
        return userAvatar;
    }

    @Bindable
    public String getUserName() {
        return userName;
    }

    @Bindable
    public String getTeachYears() {
        return teachYears;
    }

    @Bindable
    public String getResolvedNum() {
        return resolvedNum;
    }

    @Bindable
    public String getSchoolName() {
        return schoolName;
    }
}
