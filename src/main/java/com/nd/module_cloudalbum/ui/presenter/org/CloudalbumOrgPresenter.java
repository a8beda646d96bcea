/*
 * Contract for the organization album home screen. The presenter resolves the user's organization
 * and loads business album catalogs. Results come back through setUserOrg or
 * getUserOrgInfoFailure, then getBusinessAlbumSuccess or errorToast.
 */
package com.nd.module_cloudalbum.ui.presenter.org;

import com.nd.module_cloudalbum.sdk.bean.Catalog;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseView;

import java.util.List;

/**
 * 组织相册首页接口定义类：用户所在组织、业务相册的分类
 */
public interface CloudalbumOrgPresenter extends BasePresenter {

    interface View extends BaseView {

        void setUserOrg(String orgId);

        void getUserOrgInfoFailure();

        void getBusinessAlbumSuccess(List<Catalog> catalogs);

        void errorToast(String message);
    }

    void getUserOrganization();

    /**
     * CloudalbumOrgActivity always passes null here.
     */
    void getBusinessAlbum(String albumId);
}
