/*
 * A bindable state holder for the resource favorites header. It keeps the total count, edit mode
 * with the selected count and select-all flag, and the filter category and course, and builds
 * labels from the given `Resources`. Most setters call `notifyChange`, which refreshes every
 * binding. The selection setters notify only while edit mode is on, so a value set outside edit
 * mode is stored but shows up only at the next full notify, such as `setEditMode(true)`.
 */
package com.nd.slp.favorites.vm;

import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.slp.favorites.R;

public class ResourceFavoriteModel extends BaseObservable {

    private int total;
    private int selectedCount;  // 已选中的数量
    private boolean isEditMode; // 是否处于编辑模式中
    private boolean isSelectedAll;  // 是否全选
    private boolean isShowFilter;   // 是否显示分类筛选
    /**
     * Starts empty, not null. `getCourseLabel` uses the course code only while this equals
     * `course`.
     */
    private String filterCategory = "";    // 筛选条件的类型
    private String filterCourseCode;    // 如果是按课程筛选时，要传递具体课程的code
    private boolean isTeacher;

    private Resources resources;

    public ResourceFavoriteModel(Resources resources) {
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
        // Totals above 999 show a fixed max label. For example, 1000 gives the max label, while
        // 999 is formatted into the normal label.
        if (getTotal() > 999) {
            return resources.getString(R.string.slp_favorites_total_number_max_label);
        }
        return resources.getString(R.string.slp_favorites_total_number_label, getTotal());
    }

    @Bindable
    public boolean isEmptyResult() {
        return total == 0;
    }

    @Bindable
    public int getSelectedCount() {
        return selectedCount;
    }

    /**
     * The count is always stored, but bindings refresh only in edit mode.
     */
    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
        if (isEditMode)
            notifyChange();
    }

    @Bindable
    public Spanned getSelectedCountLabel()
    {
        // The count is formatted into the resource string and the result is parsed as HTML, so the
        // string resource may carry markup.
        return Html.fromHtml(String.format(resources.getString(R.string.slp_favorite_selected_label), selectedCount));
    }

    @Bindable
    public boolean isSelectedAll() {
        return isSelectedAll;
    }

    public void setSelectedAll(boolean selectAll) {
        this.isSelectedAll = selectAll;
        if (isEditMode)
            notifyChange();
    }

    @Bindable
    public boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean editMode) {
        this.isEditMode = editMode;
        notifyChange();
    }

    @Bindable
    public boolean isShowFilter() {
        return isShowFilter;
    }

    public void setShowFilter(boolean showFilter) {
        this.isShowFilter = showFilter;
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
        // The code-table name is used only when the category is `course` and a course code is set.
        // For example, category `course` with a code gives that course's name, while any other
        // category or an empty code gives the all-courses label.
        if (TextUtils.isEmpty(filterCourseCode) || !"course".equals(filterCategory)) {
            return resources.getString(R.string.slp_res_favorite_filter_all_courses);
        }

        return SlpDataStoreFactory.getItemName(CodeTable.COURSE, filterCourseCode);
    }

    @Bindable
    public boolean isTeacher() {
        return isTeacher;
    }

    @Bindable
    public String getTchsOrStus() {
        // The teacher flag chooses between the teachers label and the students label.
        return isTeacher() ? resources.getString(R.string.slp_fav_tchs) : resources.getString(R.string.slp_fav_stus);
    }

    @Bindable
    public void setTeacher(boolean teacher) {
        isTeacher = teacher;
        // The full notify also refreshes `getTchsOrStus`, which depends on this flag.
        notifyChange();
    }
}
