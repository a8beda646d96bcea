/*
 * Holds page-level state for the play history screen: the chosen course filter, the user role,
 * whether the course picker and delete bar show, and select-all and has-selection flags. Every
 * setter except setRole calls notifyChange, refreshing all bound properties at once. With no
 * course chosen, the course code and name fall back to string resources, so bound views always get
 * a value.
 */
package com.nd.slp.res.vm;

import android.content.res.Resources;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.slp.res.R;

public class ResPlayHistoryModel extends BaseObservable {

    /**
     * Null means no course filter is chosen; the course code and name getters then use resource
     * strings.
     */
    private CommonCodeItemBean selectedCourseItem;

    // 默认为学生
    private String role = "STUDENT";

    private boolean showCoursesLayout;

    private boolean showDeleteLayout;

    private boolean selectAll;
    private boolean hasSelect;
    /**
     * Used only to read the fallback code and name when no course is selected.
     */
    private Resources resources;

    public ResPlayHistoryModel(Resources resources) {
        this.resources = resources;
    }

    /**
     * Stores the role without notifying, so bound views only see it on a later notifyChange.
     */
    public void setRole(String role) {
        this.role = role;
    }

    public String getRole() {
        return this.role;
    }

    /**
     * 获取选择课程
     */
    public CommonCodeItemBean getSelectedCourseItem() {
        return selectedCourseItem;
    }

    /**
     * 设置选择课程
     */
    public void setSelectedCourseItem(CommonCodeItemBean selectedCourseItem) {
        this.selectedCourseItem = selectedCourseItem;
        notifyChange();
    }

    /**
     * 获取所选课程编号
     */
    public String getSelectedCourseCode() {
        // With no selection this returns the resource code that stands for all courses rather than
        // null.
        return (selectedCourseItem != null) ? selectedCourseItem.getCode() : resources.getString(R.string.slp_all_course_code);
    }

    /**
     * 获取所选课程
     */
    @Bindable
    public String getSelectedCourseName() {
        return selectedCourseItem != null ? selectedCourseItem.getName() : resources.getString(R.string.slp_rec_history_all);
    }

    @Bindable
    public boolean isShowCoursesLayout() {
        return showCoursesLayout;
    }

    public void setShowCoursesLayout(boolean showCoursesLayout) {
        this.showCoursesLayout = showCoursesLayout;
        notifyChange();
    }

    @Bindable
    public boolean isShowDeleteLayout() {
        return showDeleteLayout;
    }

    public void setShowDeleteLayout(boolean showDeleteLayout) {
        this.showDeleteLayout = showDeleteLayout;
        notifyChange();
    }

    @Bindable
    public boolean isSelectAll() {
        return selectAll;
    }

    @Bindable
    public boolean isHasSelect() {
        return hasSelect;
    }

    public void setHasSelect(boolean hasSelect) {
        this.hasSelect = hasSelect;
        notifyChange();
    }

    public void toggleSelectAll() {
        // Flips only this flag; the item rows' own selection is not changed here.
        selectAll = !selectAll;
        notifyChange();
    }

    public void setSelectAll(boolean isSelect) {
        this.selectAll = isSelect;
        notifyChange();
    }
}
