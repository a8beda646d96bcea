/*
 * Builds one favorite item view model per bean, in input order, copying the parent favorites
 * model's edit mode and select-all state onto each new item.
 */
package com.nd.slp.res.helper;

import com.nd.slp.res.network.bean.ResourceFavoriteItemBean;
import com.nd.slp.res.vm.ResourceFavoriteItemModel;
import com.nd.slp.res.vm.ResourceFavoriteModel;

import java.util.ArrayList;
import java.util.List;

public class FavoritesResourceHelper {
    public static List<ResourceFavoriteItemModel> transfer(List<ResourceFavoriteItemBean> beans,
                                                    ResourceFavoriteModel favoriteModel) {
        List<ResourceFavoriteItemModel> models = new ArrayList<>();
        for (ResourceFavoriteItemBean bean : beans) {
            ResourceFavoriteItemModel model = new ResourceFavoriteItemModel(bean);
            // Each item starts in the list's current edit mode, and is selected only when
            // select-all is on.
            model.setEditMode(favoriteModel.isEditMode());
            model.setSelected(favoriteModel.isSelectedAll());
            models.add(model);
        }
        return models;
    }
}
