/*
 * Keeps an in-memory set of order ids that the DAO has recorded as past their payment wait, and
 * answers whether an order is in that state. init loads the stored ids and replaces the set.
 * insert stores one id; once the DAO reports success, it adds the id to the set and posts an order
 * list update event. Both paths hand a request command and a callback to OrderDisplayUtils, and
 * the set changes only inside those callbacks, so isPayWaitOverTimeStatus returns false for every
 * order until init's callback has run.
 */
package com.nd.android.store.businiss;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.store.businiss.bean.PayWaitOverTime;
import com.nd.android.store.businiss.dao.PayWaitOverTimeDao;
import com.nd.android.store.communication.eventBus.OrderListUpdateEvent;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.storesdk.ServiceConstants;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;

import java.util.List;
import java.util.TreeSet;

public class PayWaitOverTimeManager {
    /**
     * Shared by both commands; it is the persistent store, and orderIds mirrors it in memory.
     */
    private PayWaitOverTimeDao mDao = new PayWaitOverTimeDao();
    /**
     * Ordered set read by isPayWaitOverTimeStatus; init replaces the whole set and insert adds to
     * it.
     */
    private TreeSet<String> orderIds = new TreeSet<>();
    private static PayWaitOverTimeManager mPayWaitOverTimeManager;

    private PayWaitOverTimeManager() {

    }

    /**
     * Lazily creates the single instance; the second null check inside the class lock keeps two
     * first callers from each building one.
     */
    public static PayWaitOverTimeManager instance() {
        if (mPayWaitOverTimeManager == null) {
            synchronized (PayWaitOverTimeManager.class) {
                if (mPayWaitOverTimeManager == null) {
                    mPayWaitOverTimeManager = new PayWaitOverTimeManager();
                }
            }
        }
        return mPayWaitOverTimeManager;
    }

    public void init() {
        OrderDisplayUtils.postCommandIfNetworkAvailable(
                new RequestCommand() {
                    @Override
                    public Object execute() throws Exception {
                        return queryPayWaitOverTimeList();
                    }

                    public List<PayWaitOverTime> queryPayWaitOverTimeList() throws Exception {
                        return mDao.getPayWaitOverTimeList();
                    }
                }, new CommandCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        refreshOrderIds((List<PayWaitOverTime>) o);
                    }

                    public void refreshOrderIds(List<PayWaitOverTime> payWaitOverTimeList) {
                        // A new set replaces the old one, so ids the DAO no longer returns drop
                        // out; a null or empty DAO list leaves the set empty.
                        orderIds = new TreeSet<String>();

                        List<PayWaitOverTime> waitOverTimeList = mDao.getPayWaitOverTimeList();
                        if (waitOverTimeList != null && !waitOverTimeList.isEmpty()) {
                            for (PayWaitOverTime payWaitOverTime : waitOverTimeList) {
                                orderIds.add(payWaitOverTime.getOrderId());
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        Logger.e(PayWaitOverTimeManager.class, e.getMessage());
                    }
                });
    }

    public void insert(final String orderId) {
        OrderDisplayUtils.postCommandIfNetworkAvailable(
                new RequestCommand() {
                    @Override
                    public Object execute() throws Exception {
                        return insertOrderId();
                    }

                    public Boolean insertOrderId() throws Exception {
                        return mDao.insert(orderId);
                    }
                }, new CommandCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleInsertResult((Boolean) o);
                    }

                    public void handleInsertResult(Boolean aBoolean) {
                        // Only a true result from the DAO updates the set and notifies listeners;
                        // on false nothing changes and no event is posted.
                        if (aBoolean) {
                            orderIds.add(orderId);
                            EventBus.postEvent(OrderListUpdateEvent.class.getSimpleName(), new OrderListUpdateEvent(9, orderId));
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        Logger.e(PayWaitOverTimeManager.class, e.getMessage());
                    }
                });
    }

    public Boolean isPayWaitOverTimeStatus(ServiceConstants.ORDER_STATUS order_status, String orderId) {
        // Both conditions must hold, so an id in the set with any status other than WAIT_PAY still
        // gives false.
        return order_status == ServiceConstants.ORDER_STATUS.WAIT_PAY && orderIds.contains(orderId);
    }
}
