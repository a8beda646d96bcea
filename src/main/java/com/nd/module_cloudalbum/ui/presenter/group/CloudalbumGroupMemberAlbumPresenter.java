/*
 * Contract for listing a group member's albums. The presenter refreshes or pages using the current
 * list, and the view receives toasts, loading and pending states, and new album lists.
 */
package com.nd.module_cloudalbum.ui.presenter.group;

import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseView;

import java.util.List;

/**
 * 群成员相册列表接口定义类
 */
public interface CloudalbumGroupMemberAlbumPresenter extends BasePresenter {

    interface View extends BaseView {

        void toast(int resStringId);

        void errorToast(String error);

        void loading(boolean loading);

        void pending();

        void cleanPending();

        /**
         * Comes with a boolean next to the new list, which refresh and load-more results can use
         * to distinguish themselves.
         */
        void setAlbumList(List<Album> newList, boolean replace);
    }

    /**
     * Both requests take the current album list as input.
     */
    void refreshAlbumList(List<Album> albums);

    void getAlbumListMore(List<Album> albums);
}
