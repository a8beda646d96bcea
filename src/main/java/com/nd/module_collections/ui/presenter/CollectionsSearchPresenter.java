/*
 * Defines how a favorites search screen and its presenter talk: the screen requests all tags, or a
 * page of favorites filtered by keyword, labels and catalog ids, and results, errors and loading
 * state come back through View.
 */
package com.nd.module_collections.ui.presenter;

import com.nd.module_collections.sdk.bean.Favorite;

import java.util.List;

public interface CollectionsSearchPresenter extends BasePresenterImpl {

    interface View {
        void cleanPending();

        void pending(int pendingCount);

        void loading(boolean isLoading);

        void addFavoriteList(List<Favorite> favorites);

        void getFavoriteListError();

        void errorToast(Throwable throwable);

        void toast(int stringId);

        void addFavoriteAllTag(List<String> tagList);
    }

    void getFavoriteAllTag();

    void getFavoriteList(String keyWord, List<String> labels, List<String> catalog_ids, int page, int size);
}
