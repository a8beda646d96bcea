/*
 * Loads the flow trace of a self-take order and shows it in the view. The progress indicator is
 * locked before the request and unlocked on success or failure, as long as the view is still
 * present.
 */
package com.nd.android.store.view.activity.presenter;

import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.ContextCommand;
import com.nd.android.store.view.activity.view.PreviewFlowView;
import com.nd.android.store.view.base.presenter.BasePresenter;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.order.OrderFlowList;
import com.nd.smartcan.frame.command.CommandHandler;

/**
 * 功能：订单流转图
 */
public class PreviewFlowPresenter extends BasePresenter<PreviewFlowView> {

    public void loadFlow(final String orderId) {
        // Locked before the command is posted, so the view stays busy for the whole request. Each
        // callback path unlocks it.
        getView().lockProgress();
        ContextCommand getOrdersFlowCommand = new ContextCommand(getView().getActivity()) {

            @Override
            public Object executeRequest() throws Exception {
                return fetchFlow();
            }

            public OrderFlowList fetchFlow() throws Exception {
                return ServiceFactory.INSTANCE.getOrdersService().traceSelfTakeOrder(orderId);
            }

        };
        ActivityCallback2<OrderFlowList> showOrdersFlowCallback = new ActivityCallback2<OrderFlowList>(getView().getActivity()) {


            @Override
            public void handleFailure(Exception e) {
                // With no view attached, neither the unlock nor the error display happens.
                if (getView() == null) {
                    return;
                }
                getView().unLockProgress();
                getView().onFail(e);
            }

            @Override
            public void handleSuccess(OrderFlowList orderFlowList) {
                if (getView() == null) {
                    return;
                }
                // On success the flow is shown before the unlock, while on failure the unlock
                // comes before onFail.
                getView().showFlow(orderFlowList);
                getView().unLockProgress();
            }
        };
        CommandHandler.postCommand(getOrdersFlowCommand, showOrdersFlowCallback);
    }
}
