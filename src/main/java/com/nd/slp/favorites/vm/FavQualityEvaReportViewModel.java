/*
 * Tracks the page-level state of the quality-report favorites list: the total, edit mode,
 * select-all, filter visibility and category, and the selected count. Every setter calls
 * notifyChange, so the labels and flags derived from these values are re-read by the binding.
 * Those include the total label, the empty flag and the selected-count text. Strings come from the
 * Resources handed to the constructor.
 */
package com.nd.slp.favorites.vm;

import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;

import androidx.databinding.Bindable;

import com.nd.slp.favorites.BR;
import com.nd.slp.favorites.R;
import com.nd.slp.favorites.base.FavBaseViewModel;
import com.nd.slp.favorites.fragment.SlpFavQualityEvaReportFragment;

/**
 * 素质报告ViewModel
 */
public class FavQualityEvaReportViewModel extends FavBaseViewModel<SlpFavQualityEvaReportFragment> {
    /**
     * Totals above this are not shown as a number but as the capped label.
     */
    private static final int MAX_SIZE = 999;

    private Resources resources;

    public FavQualityEvaReportViewModel(Resources resources) {
        this.resources = resources;
    }

    @Override
    protected int getVariableId() {
        // Reports BR.viewModel as the binding variable id to the base class.
        return BR.viewModel;
    }

    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
        notifyChange();
    }

    @Bindable
    public String getTotalLabel() {
       // A total of 1000 yields the capped label, while 999 or less is formatted into the count
       // label.
       if (getTotal() > MAX_SIZE) {
            return resources.getString(R.string.slp_favorites_total_number_max_label);
        } else {
            return resources.getString(R.string.slp_favorites_total_number_label, getTotal());
        }
    }

    @Bindable
    public boolean isEmptyResult() {
        // True only for exactly zero.
        return total == 0;
    }

    private boolean isEditMode;
    @Bindable
    public boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        notifyChange();
    }

    private boolean isSelectedAll;

    @Bindable
    public boolean isSelectedAll() {
        return isSelectedAll;
    }

    public void setSelectedAll(boolean selectedAll) {
        isSelectedAll = selectedAll;
        notifyChange();
    }

    private boolean isShowFilter;

    @Bindable
    public boolean isShowFilter() {
        return isShowFilter;
    }

    public void setShowFilter(boolean showFilter) {
        isShowFilter = showFilter;
        notifyChange();
    }

    /**
     * Defaults to an empty string, so the getter does not return null unless null is set.
     */
    private String filterCategory = "";
    public String getFilterCategory() {
        return filterCategory;
    }

    public void setFilterCategory(String filterCategory) {
        this.filterCategory = filterCategory;
        notifyChange();
    }

    private int selectedCount;

    @Bindable
    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
        notifyChange();
    }

    @Bindable
    public Spanned getSelectedCountLabel() {
        String selectedLabel = resources.getString(R.string.slp_favorite_selected_label);
        // The resource needs one integer placeholder; fromHtml renders any markup it contains.
        selectedLabel = String.format(selectedLabel, selectedCount);
        return Html.fromHtml(selectedLabel);
    }
}
