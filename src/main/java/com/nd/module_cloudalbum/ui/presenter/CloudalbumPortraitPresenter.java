/*
 * Pairs a presenter contract for a user's portrait photos and mutual-love users with a nested
 * View. Both also extend the selfies ERP dispatcher and handler-view contracts.
 */
package com.nd.module_cloudalbum.ui.presenter;

import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.UserInfo;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.selfies_erp.CloudalbumSelfiesErpDispatcher;
import com.nd.module_cloudalbum.ui.presenter.selfies_erp.CloudalbumSelfiesErpHandlerView;

import java.util.List;

/**
 * 我的相册头像相册接口定义类
 */
public interface CloudalbumPortraitPresenter extends BasePresenter, CloudalbumSelfiesErpDispatcher {

    interface View extends CloudalbumSelfiesErpHandlerView {
        /**
         * Receives a single PhotoExt, though getPortraits takes no arguments.
         */
        void setPortraitData(PhotoExt photo);

        void toast(int resId);

        void toast(String error);

        void cleanPending();

        void loadDefaultPortraitOnError();

        void showMutualLove(List<UserInfo> usersOverlap);

        void setLoveCount(int count);

    }

    void getPortraits();

    /**
     * Takes a user id; the View offers showMutualLove for a UserInfo list and setLoveCount for a
     * count.
     */
    void getMutualLove(String userId);

}
