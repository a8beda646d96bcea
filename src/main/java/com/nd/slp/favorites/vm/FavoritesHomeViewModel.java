/*
 * Keeps the favorites home screen state: the favorite type keys, whether the menu is expanded, and
 * the current page index. It also provides a dp-to-pixel helper and a lookup of a type's position
 * among those keys.
 */
package com.nd.slp.favorites.vm;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.nd.slp.favorites.BR;
import com.nd.slp.favorites.SlpFavoritesHomeActivity;
import com.nd.slp.favorites.base.FavBaseViewModel;

/**
 * 收藏Home首页
 */

public class FavoritesHomeViewModel extends FavBaseViewModel<SlpFavoritesHomeActivity> {

    public final ObservableList<String> favoriteTypes = new ObservableArrayList<>();
    /**
     * Holds null until first set.
     */
    public final ObservableField<Boolean> isMenuExpand = new ObservableField<>();
    public final ObservableField<Integer> currentItem = new ObservableField<>(0);
    public final int flowItemBRId = BR.model;

    public final int viewModelBRId = BR.viewModel;

    @Override
    protected int getVariableId() {
        return BR.viewModel;
    }

    public int dpToPix(int dp) {
        // Needs an attached view. For example, 10 dp at density 2.75 gives 27.5, which is
        // truncated to 27.
        float density = getView().getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    public int typeIndex(String type) {
        // Returns -1 when the type is not in the list.
        return favoriteTypes.indexOf(type);
    }
}
