/*
 * Pairs a presenter contract for listing the users who praised a photo with a nested View that
 * receives ResultGetPraise data and toasts.
 */
package com.nd.module_cloudalbum.ui.presenter;

import com.nd.module_cloudalbum.sdk.model.result.ResultGetPraise;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseView;

/**
 * 我的相册赞我的人列表接口定义类
 */
public interface CloudalbumAllAdmirersListPresenter extends BasePresenter {

    interface View extends BaseView {

        void refreshMoreAdmirers(ResultGetPraise resultPraise);

        void toast(int resId);

        void toast(String error);

    }

    void getAllAdmirersData(String photoId);

    /**
     * Unlike getAllAdmirersData, this also takes an int orderType.
     */
    void refreshAdmirersData(String photoId, int orderType);

}
