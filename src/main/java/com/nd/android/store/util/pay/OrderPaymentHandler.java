/*
 * Drives one Activity's checkout from creating an order to a confirmed payment. submitOrder,
 * submitDirectOrder or payOrder get an order and a charge from the server, then handleOrderResult
 * passes the charge to a payment component by triggering an app event. Payment codes arrive in
 * handlePayEvent, and a success or waiting code starts a five second countdown that polls the
 * server for the order status once a second. orderId, callback, both progress dialogs and the
 * timer are shared mutable state, so setCallback belongs before any submission, and reset clears
 * the listener, stops polling and closes the dialogs.
 */
package com.nd.android.store.util.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.nd.android.store.R;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.AppCommand;
import com.nd.android.store.async.ContextCommand;
import com.nd.android.store.businiss.PayWaitOverTimeManager;
import com.nd.android.store.exception.CmdException;
import com.nd.android.store.util.NetworkChecker;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.SeckillHelper;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.bean.GoodForOrderInfo;
import com.nd.android.store.view.dialog.LineUpDialog;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.android.storesdk.bean.order.OrderPostParam;
import com.nd.android.storesdk.bean.order.OrderPostResult;
import com.nd.android.storesdk.bean.secondkill.SeckillOrdersInfo;
import com.nd.android.storesdk.dao.bean.OrderPostBean;
import com.nd.android.storesdk.dao.bean.OrderPostFailBean;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPaymentHandler {
    public static final String TAG = OrderPaymentHandler.class.getSimpleName();
    /**
     * Spinner shown while a server request runs; it cannot be cancelled, and it is set back to
     * null when dismissLoading closes it.
     */
    private ProgressDialog loadingDialog;
    /**
     * Dialog shown while the order status is polled; cancelling it finishes the activity.
     */
    private ProgressDialog successDialog;
    private Activity activity;
    /**
     * The running countdown, if any; each startPolling replaces it.
     */
    private CountDownTimer pollTimer;
    /**
     * May be null; every notification checks it first, and reset sets it to null so that later
     * outcomes reach no listener.
     */
    private PaymentListener callback;
    /**
     * Id of the last order sent to the payment component; the poll asks the server about this id.
     */
    private String orderId;

    /**
     * The activity supplies every dialog, string resource and finishing check, and it is the
     * context for every request.
     */
    public OrderPaymentHandler(Activity activity) {
        this.activity = activity;
    }

    private void dismissLoading() {
        // The field is cleared only when the dialog was showing; a dialog that exists but is
        // hidden keeps its reference.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void showLoading() {
        // Closing any earlier spinner first keeps a single loading dialog on screen.
        dismissLoading();
        // No dialog is shown for an activity that is already finishing.
        if (activity.isFinishing()) {
            return;
        }
        loadingDialog = ProgressDialog.show(activity, "", "", true, false);
    }

    /**
     * 接收支付结果事件
     */
    public MapScriptable handlePayEvent(final MapScriptable event) {
        // Returns null on every path; the real handling is posted to the UI thread because it
        // works with dialogs.
        if (activity.isFinishing()) {
            return null;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again because the activity can finish between posting and running.
                if (activity.isFinishing()) {
                    return;
                }
                dismissLoading();
                String code = (String) event.get("code");
                String name = (String) event.get("name");
                Logger.i(TAG, "接收到支付结果事件，code为：" + code);
                Logger.i(TAG, "Activity为：" + String.valueOf(activity));
                // Stays -1 for any code not listed below, which falls to the default branch and
                // shows the event's name as a toast.
                int result = -1;
                //支付成功、失败、取消、处理中、不支持
                switch (code) {
                    case "PAYMENT/PAY_SUCCESS":
                        result = 0;
                        break;
                    case "PAYMENT/PAY_FAIL":
                        result = 1;
                        break;
                    case "PAYMENT/PAY_CANCEL":
                        result = 2;
                        break;
                    case "PAYMENT/PAY_WAITING":
                        result = 3;
                        break;
                    case "PAYMENT/PAY_NOT_SUPPORT":
                        result = 4;
                        break;
                }
                switch (result) {
                    // A success code does not notify the listener; it starts polling, and
                    // onPaySuccess fires only after the server reports status 1.
                    case 0:
                        startPolling();
                        break;
                    case 1:
                        if (callback != null) {
                            callback.onPayFailed(new Exception());
                        }
                        break;
                    case 2:
                        if (callback != null) {
                            callback.onPayCancelled();
                        }
                        break;
                    // Waiting starts the same polling and also tells the listener at once.
                    case 3:
                        startPolling();
                        if (callback != null) {
                            callback.onPayWaiting();
                        }
                        break;
                    case 4:
                        if (callback != null) {
                            callback.onPayFailed(new Exception(activity.getString(R.string.store_pay_notsupport)));
                        }
                        break;
                    default:
                        ToastUtil2.showMessage(name);
                        break;
                }
            }
        });
        return null;
    }

    private void startPolling() {
        // Cancelling the old timer keeps a single poll running when success and waiting codes both
        // arrive.
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        if (successDialog != null && successDialog.isShowing()) {
            successDialog.dismiss();
        }
        // Overwrites successDialog, so the old reference is lost once it has been dismissed above.
        showPaySuccessDialog();
        pollTimer = createPollTimer();
        pollTimer.start();
    }

    /**
     * 显示查询支付结果的进度框
     */
    private void showPaySuccessDialog() {
        // Cancellable by the back key (last argument true) but not by touching outside; either way
        // a cancel finishes the activity.
        successDialog = ProgressDialog.show(activity, "",
                activity.getString(R.string.store_charge_search_pay_success), true, true);
        successDialog.setCanceledOnTouchOutside(false);
        successDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                activity.finish();
            }
        });
    }

    /**
     * 轮询订单状态
     */
    private CountDownTimer createPollTimer() {
        // Total 5000 ms at a 1000 ms interval, so onTick runs about once a second and sends up to
        // about five status requests before onFinish.
        return new CountDownTimer(5000, 1000) {
            // Guards each timer so that success or timeout is reported at most once; both paths
            // set it.
            private boolean paid = false;

            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick sends a new request without waiting for earlier ones, so replies may
                // overlap; the paid flag keeps onPaySuccess single.
                runRequest(new ContextCommand(activity) {
                    @Override
                    public Object executeRequest() throws Exception {
                        return requestStatus();
                    }

                    public Integer requestStatus() throws Exception {
                        // Reads the outer orderId field when the request runs, not when the timer
                        // was made.
                        return ServiceFactory.INSTANCE.getOrdersService().searchOrderStatus(OrderPaymentHandler.this.orderId);
                    }
                }, new ActivityCallback2<Integer>(activity) {
                    @Override
                    public void handleSuccess(Integer result) {
                        if (result == null) {
                            return;
                        }
                        // Only status 1 counts as paid; any other value leaves the timer running
                        // until it times out.
                        if (result.equals(1)) {
                            if (!paid) {
                                paid = true;
                                if (callback != null) {
                                    callback.onPaySuccess();
                                }
                                // reset cancels this timer and then calls onFinish, which sees
                                // paid already true and does nothing more.
                                reset();
                            }
                        }
                    }

                    @Override
                    public void handleFailure(Exception e) {

                    }
                });
            }

            @Override
            public void onFinish() {
                // Reached at the natural end of the countdown or through reset's direct call;
                // after a reset callback is already null, so the order is still recorded but no
                // onPayTimeout is sent.
                if (!paid) {
                    paid = true;
                    if (successDialog != null && successDialog.isShowing()) {
                        successDialog.dismiss();
                        successDialog = null;
                    }
                    // Records the unconfirmed order with PayWaitOverTimeManager.
                    PayWaitOverTimeManager.instance().insert(orderId);
                    if (callback != null) {
                        callback.onPayTimeout();
                    }
                }
            }
        };
    }

    private <T> void runRequest(final ContextCommand<T> command, final ActivityCallback2<T> callback) {
        // Every server call in this class goes through
        // OrderDisplayUtils.postCommandIfNetworkAvailable with its callback.
        OrderDisplayUtils.postCommandIfNetworkAvailable(command, callback);
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * 重置
     */
    public void reset() {
        // The listener is cleared before the timer is stopped so that the onFinish call below
        // cannot report a timeout.
        callback = null;
        if (pollTimer != null) {
            pollTimer.cancel();
            // cancel stops the ticks without calling onFinish, so it is called here; for an unpaid
            // timer this still records the order with PayWaitOverTimeManager.
            pollTimer.onFinish();
            pollTimer = null;
        }
        if (successDialog != null && successDialog.isShowing()) {
            successDialog.dismiss();
            successDialog = null;
        }
        dismissLoading();
    }

    //提交秒杀订单
    private void submitSeckillOrder(final long seckillId, final OrderPostParam orderParam, final ActivityCallback2<SeckillOrdersInfo> callback) {
        // The callback parameter shadows the field and receives the SeckillOrdersInfo.
        OrderDisplayUtils.postCommandIfNetworkAvailable(new AppCommand() {
            @Override
            public Object executeRequest() throws Exception {
                return createSeckillOrder();
            }

            public SeckillOrdersInfo createSeckillOrder() throws Exception {
                return ServiceFactory.INSTANCE.getSecondKillService().newSeckillOrder(seckillId, orderParam);
            }
        }, callback);

    }

    private void showOrderPostError(String message) {
        try {
            // The message is parsed as JSON into a map; an error_code gives a toast chosen by
            // CmdException for that code, while a missing or empty code, or text that does not
            // parse, gives the generic seckill failure toast.
            HashMap hashMap = ClientResourceUtils.stringToObj(message, HashMap.class);
            String code = hashMap.get("error_code") == null ? "" : String.valueOf(hashMap.get("error_code"));
            if (!TextUtils.isEmpty(code)) {
                CmdException.makeErrorToast(activity, code, R.string.store_seckill_order_post_fail);
            } else {
                ToastUtil2.showResId(R.string.store_seckill_order_post_fail);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            ToastUtil2.showResId(R.string.store_seckill_order_post_fail);
        }
        // The loading dialog is closed on every path, including a parse failure.
        dismissLoading();
    }

    /**
     * 提交订单
     *
     * @param payChannel      支付服务
     * @param list            订单商品列表
     * @param addressId       地址id
     * @param goodsAmount     商品价格
     * @param shipFee         邮费
     * @param amount          总价
     * @param remark          备注信息
     * @param isFromCart      是否来自购物车
     * @param zt              是否门店自提
     * @param name            用户姓名
     * @param tel             手机号
     * @param address         地址信息
     * @param bonusertypeid   票券抵扣，小于0时不设置
     * @param goodForOrderInfoList 订单商品信息列表
     */
    public void submitOrder(String payChannel, List<OrderPostBean> list, String addressId,
                            double goodsAmount, double shipFee, double amount, String remark,
                            boolean isFromCart, int zt, String name, String tel, String address, int bonusertypeid,
                            List<GoodForOrderInfo> goodForOrderInfoList) {
        // The spinner is shown before the branch; each outcome below closes it, either directly or
        // through payOrder, showOrderPostError or handleOrderResult.
        showLoading();
        final OrderPostParam param = buildOrderParam(list, payChannel, addressId, goodsAmount,
                shipFee, amount, remark, isFromCart, zt, name, tel, address, bonusertypeid);

        //判断是否是秒杀订单
        GoodsDetailInfo goodsDetailInfo = goodForOrderInfoList.get(0).getGoodsDetailInfo();
        if (SeckillHelper.isActive(goodsDetailInfo.getSeckilStartTime(),
                goodsDetailInfo.getSeckilEndTime(), goodsDetailInfo.getIsSeckill())) {
            final long seckillId = goodsDetailInfo.getSeckillId();
            submitSeckillOrder(seckillId, param, new ActivityCallback2<SeckillOrdersInfo>(activity) {
                @Override
                public void handleSuccess(SeckillOrdersInfo result) {
                    // Status 0 means the order is queued and a LineUpDialog waits for it, status 1
                    // means it was created at once, and any other status shows the returned error.
                    if (result.getStatus() == 0) {
                        final LineUpDialog lineUpDialog = new LineUpDialog(activity, result.getId(), seckillId);
                        final MaterialDialog dialog = lineUpDialog.show();
                        lineUpDialog.setListener(new LineUpDialog.LineUpListener() {
                            @Override
                            public void onOrderStatus(int status, String orderId, String tips) {
                                // A line-up status of 1 brings the real order id; the listener
                                // hears of it before payment starts.
                                if (status == 1) {
                                    dismissLoading();
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    if (callback != null) {
                                        callback.onOrderCreated(orderId);
                                    }
                                    payOrder(orderId, payChannel);
                                } else {
                                    showOrderPostError(tips);
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                dismissLoading();
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // Only a DaoException cause produces a toast; other errors just
                                // close the dialogs.
                                if (e.getCause() instanceof DaoException) {
                                    CmdException.makeErrorToast(activity, ((DaoException) e.getCause()).getExtraErrorInfo().getCode(), R.string.store_seckill_order_post_fail);
                                }
                            }

                            @Override
                            public void onReady() {
                                // onReady closes the dialogs and tells the listener nothing.
                                dismissLoading();
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        });
                    } else if (result.getStatus() == 1) {
                        // Payment starts here before the listener hears of the order, the reverse
                        // of the line-up path.
                        payOrder(result.getOrderId(), payChannel);
                        if (callback != null) {
                            callback.onOrderCreated(result.getOrderId());
                        }
                    } else {
                        showOrderPostError(result.getSeckillOrderReturnResponse());
                    }
                }

                @Override
                public void handleFailure(Exception e) {
                    dismissLoading();
                    if (e.getCause() instanceof DaoException) {
                        CmdException.makeErrorToast(activity, ((DaoException) e.getCause()).getExtraErrorInfo().getCode(), R.string.store_seckill_order_post_fail);
                    }
                    Log.e(TAG, String.valueOf(e.getMessage()));
                }
            });
        } else {
            runRequest(new ContextCommand(activity) {

                @Override
                public Object executeRequest() throws Exception {
                    return createOrder();
                }

                public OrderPostResult createOrder() throws Exception {
                    return ServiceFactory.INSTANCE.getOrdersService().createOrderPost(param);
                }
            }, new ActivityCallback2<OrderPostResult>(activity) {
                @Override
                public void handleSuccess(OrderPostResult result) {
                    dismissLoading();
                    // A non-empty fail list means the server rejected items; the listener gets a
                    // null exception with that list, and no payment starts.
                    if (!OrderDisplayUtils.isListEmpty(result.getOrderPostFailBeanList())) {
                        if (callback != null) {
                            callback.onOrderFailed(null, result.getOrderPostFailBeanList());
                        }
                    } else {
                        if (callback != null) {
                            callback.onOrderCreated(result.getOrderId());
                        }
                        // handleOrderResult stores the order id and launches payment with the
                        // returned charge.
                        handleOrderResult(result);
                    }
                }

                @Override
                public void handleFailure(Exception e) {
                    dismissLoading();
                    if (callback != null) {
                        callback.onOrderFailed(e, null);
                    }
                }
            });
        }
    }

    /**
     * Unlike submitOrder, this skips the seckill check, fixes the shop id at 1, ignores the fail
     * list, and also shows an error toast on failure.
     */
    public void submitDirectOrder(String payChannel, List<OrderPostBean> list, String addressId,
                                  double goodsAmount, double shipFee, double amount, String remark,
                                  boolean isFromCart, int zt, String name, String tel, String address, int bonusertypeid) {
        showLoading();
        final OrderPostParam param = buildOrderParam(list, payChannel, addressId, goodsAmount,
                shipFee, amount, remark, isFromCart, zt, name, tel, address, bonusertypeid);
        param.setShopId(1);
        runRequest(new ContextCommand(activity) {

            @Override
            public Object executeRequest() throws Exception {
                return createOrder();
            }

            public OrderPostResult createOrder() throws Exception {
                return ServiceFactory.INSTANCE.getOrdersService().createOrderPost(param);
            }
        }, new ActivityCallback2<OrderPostResult>(activity) {
            @Override
            public void handleSuccess(OrderPostResult result) {
                // The loading dialog is not closed here; handleOrderResult closes it.
                if (callback != null) {
                    callback.onOrderCreated(result.getOrderId());
                }
                handleOrderResult(result);
            }

            @Override
            public void handleFailure(Exception e) {
                if (callback != null) {
                    callback.onOrderFailed(e, null);
                }
                handlePayError(e);
            }
        });
    }

    private void handleOrderResult(OrderPostResult result) {
        // A null result is reported as a payment failure with a toast and onPayFailed.
        if (result == null) {
            //支付可能存在异常
            Logger.i(TAG, "pay error, OrderPostResult is null");
            ToastUtil2.showResId(R.string.store_pay_failed);
            dismissLoading();
            if (callback != null) {
                callback.onPayFailed(new Exception());
            }
            return;
        }
        Logger.i(TAG, "charge: " + result.getCharge());
        //拉起支付
        orderId = result.getOrderId();
        // The payload is built as JSON and then turned into a Map for MapScriptable; the charge
        // string goes in unchanged as pay_params.
        JsonObject payParamsJson = new JsonObject();
        payParamsJson.addProperty("source_component_id", "com.nd.social.socialshop");
        payParamsJson.addProperty("pay_params", result.getCharge());
        payParamsJson.addProperty("integrated_payment_protocol", true);
        try {
            Map payParamsMap = JsonUtils.json2map(payParamsJson.toString());
            Logger.i(TAG, "发事件给网关组件，参数值为：" + payParamsMap);
            // The payment outcome is not returned here.
            AppFactory.instance().triggerEvent(activity, "payment_event_consume_pay_order", new MapScriptable(payParamsMap));
        } catch (IOException e) {
            Logger.e(OrderPaymentHandler.class, e.getMessage());
        }
        dismissLoading();
    }

    private void handlePayError(Exception e) {
        //支付可能存在异常
        String code = activity.getString(R.string.store_pay_failed);
        Logger.e(TAG, code);
        dismissLoading();
        ToastUtil2.showErrorOrRes(e, R.string.store_pay_failed);
    }

    /**
     * 支付订单
     *
     * @param orderId    订单id
     * @param payChannel 支付服务
     */
    public void payOrder(String orderId, String payChannel) {
        // Pays an order that already exists, sending the device IP; success goes through the same
        // handleOrderResult as a newly created order.
        showLoading();
        runRequest(new ContextCommand(activity) {
            @Override
            public Object executeRequest() throws Exception {
                return requestPay();
            }

            public OrderPostResult requestPay() throws Exception {
                return ServiceFactory.INSTANCE.getPayService().payOrderPost(orderId, payChannel,
                        NetworkChecker.getIpAddress(activity));
            }
        }, new ActivityCallback2<OrderPostResult>(activity) {
            @Override
            public void handleSuccess(OrderPostResult result) {
                handleOrderResult(result);
            }

            @Override
            public void handleFailure(Exception e) {
                if (callback != null) {
                    callback.onPayFailed(e);
                }
                handlePayError(e);
            }
        });
    }

    private OrderPostParam buildOrderParam(List<OrderPostBean> list, String payChannel,
                                           String addressId, double goodsAmount, double shipFee, double amount, String remark,
                                           boolean isFromCart, int zt, String name, String tel, String address, int bonusertypeid) {
        final OrderPostParam param = new OrderPostParam();
        param.setItems(list);
        param.setPayChannel(payChannel);
        param.setAddressId(addressId);
        param.setGoodsAmount(goodsAmount);
        param.setShipfee(shipFee);
        param.setAmount(amount);
        param.setRemark(remark);
        param.setIsFromCart(isFromCart);
        param.setPickupType(zt);
        // Pickup type 0 also sets delivery type 1; other pickup values leave delivery type unset.
        if (zt == 0) {
            param.setDeliveryType(1);//快递
        }

        //门店自提信息
        if (!TextUtils.isEmpty(name) && zt == 1) {
            param.setSelfTakeParam(name, tel, address);
        }
        //设置ip
        param.setIp(NetworkChecker.getIpAddress(activity));
        // A negative value means no ticket deduction; for example -1 skips it while 0 is still
        // set.
        if (bonusertypeid >= 0) {
            param.setTicketDeduction(bonusertypeid);
        }
        return param;
    }

    /**
     * 设置监听器
     */
    public void setCallback(PaymentListener callback) {
        // Replaces any earlier listener; reset clears it, so it must be set again before the next
        // submission.
        this.callback = callback;
    }

    /**
     * Adds the order-creation outcomes to the payment outcomes; onOrderFailed receives either an
     * exception with a null list or a fail list with a null exception.
     */
    public interface PaymentListener extends PayCallbacks.Listener2 {
        /**
         * 订单创建失败
         */
        void onOrderFailed(Exception e, List<OrderPostFailBean> l);

        /**
         * 订单创建成功
         */
        void onOrderCreated(String orderId);
    }
}
