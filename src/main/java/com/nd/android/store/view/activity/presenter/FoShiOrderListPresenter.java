/*
 * Fetches two kinds of unread markers for the Foshi order list: per-status flags that drive the
 * tab red dots, and a map of unread feedbacks that drives the red dots on items. Both requests run
 * through ContextCommand and ActivityCallback2 and pass 1L to the order service. The feedback map
 * is kept so that updateUnreadFeedback can clear one order locally and redraw without a new
 * request. Failures of either request are only logged.
 */
package com.nd.android.store.view.activity.presenter;

import android.text.TextUtils;

import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.ContextCommand;
import com.nd.android.store.view.activity.view.FoShiOrderListView;
import com.nd.android.store.view.base.presenter.BasePresenter;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.order.FoShiUnreadStatus;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.command.CommandHandler;

import java.util.HashMap;

/**
 * 功能：佛事订单列表Presenter
 */
public class FoShiOrderListPresenter extends BasePresenter<FoShiOrderListView> {

    private static final String TAG = "FoShiOrderListPresenter";
    /**
     * Set only when a feedback load succeeds, and null until then. updateUnreadFeedback removes
     * entries from it by order id.
     */
    private HashMap<String, String> mUnreadFeedbacks;

    // 获取佛事订单未读状态
    public void getFoShiUnreadStatus() {
        ContextCommand getStatusCommand = new ContextCommand(getView().getActivity()) {

            @Override
            public Object executeRequest() throws Exception {
                return fetchStatus();
            }

            public FoShiUnreadStatus fetchStatus() throws Exception {
                return ServiceFactory.INSTANCE.getOrdersService().getFoShiUnreadStatus(1L);
            }
        };

        ActivityCallback2<FoShiUnreadStatus> showStatusCallback = new ActivityCallback2<FoShiUnreadStatus>(getView().getActivity()) {

            @Override
            public void handleFailure(Exception e) {
                // The same message is logged twice, once under the class and once under TAG.
                Logger.e(FoShiOrderListPresenter.class, e.getMessage());
                Logger.e(TAG, e.getMessage());
            }

            @Override
            public void handleSuccess(FoShiUnreadStatus foshiUnreadStatus) {
                if (getView() == null) {
                    return;
                }
                // The status flags array is passed to the view unchanged.
                String[] flags = foshiUnreadStatus.getmOrderStatus();
                getView().updateTabRedDot(flags);
            }
        };

        CommandHandler.postCommand(getStatusCommand, showStatusCallback);
    }

    public void getFoShiUnReadFeedbacks() {
        ContextCommand getFeedbacksCommand = new ContextCommand(getView().getActivity()) {

            @Override
            public Object executeRequest() throws Exception {
                return fetchFeedbacks();
            }

            public HashMap<String, String> fetchFeedbacks() throws Exception {
                return ServiceFactory.INSTANCE.getOrdersService().getFoShiUnReadFeedbacks(1L);
            }
        };

        ActivityCallback2<HashMap<String, String>> showFeedbacksCallback = new ActivityCallback2<HashMap<String, String>>(getView().getActivity()) {

            @Override
            public void handleFailure(Exception e) {
                Logger.e(TAG, e.getMessage());
            }

            @Override
            public void handleSuccess(HashMap<String, String> unReadFeedbacks) {
                if (getView() == null) {
                    return;
                }
                // The received map instance is both stored and shown, so later removals in
                // updateUnreadFeedback act on this same instance.
                mUnreadFeedbacks = unReadFeedbacks;
                getView().updateRedDot(unReadFeedbacks);
            }
        };

        CommandHandler.postCommand(getFeedbacksCommand, showFeedbacksCallback);
    }


    public void updateUnreadFeedback(String orderId) {
        // A null or empty id changes nothing and does not refresh the view.
        if (TextUtils.isEmpty(orderId)) return;
        if (mUnreadFeedbacks != null && mUnreadFeedbacks.containsKey(orderId)) {
            mUnreadFeedbacks.remove(orderId);
        }
        // The view is refreshed even when the id was not in the map. If the map is still null
        // because no feedback load has succeeded, updateRedDot receives null.
        if (getView() != null) {
            getView().updateRedDot(mUnreadFeedbacks);
        }
    }

}
