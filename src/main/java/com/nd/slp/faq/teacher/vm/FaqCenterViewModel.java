/*
 * Holds the search keyword and a single-choice filter selection for a FAQ center activity bound
 * through data binding. mFilter is the pending choice, and onFilterSelect refreshes both the old
 * and the new filter so each item can re-query isFilterSelected. filterOk copies the pending
 * choice into finalFiler, then asks the activity to close the filter and search, so the filter is
 * published before the search runs.
 */
package com.nd.slp.faq.teacher.vm;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.slp.sdk.teacer.databinding.BaseViewModel;
import com.nd.slp.faq.BR;
import com.nd.slp.faq.teacher.FaqCenterActivity;

public class FaqCenterViewModel extends BaseViewModel<FaqCenterActivity> {
    public final ObservableField<String> keyword = new ObservableField<>("");
    public final ObservableField<Boolean> isDisplayDel = new ObservableField<>(false);
    public   FaqCenterFilter mFilter;
    private String lastKeyword;


    /**
     * Each call builds a new four-column grid, so the filter options are laid out four per row.
     */
    public RecyclerView.LayoutManager getFilterLayoutMananger() {
        return new GridLayoutManager(getView(), 4);
    }

    @Override
    protected int getVariableId() {
        return BR.viewModel;
    }

    public void onClearText() {
        keyword.set("");
    }

    public final ObservableList<FaqCenterFilter> filterItems = new ObservableArrayList<>();
    public final ObservableField<Integer> filterItemBRId = new ObservableField<>(BR.model);
    public final ObservableField<FaqCenterFilter> finalFiler = new ObservableField<>();

    /**
     * Compares references, so only the exact instance passed to onFilterSelect counts as selected.
     */
    public boolean isFilterSelected(FaqCenterFilter filter) {
        return mFilter == filter;
    }

    public void onFilterSelect(FaqCenterFilter filter) {
        FaqCenterFilter oldFilter = mFilter;
        mFilter = filter;
        // On the first selection there is no old filter to refresh.
        if (oldFilter != null) {
            oldFilter.notifyChange();
        }
        mFilter.notifyChange();
    }

    public void filterOk() {
        finalFiler.set(mFilter);
        finalFiler.notifyChange();
        getView().closeFilter();
        getView().search();
    }

    /**
     * Selects the first item as the default. An empty list leaves the current choice unchanged.
     */
    public void filterReset() {
        if (filterItems != null && filterItems.size() > 0) {
            onFilterSelect(filterItems.get(0));
        }
    }

}
