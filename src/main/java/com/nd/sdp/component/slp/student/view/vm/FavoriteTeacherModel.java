/*
 * Holds page-level state for the favourite-teacher list for data binding: panel visibility, the
 * select-all flag, the item total, the selected count and the chosen course. Each setter calls
 * notifyChange, so every bindable getter is read again. The text getters fill string resources
 * with numbers and parse the result as HTML, returning a Spanned for styled display.
 */
package com.nd.sdp.component.slp.student.view.vm;

import android.content.res.Resources;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import android.text.Html;
import android.text.Spanned;

import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.slp.res.R;

public class FavoriteTeacherModel extends BaseObservable {
    private boolean showDeleteLayout;
    private boolean showCoursesLayout;
    private boolean selectAll;
    private int total;
    private int selectedCount;

    private Resources resources;
    /**
     * Null means no course filter is chosen.
     */
    private CommonCodeItemBean selectedCourseItem;

    public FavoriteTeacherModel(Resources resources) {
        this.resources = resources;
    }


    @Bindable
    public boolean isShowCoursesLayout() {
        return showCoursesLayout;
    }

    public void setShowCoursesLayout(boolean showCoursesLayout) {
        this.showCoursesLayout = showCoursesLayout;
        notifyChange();
    }

    public void setSelectedCourseItem(CommonCodeItemBean selectedCourseItem) {
        this.selectedCourseItem = selectedCourseItem;
        notifyChange();
    }

    public String getSelectedCourseCode() {
        // With no course chosen, this falls back to the "all courses" code from the shared
        // resources.
        return selectedCourseItem != null ? selectedCourseItem.getCode() : resources.getString(R.string.slp_all_course_code);
    }

    @Bindable
    public Spanned getTotalText() {
        String text;
        // Above 999 a fixed capped string replaces the count, so a total of 1000 shows that text
        // while 999 shows the formatted number.
        if (total > 999) {
            text = resources.getString(com.nd.sdp.component.slp.student.R.string.slp_student_favorites_total_999);
        } else {
            // For a total of 999 or less, the chosen course's name, when one is set, precedes the
            // count.
            text = (selectedCourseItem != null ? selectedCourseItem.getName() : "") + String.format(resources.getString(com.nd.sdp.component.slp.student.R.string.slp_student_favorites_total), total);
        }
        // Parsed as HTML so the resource strings can carry styling markup around the number.
        return Html.fromHtml(text);
    }

    @Bindable
    public boolean isShowDeleteLayout() {
        return showDeleteLayout;
    }

    @Bindable
    public Spanned getSelectedCountText() {
        // The selected count fills the placeholder in the resource pattern; for example, 3
        // selected gives that pattern with 3 inserted.
        String text = String.format(resources.getString(com.nd.sdp.component.slp.student.R.string.slp_student_favorites_selected_count), selectedCount);
        return Html.fromHtml(text);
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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
        notifyChange();
    }

    @Bindable
    public boolean isSelectAll() {
        return selectAll;
    }

    public void toggleSelectAll() {
        // Flips only the flag; it changes neither selectedCount nor any item's selection.
        if (selectAll) {
            selectAll = false;
        } else {
            selectAll = true;
        }
        notifyChange();
    }

    public void setSelectAll(boolean all) {
        selectAll = all;
        notifyChange();
    }

}
