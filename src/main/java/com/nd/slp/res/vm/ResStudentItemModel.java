/*
 * Presents one student for a selectable list, reading the id and name from a ResStudentItemBean
 * and keeping a selected flag that notifies bound views when set. The avatar address is derived
 * from the student id on every call.
 */
package com.nd.slp.res.vm;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.slp.res.network.bean.ResStudentItemBean;
import com.nd.smartcan.content.CsManager;

public class ResStudentItemModel extends BaseObservable {

    private ResStudentItemBean stuBean;

    private String userHeadPhotoUrl;

    private boolean selected = false;

    public ResStudentItemModel(ResStudentItemBean stuBean) {
        this.stuBean = stuBean;
    }

    public String getUserHeadPhotoUrl() {
        // The student id must be numeric; parseLong throws NumberFormatException otherwise, and
        // nothing here catches it.
        return CsManager.getRealAvatar(Long.parseLong(stuBean.getStudent_id()), null, 120);
    }

    public void setUserHeadPhotoUrl(String userHeadPhotoUrl) {
        this.userHeadPhotoUrl = userHeadPhotoUrl;
    }

    public void setStudent_id(String studentId) {
    }

    public String getStudent_id() {
        return stuBean.getStudent_id();
    }

    public void setStudent_name(String studentName) {
    }

    public String getStudent_name() {
        String stuName = stuBean.getName();
        // Names longer than four characters keep their first four and gain "...", so a
        // six-character name shows as four characters plus the dots; the name must not be null.
        if (stuName.length() > 4) {
            stuName = stuName.substring(0, 4) + "...";
        }
        return stuName;
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        // Refreshes all bound properties so a check mark bound to isSelected redraws.
        notifyChange();
    }
}
