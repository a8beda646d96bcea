/*
 * Drives the Foshi goods list screen: it shows the advertisement, loads the tag titles for a tag
 * type through a background command, and requests the user's balance. A failed tag load is only
 * logged, and the view is left unchanged. The balance goes through BalanceManager with a static
 * callback that holds the presenter weakly.
 */
package com.nd.android.store.view.activity.presenter;

import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.ContextCommand;
import com.nd.android.store.businiss.BalanceManager;
import com.nd.android.store.view.activity.contract.FoShiGoodsListContract;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.goods.TagsInfoList;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.command.CommandHandler;

import java.lang.ref.WeakReference;

/**
 * 功能：佛事商品列表
 */
public class FoShiGoodsListPresenter extends FoShiGoodsListContract.Presenter {

    @Override
    public void loadAdvertise() {
        getView().showAdvertise();
    }

    @Override
    public void loadTagsInfo(final int tagType) {
        ContextCommand getTagsInfoCommand = new ContextCommand(getView().getActivity()) {
            @Override
            public Object executeRequest() throws Exception {
                return fetchTags();
            }

            public TagsInfoList fetchTags() throws Exception{
                return ServiceFactory.INSTANCE.getGoodsTagsService().getTagsList(tagType);
            }

        };
        ActivityCallback2<TagsInfoList> showTagTitleCallback = new ActivityCallback2<TagsInfoList>(getView().getActivity()) {
            @Override
            public void handleFailure(Exception e) {
                Logger.e(FoShiGoodsListPresenter.class, e.getMessage());
            }

            @Override
            public void handleSuccess(TagsInfoList tagsList) {
                getView().showTagTitle(tagsList);
            }
        };
        CommandHandler.postCommand(getTagsInfoCommand, showTagTitleCallback);
    }


    @Override
    public void loadPblInfo() {

        // The balance is requested only for a non-guest user whose view reports the score layout
        // as visible. Otherwise nothing is requested and the balance display is not updated.
        if (!UserAdapterHelper.isGuestMode() && getView().isScoreLayoutVisable()) {
            BalanceManager.getInstance().getBalanceInfo(new PresenterBalanceCallback(this));
        }
    }

    /**
     * 解决非静态内部类问题
     */
    private static  class PresenterBalanceCallback implements BalanceManager.BalanceCallBack{

        /**
         * A weak reference lets the presenter be collected while BalanceManager still holds this
         * callback. Because the class is static, it holds no hidden reference to the presenter
         * either.
         */
        private WeakReference<FoShiGoodsListPresenter> presenterRef;

        public PresenterBalanceCallback(FoShiGoodsListPresenter presenter) {
            this.presenterRef = new WeakReference<FoShiGoodsListPresenter>(presenter);
        }

        @Override
        public  void onGetbalance(int balance, int freeze) {
            FoShiGoodsListPresenter presenter = this.presenterRef.get();
            // If the presenter has already been collected, the balance and frozen amount are
            // dropped.
            if (presenter != null) {
                presenter.getView().showPblInfo(balance,freeze);
            }
        }
    }
}
