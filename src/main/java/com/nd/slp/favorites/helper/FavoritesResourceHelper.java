/*
 * Wraps each favorite resource bean in a view model and copies the page model's edit mode and
 * select-all state onto it, so newly loaded rows match the list's current state.
 */
package com.nd.slp.favorites.helper;

import com.nd.slp.res.network.bean.ResourceFavoriteItemBean;
import com.nd.slp.favorites.vm.ResourceFavoriteItemModel;
import com.nd.slp.favorites.vm.ResourceFavoriteModel;

import java.util.ArrayList;
import java.util.List;

public class FavoritesResourceHelper {

    public static List<ResourceFavoriteItemModel> transfer(List<ResourceFavoriteItemBean> resourceFavItems, ResourceFavoriteModel model) {
        List<ResourceFavoriteItemModel> result = new ArrayList<>();
        ResourceFavoriteItemModel clsModel;
        for (ResourceFavoriteItemBean clsBean : resourceFavItems) {
            clsModel = new ResourceFavoriteItemModel(clsBean);
            // With a null page model each item keeps its constructor defaults; a null bean list
            // throws when the loop starts.
            if (null != model) {
                clsModel.setEditMode(model.isEditMode());
                clsModel.setSelected(model.isSelectedAll());
            }
            result.add(clsModel);
        }
        return result;
    }

}
