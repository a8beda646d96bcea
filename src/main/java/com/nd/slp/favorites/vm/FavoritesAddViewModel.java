/*
 * Add-favorites view model that only hands its layouts two binding variable ids: BR.model for flow
 * items and BR.viewModel for itself.
 */
package com.nd.slp.favorites.vm;

import com.nd.slp.favorites.BR;
import com.nd.slp.favorites.SlpFavAddStudyActivity;
import com.nd.slp.favorites.base.FavBaseViewModel;

/**
 * 添加收藏夹ViewModel
 */

public class FavoritesAddViewModel extends FavBaseViewModel<SlpFavAddStudyActivity> {
    public final int flowItemBRId = BR.model;
    public final int viewModelBRId = BR.viewModel;

    @Override
    protected int getVariableId() {
        return BR.viewModel;
    }

}
