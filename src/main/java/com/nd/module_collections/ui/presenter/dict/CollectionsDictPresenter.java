/*
 * Defines the contract for a favorites screen and its presenter. The presenter lists favorites in
 * a given GetFavoritesOrder, loads further pages, deletes one favorite or a typed batch, binds
 * search to an EditText and opens a favorite's page. It pushes favorites, search results, paging
 * state, edit-mode toolbar state and errors back through View.
 */
package com.nd.module_collections.ui.presenter.dict;

import android.content.Context;
import android.widget.EditText;

import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.sdk.model.request.GetFavoritesOrder;
import com.nd.module_collections.ui.presenter.BasePresenterImpl;

import java.util.List;

public interface CollectionsDictPresenter extends BasePresenterImpl {

    /**
     * Interface fields are implicitly public static final; NONE is 0 and LOADING is 1.
     */
    int REQUEST_STATE_NONE = 0;
    int REQUEST_STATE_LOADING = 1;


    public interface View {
        void loading(boolean loading);

        void handleToolbarState(boolean isEdit);

        void onDeleteSuccess(List<Favorite> listGetFavorites);

        void deleteFavorite(List<Favorite> deleteIds);

        void setFavorites(List<Favorite> favorites);

        void loadMore(boolean noMore);

        void showErrorToast(Throwable e);

        void toast(int stringId);

        void pending(int pendingCount);

        void cleanPending();

        void errorToast(Throwable throwable);

        void setSearchFavorites(List<Favorite> searchList);
    }

    void getFavoriteList(GetFavoritesOrder order);

    void loadMoreFavoriteList();

    void delete(Favorite favorite);

    void delete(String deleteType, List<Favorite> favorites); //批量删除

    void bindSearch(EditText etSearch);

    int getIndexPosition(String favId); //获取该favorite在当前的详情列表中的地址

    void freeSearchSubscriber();

    void disableSearchModeRestoreData();

    void goPage(Context context, Favorite favorite);
}
