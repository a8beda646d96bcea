/*
 * Declares a presenter with two requests: an album lookup by node id and the user's organization
 * lookup. Its View callbacks receive the album list, the organization node id or its failure,
 * pending indicators and toasts.
 */
package com.nd.module_cloudalbum.ui.presenter.org;

import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseView;

import java.util.List;

public interface CloudalbumOrgListPresenter extends BasePresenter {

    void getBusinessAlbum(String NodeId);

    void getUserOrganization();

    interface View extends BaseView{

        void getBusinessAlbumSuccess(List<Album> photoExt);

        void setUserOrg(String  orgNodeId);

        void getUserOrgInfoFailure();

        void pending(int resId);

        void cleanPending();

        void toast(String val);
        void toast(int resId);

        void errorToast(String val);
    }

}
