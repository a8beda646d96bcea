/*
 * Loads a Foshi order's detail for the view. It either asks for the detail directly or verifies a
 * privacy question and answer, which also returns the detail. Callers set the order id, and the
 * question and answer if needed, before calling getOrderDetailInfo, because the command reads
 * those fields when it runs. A successful result is kept in mFoShiOrderDetail and announced on the
 * EventBus with the order id.
 */
package com.nd.android.store.view.activity.presenter;

import android.text.TextUtils;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.store.R;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.ContextCommand;
import com.nd.android.store.view.activity.view.FoShiOrderDetailView;
import com.nd.android.store.view.base.presenter.BasePresenter;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.order.FoShiOrderDetail;
import com.nd.android.storesdk.bean.order.OrderPrivacy;
import com.nd.smartcan.frame.command.CommandHandler;

/**
 * 功能：佛事订单详情Presenter
 */
public class FoShiOrderDetailPresenter extends BasePresenter<FoShiOrderDetailView> {

    private String mOrderId;
    private String mPrivacyQues;
    private String mPrivacyAnswer;
    /**
     * Holds the last detail that loaded successfully, and stays null until the first success.
     */
    private FoShiOrderDetail mFoShiOrderDetail;

    public void getOrderDetailInfo() {
        getView().loading();
        ContextCommand getDetailCommand = new ContextCommand(getView().getActivity()) {
            @Override
            public Object executeRequest() throws Exception {
                return fetchDetail();
            }

            public FoShiOrderDetail fetchDetail() throws Exception {
                // The verify path needs both the question and the answer to be non-empty. For
                // example, a question set with an empty answer falls through to the plain
                // getFoShiOrderDetail request.
                if (!TextUtils.isEmpty(mPrivacyQues) && !TextUtils.isEmpty(mPrivacyAnswer)) {
                    OrderPrivacy orderPrivacy = new OrderPrivacy();
                    orderPrivacy.setSecretQues(mPrivacyQues);
                    orderPrivacy.setQuesAnswer(mPrivacyAnswer);
                    return ServiceFactory.INSTANCE.getOrderPrivacyService().verifyOrderPrivacy(orderPrivacy, mOrderId);
                } else {
                    return ServiceFactory.INSTANCE.getOrdersService().getFoShiOrderDetail(mOrderId);
                }
            }
        };
        ActivityCallback2<FoShiOrderDetail> showDetailCallback = new ActivityCallback2<FoShiOrderDetail>(getView().getActivity()) {
            @Override
            public void handleFailure(Exception e) {
                // Once the view is detached, all view work is skipped, including hiding the
                // loading indicator.
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                // Every failure shows the network-unavailable message, whatever the exception
                // type.
                getView().toast(R.string.store_network_unavailable);
            }

            @Override
            public void handleSuccess(FoShiOrderDetail orderDetail) {
                if (!isViewAttached()) {
                    return;
                }
                mFoShiOrderDetail = orderDetail;
                getView().hideLoading();
                getView().initOrderInfo(mFoShiOrderDetail);
                // Posted after the view has been updated. Subscribers must match this event name,
                // and they receive the order id.
                EventBus.postEvent("foshi_detail_load_success", mOrderId);
            }
        };
        CommandHandler.postCommand(getDetailCommand, showDetailCallback);

    }

    public void setOrderId(String orderId) {
        mOrderId = orderId;
    }

    public void setPrivacyQues(String privacyQues) {
        this.mPrivacyQues = privacyQues;
    }

    public void setPrivacyAnswer(String privacyAnswer) {
        this.mPrivacyAnswer = privacyAnswer;
    }

    public FoShiOrderDetail getFoShiOrderDetail() {
        return mFoShiOrderDetail;
    }
}
