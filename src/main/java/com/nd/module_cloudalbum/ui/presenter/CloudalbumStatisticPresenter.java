/*
 * Pairs a presenter contract for refreshing and paging interaction photos with a nested View that
 * receives PhotoExt lists and loading states.
 */
package com.nd.module_cloudalbum.ui.presenter;

import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseView;

import java.util.List;

/**
 * 我的相册 我的互动接口定义类
 */
public interface CloudalbumStatisticPresenter extends BasePresenter {

    /**
     * Declared on the presenter, not on the View, so classes implementing only View must refer to
     * them by the qualified name.
     */
    int REQUEST_STATE_NONE = 0;
    int REQUEST_STATE_LOADING = 1;

    interface View extends BaseView {
        void setPhotoExts(List<PhotoExt> photos);

        void toast(int resId);

        void loading(boolean isLoadingVisible);

        void loadMore(boolean isLoadingVisible);

        void cleanPending();

        void errorToast(String error);

        void pending(int requestState);
    }

    void refreshInteractionPhotos();

    void loadMoreInteractionPhotos();
}
