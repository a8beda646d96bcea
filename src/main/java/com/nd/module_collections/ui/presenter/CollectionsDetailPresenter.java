/*
 * Defines the contract between the favorite detail screen and its presenter. The presenter drives
 * the nested View through progress, toast and error callbacks, and tells it when a favorite has
 * been deleted. Cleanup comes from the inherited onDestroy.
 */
package com.nd.module_collections.ui.presenter;

import android.content.Context;

import com.nd.module_collections.sdk.bean.Favorite;

/**
 * 收藏详情界面与其 Presenter 的约定
 */
public interface CollectionsDetailPresenter extends BasePresenterImpl {

    interface View {
        void cleanPending();

        void pending(int resId);

        void loading(boolean isLoading);

        void toast(int resId);

        void errorToast(Throwable throwable);

        void deleteFavorite(Favorite favorite);
    }

    void refresh();

    void delete(Favorite favorite);

    void forward(Context context, Favorite favorite);

    void copyLinks(String url, Context context);

    void openWeb(String url, Context context);
}
