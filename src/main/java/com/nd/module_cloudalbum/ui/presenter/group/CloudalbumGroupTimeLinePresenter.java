/*
 * Declares the contract between a group timeline screen and its presenter: the presenter loads
 * timeline items for a url and cid and deletes or downloads a chosen list of photos, while the
 * nested View receives toasts, pending and loading states, and the outcome of each operation.
 */
package com.nd.module_cloudalbum.ui.presenter.group;

import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.TimeLineItems;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseView;

import java.util.ArrayList;

public interface CloudalbumGroupTimeLinePresenter extends BasePresenter {
    public void getTimeLine(final TimeLineItems items, final String url, final String cid, final boolean isOwner);

    public void multiDeletePhotos(ArrayList<PhotoExt> delPhotos);

    public void multiDownloadPhotos(ArrayList<PhotoExt> photos);

    public interface View extends BaseView {
        public void toast(int msgId);

        public void errorToast(String msg);

        public void pending(int size);

        public void cleanPending();

        public void loading(boolean isLoadMore);

        public void multiPhotosDeleted(boolean hasDeleted);

        public void multiPhotosDownloaded(boolean success);

        public void gotTimeLine(final TimeLineItems items);
    }
}
