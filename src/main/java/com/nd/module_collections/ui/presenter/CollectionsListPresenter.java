/*
 * Defines the two-way contract for a favorites list screen. The screen asks the presenter to load
 * favorites by catalog id or by tag, either whole or as one page. It can also ask it to delete one
 * favorite or a batch, download a file, check a favorite's status or forward it. The presenter
 * answers through the nested View callbacks.
 */
package com.nd.module_collections.ui.presenter;

import android.content.Context;

import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public interface CollectionsListPresenter extends BasePresenterImpl {

    interface View {
        void cleanPending();

        void pending(int pendingCount);

        void loading(boolean isLoading);

        void getFavoriteListError();

        void addFavoriteList(List<Favorite> favorites);

        void errorToast(Throwable throwable);

        void toast(int stringId);

        void deleteFavorite(Favorite favorite);

        void batchDeleteFavorite(HashMap<Integer, Favorite> deleteFavorites);
    }

    /**
     * Has two forms, one carrying the single favorite that changed and one with no argument.
     */
    interface OnRefreshListListener {
        void onRefreshList(Favorite favorite);
        void onRefreshList();
    }

    void getFavoriteList(String catalogId);

    void getFavoriteListByTag(String tag);

    void getFavoriteList(String catalogId, int page, int pageSize);

    void getFavoriteListByTag(List<String> tagList, int page, int pageSize);

    void delete(Favorite favorite);

    void batchDelete(HashMap<Integer, Favorite> deleteFavorites);

    void download(String url, UUID uuid, String filePathWithName, IDataProcessListener httpDownloadListener);

    void getFavoriteStatus(Favorite favorite);

    void forward(Context context, Favorite favorite);
}
