/*
 * Wraps one favorited quality-report bean for a list row. It exposes the title and validity flag,
 * a top flag stored in the bean, and selection and edit-mode flags stored here. Each setter calls
 * notifyChange so every bindable getter of the row is re-read. Two instances are equal when their
 * beans carry the same exam id.
 */
package com.nd.slp.favorites.vm;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.slp.favorites.network.bean.FavQualityEvaReportItemBean;

/**
 * 素质报告item viewModel
 */
public class FavQualityEvaReportItemViewModel extends BaseObservable {

    private FavQualityEvaReportItemBean itemBean;
    private boolean selected;
    private boolean editMode;

    public FavQualityEvaReportItemViewModel(FavQualityEvaReportItemBean itemBean) {
        this.itemBean = itemBean;
    }

    public FavQualityEvaReportItemBean getItemBean() {
        return itemBean;
    }

    @Bindable
    public String getTitle() {
        return itemBean.getExam_name();
    }

    @Bindable
    public boolean isTop() {
        return itemBean.isTop();
    }

    public void setTop(boolean top) {
        // Changes the bean itself, so other holders of the same bean see the new top state.
        itemBean.setTop(top);
        notifyChange();
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyChange();

    }

    @Bindable
    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyChange();
    }

    @Bindable
    public boolean isValid() {
        return itemBean.isIs_valid();
    }

    //使用exam_id进行判断
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Only another view model of this type can match; a null bean on either side gives false.
        if (o instanceof FavQualityEvaReportItemViewModel && itemBean != null) {
            FavQualityEvaReportItemViewModel itemViewModel = (FavQualityEvaReportItemViewModel) o;
            if (itemViewModel.getItemBean() != null) {
                return itemBean.getExam_id() == itemViewModel.getItemBean().getExam_id();
            }
        }
        return false;
    }
}
