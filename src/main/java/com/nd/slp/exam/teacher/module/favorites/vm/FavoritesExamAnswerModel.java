/*
 * Page-level state for the favorites screen: course filter, total count, delete mode, selected
 * count and the select-all flag. It is bound under BR.model. Each setter calls notifyChange, which
 * refreshes every bound property, not only the one that changed.
 */
package com.nd.slp.exam.teacher.module.favorites.vm;

import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;

import androidx.databinding.Bindable;

import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.slp.exam.teacher.databinding.BaseViewModel;
import com.nd.slp.exam.teacher.module.favorites.fragment.FavoritesExamAnswerFragment;
import com.nd.slp.teacher.exam.BR;
import com.nd.slp.teacher.exam.R;

public class FavoritesExamAnswerModel extends BaseViewModel<FavoritesExamAnswerFragment> {

    private Resources resources;
    /**
     * Null means no course filter has been chosen.
     */
    private CommonCodeItemBean selectedCourseItem;
    private boolean showCoursesLayout;
    private boolean selectAll;
    private int total;
    private int selectedCount;
    private boolean showDeleteLayout;

    public FavoritesExamAnswerModel(Resources resources) {
        this.resources = resources;
    }

    @Override
    protected int getVariableId() {
        return BR.model;
    }

    public void setSelectedCourseItem(CommonCodeItemBean selectedCourseItem) {
        this.selectedCourseItem = selectedCourseItem;
        notifyChange();
    }

    public String getSelectedCourseCode() {
        // Falls back to the resource's all-courses code when no course has been picked.
        return this.selectedCourseItem != null ? this.selectedCourseItem.getCode() : resources.getString(R.string.slp_all_course_code);
    }

    @Bindable
    public Spanned getTotalText() {
        // The string is always formatted, but a total over 999 shows the capped resource text
        // instead; 42 shows the formatted count, 1200 shows the capped text. Both are parsed as
        // HTML.
        String text = String.format(resources.getString(R.string.slp_te_student_favorites_total), total);
        return Html.fromHtml(total > 999 ? resources.getString(R.string.slp_te_student_favorites_total_999) : text);
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
        notifyChange();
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

    @Bindable
    public Spanned getSelectedCountText() {
        // Parsed as HTML, so the resource string may carry markup around the count.
        String selected = String.format(resources.getString(R.string.slp_te_student_favorites_selected_count), selectedCount);
        return Html.fromHtml(selected);
    }

    @Bindable
    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
        notifyChange();
    }

    public void setShowDeleteLayout(boolean showDeleteLayout) {
        this.showDeleteLayout = showDeleteLayout;
        notifyChange();
    }

    @Bindable
    public boolean isSelectAll() {
        return selectAll;
    }

    /**
     * Only flips the page flag and refreshes bindings; item models are not touched here.
     */
    public void toggleSelectAll() {
        if(selectAll) {
            selectAll = false;
        } else {
            selectAll = true;
        }
        notifyChange();
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
        notifyChange();
    }
}
