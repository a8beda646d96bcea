/*
 * Holds list-level state for the FAQ favorites screen, such as the total count, edit mode,
 * selection counters and filter visibility. Labels are formatted from the Resources passed to the
 * constructor. Edit-mode, total and filter setters notify bindings at once, selection setters
 * notify only in edit mode, and the course and tag setters notify nothing.
 */
package com.nd.slp.favorites.vm;

import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.slp.favorites.R;

/**
 * Description: Faq收藏夹Viewmodel
 */

public class FaqFavoriteModel extends BaseObservable {

    private Resources resources;
    private int selectedCount;
    private boolean isSelectedAll;
    private boolean isEditMode;
    private boolean isShowFilter;
    private int total;
    private String course;
    private String tag;
    private String filterCourseCode;

    public FaqFavoriteModel(Resources resources) {
        this.resources = resources;
    }


    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
        notifyChange();
    }

    @Bindable
    public String getTotalLabel() {
        // Totals above 999 use a fixed max label, e.g. 1000; otherwise the count fills the label's
        // format argument, e.g. 42.
        return getTotal() > 999 ? resources.getString(R.string.slp_faq_favorite_total_number_max_label) :
                resources.getString(R.string.slp_faq_favorite_total_number_label, getTotal());
    }

    @Bindable
    public boolean isEmptyResult() {
        // True only when the total is exactly 0.
        return total == 0;
    }

    @Bindable
    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(int selectedCount) {
        // The value is stored even outside edit mode, so it shows up after the next notifyChange,
        // e.g. from setEditMode.
        this.selectedCount = selectedCount;
        if (isEditMode)
            notifyChange();
    }

    @Bindable
    public Spanned getSelectedCountLabel() {
        // The count is formatted into the string resource first, and the result is then parsed as
        // HTML, so any markup in it is rendered.
        return Html.fromHtml(String.format(resources.getString(R.string.slp_faq_favorite_selected_label), selectedCount));
    }

    @Bindable
    public boolean isSelectedAll() {
        return isSelectedAll;
    }

    public void setSelectedAll(boolean selectedAll) {
        isSelectedAll = selectedAll;
        if (isEditMode)
            notifyChange();
    }

    @Bindable
    public boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        notifyChange();
    }

    @Bindable
    public boolean isShowFilter() {
        return isShowFilter;
    }

    public void setShowFilter(boolean showFilter) {
        isShowFilter = showFilter;
        notifyChange();
    }

    @Bindable
    public String getCourseLabel() {
        // Always returns the all-courses label, whatever course is set.
        return resources.getString(R.string.slp_faq_favorite_filter_all_courses);
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
