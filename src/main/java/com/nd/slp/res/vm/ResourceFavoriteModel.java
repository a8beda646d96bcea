/*
 * Holds the favorites panel state: total count, edit mode, filter visibility, selection count and
 * select-all flag, and the category and course filter. Each setter stores its value and calls
 * notifyChange(). The exceptions are the selection count and select-all, which notify only while
 * edit mode is on; changes made outside edit mode appear at the next notification, for example
 * from setEditMode. Labels come from string resources and, for the course filter, from the course
 * code table.
 */
package com.nd.slp.res.vm;

import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.slp.res.R;

/**
 * 面板UI动态上下文
 */
public class ResourceFavoriteModel extends BaseObservable {
    private Resources resources;

    private boolean isEditMode;
    private boolean isShowFilter;
    private int total;
    private boolean isSelectedAll;
    private int selectedCount;

    /**
     * The default category value covers both course and non-course resources, which makes
     * getCourseLabel show "all courses".
     */
    private String filterCategory = "course,not_course";
    private String filterCourseCode;

    public ResourceFavoriteModel(Resources resources) {
        this.resources = resources;
    }


    public int getTotal() {
        return total;
    }

    @Bindable
    public String getTotalLabel() {
        // Example: a total of 1000 shows the fixed maximum label, while 999 is formatted into the
        // count label.
        if (getTotal() > 999) {
            return resources.getString(R.string.slp_res_center_favorite_total_number_max_label);
        }
        return resources.getString(R.string.slp_res_center_favorite_total_number_label, getTotal());
    }

    public void setTotal(int total) {
        this.total = total;
        notifyChange();
    }

    @Bindable
    public boolean isEmptyResult() {
        // True exactly when the total is 0, including before setTotal is first called.
        return total == 0;
    }

    @Bindable
    public int getSelectedCount() {
        return selectedCount;
    }

    @Bindable
    public Spanned getSelectedCountLabel() {
        // The template is formatted with the count and then parsed as HTML, so markup in the
        // template can style the number.
        return Html.fromHtml(String.format(resources.getString(R.string.slp_res_center_favorite_selected_label), selectedCount));
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;

        // No notification outside edit mode; the new value is stored and is picked up by the next
        // notifyChange.
        if (isEditMode) {
            notifyChange();
        }
    }

    @Bindable
    public boolean isSelectedAll() {
        return isSelectedAll;
    }

    public void setSelectedAll(boolean selectedAll) {
        isSelectedAll = selectedAll;

        if (isEditMode) {
            notifyChange();
        }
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
    public String getFilterCategory() {
        return filterCategory;
    }

    public void setFilterCategory(String filterCategory) {
        this.filterCategory = filterCategory;
        notifyChange();
    }


    public String getFilterCourseCode() {
        return filterCourseCode;
    }

    public void setFilterCourseCode(String filterCourseCode) {
        this.filterCourseCode = filterCourseCode;
        notifyChange();
    }

    @Bindable
    public String getCourseLabel() {
        // Example: category "course" with a course code set shows that course's name from the code
        // table. The default category, or an empty code, shows the "all courses" label.
        if (TextUtils.isEmpty(filterCourseCode)
                || !"course".equals(filterCategory)) {
            return resources.getString(R.string.slp_res_center_favorite_filter_all_courses);
        }

        return SlpDataStoreFactory.getItemName(CodeTable.COURSE, filterCourseCode);
    }
}
