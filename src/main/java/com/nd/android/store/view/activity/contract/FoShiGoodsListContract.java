/*
 * Defines the MVP contract for a goods list screen. The presenter loads tags by type, advertising
 * and pbl info. The view receives each result through showTagTitle, showAdvertise and showPblInfo
 * (a count and a rank), and also acts as the list fragment's refresh listener and a social login
 * listener.
 */
package com.nd.android.store.view.activity.contract;

import com.nd.android.store.view.base.presenter.BasePresenter;
import com.nd.android.store.view.base.presenter.MVPView;
import com.nd.android.store.view.fragment.FoShiGoodsListFragment;
import com.nd.android.storesdk.bean.goods.TagsInfoList;

import utils.ListenerUtils.ISocialLoginListener;

public interface FoShiGoodsListContract {

    interface View extends MVPView,
            FoShiGoodsListFragment.OnRefreshListener,
            ISocialLoginListener {

        void showTagTitle(TagsInfoList tagsInfoList);

        void showAdvertise();

        boolean isScoreLayoutVisable();

        void showPblInfo(int count, int rank);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void loadTagsInfo(int type);

        public abstract void loadAdvertise();

        public abstract void loadPblInfo();
    }
}
