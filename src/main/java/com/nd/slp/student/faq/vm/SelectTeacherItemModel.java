/*
 * Turns one teacher bean into the display strings a list row binds to. The avatar address is built
 * from the numeric user id, and the years and resolved counts are put into localized format
 * strings. The strings are set once in the constructor, and nothing calls notifyPropertyChanged,
 * so a bound view sees only these values.
 */
package com.nd.slp.student.faq.vm;

import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.nd.slp.student.faq.R;
import com.nd.slp.student.faq.network.bean.SelectTeacherItemBean;
import com.nd.smartcan.content.CsManager;

public class SelectTeacherItemModel extends BaseObservable {

    private String userId;
    private String groupTitle;
    private String userAvatar;
    private String userName;
    private String teachYears;
    private String resolvedNum;
    private String schoolName;

    public SelectTeacherItemModel(Resources res, SelectTeacherItemBean bean, String groupTitle) {
        this.userId = bean.getUser_id();
        this.groupTitle = groupTitle;
        // Long.parseLong throws NumberFormatException if the user id is not all digits, so the
        // bean's id must be numeric.
        this.userAvatar = CsManager.getRealAvatar(Long.parseLong(bean.getUser_id()), null, 120);
        this.userName = bean.getUser_name();
        // The suffix resource must have one placeholder that takes an integer; the resolved-count
        // prefix below follows the same rule.
        this.teachYears = String.format(res.getString(R.string.slp_teacher_years_suffix), Integer.valueOf(bean.getTeach_years()));
        this.resolvedNum = String.format(res.getString(R.string.slp_faq_question_resolved_num_prefix), Integer.valueOf(bean.getResolved_nums()));
        this.schoolName = bean.getSchool_name();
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
