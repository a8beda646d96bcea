/*
 * Defines the MVP contract for a goods detail screen. The presenter, bound to its view through
 * BasePresenter, loads details by id, starts a consultation and applies. The view shows the
 * detail, reports consultation success or failure, and also handles social login and clicks.
 */
package com.nd.android.store.view.activity.contract;

import com.nd.android.store.view.base.presenter.BasePresenter;
import com.nd.android.store.view.base.presenter.MVPView;
import com.nd.android.storesdk.bean.goods.FoShiDetailInfo;

import utils.ListenerUtils.ISocialLoginListener;

public interface FoShiGoodsDetailContract {

    interface View extends MVPView,
            ISocialLoginListener,
            android.view.View.OnClickListener {

        void showFoshiDetailDesc(FoShiDetailInfo foshiDetailInfo);

        void consultSuccess(String customerServce);

        void consultFail(String errMsg);

        void refreshWithData();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void loadFoshiDetail(String foshiId);

        public abstract void consultHelp();

        public abstract void applyFoShi();
    }
}
