/*
 * Loads the feedback entries that track a Foshi order's progress and passes their items to the
 * view. The request runs in the background through ContextCommand, and failures are only logged.
 */
package com.nd.android.store.view.activity.presenter;

import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.ContextCommand;
import com.nd.android.store.view.activity.view.FoShiProgressView;
import com.nd.android.store.view.base.presenter.BasePresenter;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.order.OrderFeedbackList;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.command.CommandHandler;

/**
 * 功能：佛事订单追踪页面Presenter
 */
public class FoShiProgressPresenter extends BasePresenter<FoShiProgressView> {

    public void getFoShiOrderProgressInfo(final String orderId) {
        ContextCommand getProgressCommand = new ContextCommand(getView().getActivity()) {


            @Override
            public Object executeRequest() throws Exception {
                return fetchProgress();
            }

            public OrderFeedbackList fetchProgress() throws Exception {
                // Builds a filter for one order, with the id appended as is. For example, id "123"
                // gives "order_id eq 123".
                String filter = "order_id eq " + orderId;
                // A single request is made with the arguments 0L and 20, and no further requests
                // follow here.
                return ServiceFactory.INSTANCE.getOrdersService().getOrderFeedbackList(0L, 20, filter);
            }

        };
        ActivityCallback2<OrderFeedbackList> showProgressCallback = new ActivityCallback2<OrderFeedbackList>(getView().getActivity()) {

            @Override
            public void handleFailure(Exception e) {
                Logger.e(FoShiProgressPresenter.class, e.getMessage());
            }

            @Override
            public void handleSuccess(OrderFeedbackList orderFeedbackList) {
                // The items reach the view only if it is still attached.
                if (getView() != null) {
                    getView().refreshProgress(orderFeedbackList.getItems());
                }
            }
        };
        CommandHandler.postCommand(getProgressCommand, showProgressCallback);
    }
}
