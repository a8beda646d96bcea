/*
 * Holds screen-level observable state for the history list: the course filter, the visibility of
 * the course and delete layouts, the viewer's role, and two selection flags that the adapter
 * writes. Every setter calls notifyChange, so any change refreshes all bindings to this model.
 */
package com.nd.slp.exam.teacher.restmp.vm;

import android.content.res.Resources;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.slp.teacher.exam.R;

public class ResPlayHistoryModel extends BaseObservable {

    private CommonCodeItemBean selectedCourseItem;
    private boolean showCoursesLayout;
    private boolean showDeleteLayout;
    private boolean selectAll;
    private boolean hasSelect;
    /**
     * The adapter hides play progress for any value other than this exact string.
     */
    private String role = "STUDENT";
    private Resources resources;

    public ResPlayHistoryModel(Resources resources){
        this.resources = resources;
    }


    public void setRole(String role) {
        this.role = role;
    }

    public String getRole() {
        return role;
    }

    public CommonCodeItemBean getSelectedCourseItem() {
        return selectedCourseItem;
    }

    public void setSelectedCourseItem(CommonCodeItemBean item){
        this.selectedCourseItem = item;
        notifyChange();
    }

    public String getSelectedCourseCode(){
        // An empty code means no course filter is chosen.
        return selectedCourseItem != null ? selectedCourseItem.getCode() : "";
    }

    @Bindable
    public String getSelectedCourseName(){
        // With no course chosen, the localized "all" label is shown.
        return selectedCourseItem != null ? selectedCourseItem.getName() : resources.getString(R.string.slp_te_rec_history_all);
    }

    @Bindable
    public boolean isShowCoursesLayout() {
        return showCoursesLayout;
    }

    public void setShowCoursesLayout(boolean show){
        showCoursesLayout = show;
        notifyChange();
    }

    @Bindable
    public boolean isShowDeleteLayout() {
        return showDeleteLayout;
    }

    public void setShowDeleteLayout(boolean show){
        showDeleteLayout = show;
        notifyChange();
    }

    @Bindable
    public boolean isSelectAll(){
        return selectAll;
    }

    @Bindable
    public boolean isHasSelect() {
        return hasSelect;
    }

    public void setHasSelect(boolean isSelect){
        hasSelect = isSelect;
        notifyChange();
    }

    /**
     * Only flips the flag. Selecting the rows themselves is done by the adapter's selectAll and
     * selectUnAll.
     */
    public void toggleSelectAll(){
        if (selectAll){
            selectAll = false;
        } else {
            selectAll = true;
        }
        notifyChange();
    }

    public void setSelectAll(boolean select){
        selectAll = select;
        notifyChange();
    }

}
