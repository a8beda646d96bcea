/*
 * Abstract base for the favorites list pages, tracking edit mode, the current selection and a
 * select-all flag for the list a subclass supplies. The list is fetched through getListInstance
 * after the view attaches, and selection logic compares against it. Until then the list is null,
 * and the selection helpers check for that. Clicks are filtered here and then forwarded to the
 * attached fragment, which must be present when they arrive.
 */
package com.nd.slp.favorites.vm;

import android.text.Html;
import android.text.Spanned;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.nd.slp.favorites.BR;
import com.nd.slp.favorites.R;
import com.nd.slp.favorites.base.FavBaseViewModel;
import com.nd.slp.favorites.fragment.SlpFavoritesFragment;
import com.nd.slp.favorites.network.bean.BaseFavoriteResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏夹列表ViewModel基类
 */
public abstract class FavoritesViewModel<V extends SlpFavoritesFragment> extends FavBaseViewModel<V> {
    public final ObservableField<Integer> total = new ObservableField<>(0);

    public final ObservableField<Boolean> isEditMode = new ObservableField<>(false);

    public final ObservableField<Boolean> isSelectedAll = new ObservableField<>(false);

    public final int itemBRId = BR.model;

    public final int viewModelBRId = BR.viewModel;

    /**
     * Selected entries, matched against the entries of list through contains, which relies on
     * their equals.
     */
    public ObservableList<BaseFavoriteResponse> selectItems = new ObservableArrayList<>();

    public ObservableList<? extends BaseFavoriteResponse> list;


    public abstract int getFavoritesItemLayoutId();

    public abstract int getFavoritesItemBRId();

    public abstract boolean isShowFilter();

    public String totalLabel(int total) {
        // Same 999 cap as the other list view models: any total above it gets the capped label
        // with no number.
        if (total > 999) {
            return getView().getString(R.string.slp_favorites_total_number_max_label);
        } else {
            return getView().getString(R.string.slp_favorites_total_number_label, total);
        }
    }

    public Spanned selectedCountLabel(int selected) {
        String selectedLabel = getView().getString(R.string.slp_fav_edit_selected_label);
        selectedLabel = String.format(selectedLabel, selected);
        return Html.fromHtml(selectedLabel);
    }

    /**
     * Takes the selection as a parameter, so a binding expression that passes it in is
     * re-evaluated when that observable list changes.
     */
    public boolean isSelect(ObservableList<BaseFavoriteResponse> selectItems, BaseFavoriteResponse re) {
        return selectItems.contains(re);
    }

    public void selectItem(BaseFavoriteResponse re) {
        // Toggles the item: removing one always clears select-all, and adding one sets select-all
        // once every list entry is selected.
        if (selectItems.contains(re)) {
            selectItems.remove(re);
            isSelectedAll.set(false);
        } else {
            selectItems.add(re);
            // With an empty list, containsAll is true, so any addition sets the flag.
            if (list != null && selectItems.containsAll(list)) {
                isSelectedAll.set(true);
            }
        }
    }

    /**
     * Returns a new list holding only re, a null re included.
     */
    public List wrapItemToList(BaseFavoriteResponse re) {
        List<BaseFavoriteResponse> responseList = new ArrayList<>();
        responseList.add(re);
        return responseList;
    }

    @Override
    public void attachView(V view) {
        super.attachView(view);
    }

    @Override
    protected void afterAttachView() {
        // Assigned only here, so list stays null until the view has attached.
        list = getListInstance();
    }

    public abstract ObservableList<? extends BaseFavoriteResponse> getListInstance();

    public void onClickEditMode() {
        // Does nothing on a null or empty list, so edit mode is never entered with nothing to
        // edit; entering clears any earlier selection.
        if (list != null && !list.isEmpty()) {
            selectItems.clear();
            isSelectedAll.set(false);
            isEditMode.set(true);
        }
    }

    public void onClickEditComplete() {
        isEditMode.set(false);
    }

    public void onFilterClick() {
        getView().onFilterClick();
    }

    public void onItemClick(BaseFavoriteResponse re) {
        if (re != null) {
            // Invalid items and any click during edit mode are dropped, and a null re is dropped
            // before this check.
            if (re.isIs_valid() && !isEditMode.get()) {
                getView().onItemClick(re);
            }
        }
    }

    public boolean onItemLongClick(BaseFavoriteResponse re) {
        getView().onItemLongClick(re);
        // Returns false, so the long click is reported as not consumed.
        return false;
    }

    public void selectAll() {
        // Turning select-all on sets the flag even if list is null, and in that case the selection
        // is left as it was.
        if (isSelectedAll.get()) {
            selectItems.clear();
            isSelectedAll.set(false);
        } else {
            isSelectedAll.set(true);
            if (list != null) {
                selectItems.clear();
                // Replaces the selection with every current entry of list.
                selectItems.addAll(list);
            }
        }
    }

    public abstract String getTransferViewModelName();

    public void onClickBatchDelete() {
        getView().onClickBatchDelete();
    }
}
