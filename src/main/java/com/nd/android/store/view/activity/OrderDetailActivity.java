/*
 * Shows one order, loaded by the id in the "ORDER_ID" intent extra, and lets the user act on it:
 * pay, cancel, confirm receipt, comment, buy again, track delivery or contact support. onCreate
 * checks the id, init wires the views, the payment handler and two EventBus receivers, and
 * getOrderDetailInfo then fetches the order on a background command. On success, initOrderInfo
 * builds the static sections and updateStatus drives the OrderControlView and footer. mOrderDetail
 * is one shared model that control callbacks, bus events and payment callbacks change in place
 * before calling updateStatus. Each change is also posted as an OrderListUpdateEvent with a
 * numeric type so other screens can follow.
 */
package com.nd.android.store.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.android.store.R;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.ContextCommand;
import com.nd.android.store.businiss.OrderGoodsCheckManager;
import com.nd.android.store.businiss.PayWaitOverTimeManager;
import com.nd.android.store.businiss.StoreBusManager;
import com.nd.android.store.businiss.UserInfoManager;
import com.nd.android.store.businiss.WalletConfigManager;
import com.nd.android.store.util.DateTimeUtil;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.PageNavigator;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.util.pay.OrderPaymentHandler;
import com.nd.android.store.communication.eventBus.OrderListUpdateEvent;
import com.nd.android.store.view.bean.GoodForOrderInfo;
import com.nd.android.store.view.dialog.DialogHelper;
import com.nd.android.store.view.dialog.PayChannelDialog;
import com.nd.android.store.view.itemview.DetailSelfTakeView;
import com.nd.android.store.view.itemview.OrderControlView;
import com.nd.android.store.view.itemview.OrderDetailGoodItemView;
import com.nd.android.store.view.itemview.ReceiverView;
import com.nd.android.store.view.widget.StoreRechargeOrderInfoWidget;
import com.nd.android.storesdk.ServiceConstants;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.contact.ContactInfo;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.android.storesdk.bean.logistics.LogisticsInfo;
import com.nd.android.storesdk.bean.logistics.TracesInfo;
import com.nd.android.storesdk.bean.order.OrderAmountInfo;
import com.nd.android.storesdk.bean.order.OrderDetail;
import com.nd.android.storesdk.bean.order.OrderGoodsInfo;
import com.nd.android.storesdk.bean.order.OrderSummary;
import com.nd.android.storesdk.bean.recharge.RechargeItemAdditionInfo;
import com.nd.android.storesdk.dao.bean.OrderPostFailBean;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.Org;
import com.nd.social3.org.UserInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import utils.AfWebViewUtils;

/**
 * 详情页面， 只支持通过订单ID查询
 */
public class OrderDetailActivity extends NewStoreBaseActivity implements View.OnClickListener,PayChannelDialog.PayChannelListener {
    private static final String TAG = "OrderDetailActivity";

    /**
     * Request code for OrderCancelActivity; onActivityResult checks it together with RESULT_OK to
     * hide the after-sale status on the control view.
     */
    private static final int REQUEST_CODE_CANCEL_ORDER = 0x1;
    /**
     * Read from the "ORDER_ID" extra in onCreate, used by every fetch and by bus filtering, and
     * set to null in onDestroy.
     */
    private String mOrderId;
    /**
     * Kept in a field so the dialog's own button callbacks can dismiss it.
     */
    private MaterialDialog mCancelDlg;
    /**
     * Gates pay-result bus events. The buy-again and cart paths clear it before leaving, and
     * onResume sets it back, so results arriving while another purchase screen is in front are not
     * applied to this order.
     */
    private boolean mShouldHandlePayResult = true;

    /**
     * Receives the order status text built by updateStatusDescribe, which for gift orders includes
     * the receiver's name.
     */
    private TextView mTxtStatusDescribe;
    /**
     * Shown by updateStatus only when the control view is visible and the order is not in the
     * pay-wait-over-time state.
     */
    private View mFooterView;

    /**
     * Holds the action buttons; updateStatus feeds it the current status, and its listener set in
     * init runs the actions.
     */
    private OrderControlView mControlView;

    /**
     * Default support contact, fetched after the first successful load. The call and chat rows get
     * click listeners only once this is non-null, which onClick relies on.
     */
    private ContactInfo mContactInfo;
    private MaterialDialog mPhoneDlg;
    // 需要将会送的人的姓名刷新出来所以，要每次更新的时候都查一次
    private Map<Long, UserInfo> mUserMap;
    //商品列表
    private LinearLayout mGoodsLayout;
    /**
     * Loaded order; null until the first successful load and again after onDestroy. Status changes
     * are written into it by updateStatus.
     */
    private OrderDetail mOrderDetail;
    /**
     * One item view per goods line, appended in initOrderInfo; bus and receive handlers walk it to
     * refresh after-sale state on rows already shown.
     */
    private List<OrderDetailGoodItemView> goodItemViews = new ArrayList<>();
    /**
     * Receiver for OrderListUpdateEvent, created lazily in initReceiver and unregistered in
     * onDestroy.
     */
    protected EventReceiver mReceiver;
    //物流窗口
    private TextView mTvLogisticInfo;
    /**
     * Time of the shown logistics trace, filled by getLogisticInfo.
     */
    private TextView mTvLogisticTime;
    /**
     * Logistics row; getLogisticInfo shows or hides it, and a tap opens previewFlow.
     */
    private RelativeLayout mLogisticItem;
    /**
     * Payment helper created in initPay; it takes bus pay results and reports them through the
     * PaymentListener set there.
     */
    private OrderPaymentHandler mPayUtil;
    /**
     * Built in onCreate with this activity as listener, so a chosen channel comes back through
     * onPayChannelChange.
     */
    private PayChannelDialog payChannelSelectDialog;
    //充值订单的附加信息
    private LinearLayout llOrderRechargeLayout;
    /**
     * Container that addRechargeItemView fills with one widget per shown recharge field.
     */
    private LinearLayout orderRechargeInfo;
    //服务器返回的订单有效时间
    private long mExpireTime = 0;
    /**
     * Registered under the pay-result key in onCreate and unregistered in onDestroy; it passes
     * matching events to mPayUtil.
     */
    private EventReceiver mEventReceiver = new EventReceiver() {
        @Override
        public void onEvent(String s, Object o) {

            // The payload is cast without a check, so a non-MapScriptable payload on this key
            // throws ClassCastException.
            MapScriptable param = (MapScriptable)o;

            onPayResult(s, param);

        }

        public void onPayResult(String subscribeMark, MapScriptable param) {

            // Both the gate flag and the exact key must match; otherwise the event is dropped.
            if (mShouldHandlePayResult && subscribeMark.equals("social_shop_eventbus_key_payresult")) {
                mPayUtil.handlePayEvent(param);
            }
        }
    };

    /**
     * Launcher; the extra key here must match the one onCreate reads, or the screen closes as
     * having an invalid id.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventTracker.getInstance().trackEvent(this, "social_shop_orderDetail_view");
        // Registered before the id check. If the id is empty, finish() still leads to onDestroy,
        // which unregisters it.
        EventBus.registerReceiver(mEventReceiver, "social_shop_eventbus_key_payresult");

        setContentView(R.layout.store_activity_order_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.store_order_detail_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mOrderId = getIntent().getStringExtra("ORDER_ID");
        // A null or empty id shows a toast, logs and finishes, and the return keeps init and the
        // fetch from running.
        if (TextUtils.isEmpty(mOrderId)) {
            ToastUtil2.showResId(R.string.store_invalid_order_id);
            Logger.e(OrderDetailActivity.class.getSimpleName(), "order id is empty");
            finish();
            return;
        }
        // init must run before the fetch, because the success callback uses views and mControlView
        // that init sets up; the pay dialog is built before any onGoPay can fire.
        init();
        payChannelSelectDialog = new PayChannelDialog(this, this);
        getOrderDetailInfo();

    }

    /**
     * Creates the list-update receiver once and registers it under OrderListUpdateEvent's simple
     * class name. Types 6, 7, 8 and 9 update this screen; any other type is ignored.
     */
    private void initReceiver() {
        if (mReceiver == null) {
            mReceiver = new EventReceiver<Object>() {
                @Override
                public void onEvent(String p1, Object para) {
                    // Payloads of any other class on this key are ignored.
                    if (!(para instanceof OrderListUpdateEvent)) {
                        return;
                    }
                    OrderListUpdateEvent model = (OrderListUpdateEvent) para;

                    // Type 6 marks the matching goods with comment flag 2 and re-runs updateStatus
                    // with the current status so the control view recomputes its comment button.
                    if (model.getEventType() == 6) {
                        OrderGoodsInfo info = OrderDisplayUtils.findMatchingGoods(mOrderDetail.getGoodsList(), model);
                        if (info != null) {
                            info.setCommentFlag(2);
                        }
                        updateStatus(ServiceConstants.getOrderStatus(mOrderDetail.getStatus()));
                    } else if (model.getEventType() == 7
                        || model.getEventType() == 8) {
                        // Types 7 and 8 match rows by both goods id and SKU id. A match gets
                        // after-sale flag 1, and when the order has exactly one goods line the
                        // order-level flag is set too.
                        for (OrderDetailGoodItemView orderDetailGoodItemView : goodItemViews) {
                            OrderGoodsInfo info = orderDetailGoodItemView.getGoodsInfo();
                            if (info.getGoodsId().equals(model.getGoodId())
                                && info.getSkuId().equals(model.getSkuId())) {
                                info.setAfterSaleFlag(1);
                                if (mOrderDetail.getGoodsList().size() == 1) {
                                    mOrderDetail.setAftersaleFlag(1);
                                }
                                orderDetailGoodItemView.setAfterSaleStatus(info.getAfterSaleFlag(),
                                    ServiceConstants.getGoodsType(mOrderDetail.getType()), mOrderDetail.getStatus());
                            }
                        }
                    } else if (model.getEventType() == 9) {
                        // Type 9 re-applies the current status, but only when the event's order id
                        // equals this screen's.
                        if (mOrderId.equals(model.getOrderId())) {
                            updateStatus(ServiceConstants.getOrderStatus(mOrderDetail.getStatus()));
                        }
                    }
                }
            };
        }
        // Runs on every call; init calls it once per onCreate.
        EventBus.registerReceiver(mReceiver, OrderListUpdateEvent.class.getSimpleName());
    }

    /**
     * Wires payment and bus handling, looks up the views, and sets the control view's listeners.
     * It fetches nothing; the data arrive later through getOrderDetailInfo.
     */
    private void init() {
        initPay();
        initReceiver();
        mTxtStatusDescribe = (TextView) findViewById(R.id.txt_status_describe);
        mFooterView = findViewById(R.id.footer_layout);

        // Both contact rows start disabled with grey icons and text; getContactInfo enables each
        // one separately once its data are present.
        findViewById(R.id.call_layout).setEnabled(false);
        findViewById(R.id.contact_layout).setEnabled(false);

        ((TextView) findViewById(R.id.btn_contact_customer)).setCompoundDrawablesWithIntrinsicBounds(
            getResources().getDrawable(R.drawable.social_mall_icon_message_grey), null, null, null);
        ((TextView) findViewById(R.id.btn_contact_customer)).setTextColor(
            getResources().getColor(R.color.store_common_bottom_btn_disabled));
        ((TextView) findViewById(R.id.btn_phone)).setCompoundDrawablesWithIntrinsicBounds(
            getResources().getDrawable(R.drawable.social_mall_icon_call_grey), null, null, null);
        ((TextView) findViewById(R.id.btn_phone)).setTextColor(
            getResources().getColor(R.color.store_common_bottom_btn_disabled));

        mTvLogisticInfo = (TextView) findViewById(R.id.tv_logistics_info);
        mTvLogisticTime = (TextView) findViewById(R.id.tv_logistics_time);
        mLogisticItem = (RelativeLayout) findViewById(R.id.rl_logistics_item);
        // A tap on the logistics row takes the same routes as the control view's onPreviewFlow.
        mLogisticItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                previewFlow();
            }
        });
        mControlView = (OrderControlView) findViewById(R.id.order_control_view);
        // Status changes raised inside the control view go through updateStatus, so the model,
        // description and footer stay in step.
        mControlView.setStatusChangeListener(mStatusListener);
        mControlView.setOrderListener(new OrderControlView.OrderControlListener() {

            @Override
            public void onRefund() {

            }

            // Closes the order locally without a reload and posts type 10 with the summary as tag,
            // so list screens can update their copy.
            @Override
            public void onCancel(OrderSummary orderSummary) {
                updateStatus(ServiceConstants.ORDER_STATUS.CLOSE);
                OrderListUpdateEvent model = new OrderListUpdateEvent(
                    10, orderSummary.getOrderId());
                model.setTag(orderSummary);
                EventBus.postEvent(OrderListUpdateEvent.class.getSimpleName(), model);
            }

            // Several goods open the per-order comment list, exactly one opens the single comment
            // screen, and an empty or null list does nothing.
            @Override
            public void onComment() {
                if (!OrderDisplayUtils.isListEmpty(mOrderDetail.getGoodsList())) {
                    if (mOrderDetail.getGoodsList().size() > 1) {
                        OrderCommentsListActivity.start(OrderDetailActivity.this, mOrderDetail.getOrderId(), mOrderDetail.getGoodsList());
                    } else {
                        CommentActivity.start(OrderDetailActivity.this, mOrderDetail.getOrderId(), mOrderDetail.getGoodsList().get(0));
                    }
                }
            }

            // Confirms receipt locally. Every goods line gets comment flag 1, the status becomes
            // FINISH_RECEIVE, each row refreshes its after-sale state against the new status, and
            // type 4 is posted.
            @Override
            public void onReceive() {
                for (OrderGoodsInfo goodsInfo : mOrderDetail.getGoodsList()) {
                    goodsInfo.setCommentFlag(1);
                }
                updateStatus(ServiceConstants.ORDER_STATUS.FINISH_RECEIVE);
                for (OrderDetailGoodItemView orderDetailGoodItemView : goodItemViews) {
                    OrderGoodsInfo info = orderDetailGoodItemView.getGoodsInfo();
                    orderDetailGoodItemView.setAfterSaleStatus(info.getAfterSaleFlag(),
                        ServiceConstants.getGoodsType(mOrderDetail.getType()), mOrderDetail.getStatus());
                }
                OrderListUpdateEvent orderListUpdateEvent = new OrderListUpdateEvent(
                    4, mOrderDetail.getOrderId());
                EventBus.postEvent(OrderListUpdateEvent.class.getSimpleName(), orderListUpdateEvent);
            }

            // Runs only when the order has pay info. Currency comes from the first total entry,
            // and the amount is passed only for CHANNEL_EMONEY, rounded by Math.round (12.5 gives
            // 13); other currencies pass 0.
            @Override
            public void onGoPay() {
                if (mOrderDetail.getPayInfo() != null) {
                    Map<String, Object> params = new HashMap<>();
                    // The tracking params map is sent empty.
                    EventTracker.getInstance().trackEventWithParams(OrderDetailActivity.this, "social_shop_orderDetail_waitPaying_click", params);
                    String currency = mOrderDetail.getTotal().get(0).getCurrency();
                    int money = 0;
                    if (currency.equals("CHANNEL_EMONEY")) {
                        money = (int)Math.round(mOrderDetail.getTotal().get(0).getAmount());
                    }
                    payChannelSelectDialog.show(mOrderDetail.getOrderId(), currency, money);
                }
            }

            // Same routing as previewFlow. Pickup type 0 with a delivery opens the logistics URL
            // in a web view, type 1 opens PreviewFlowActivity, and any other case does nothing.
            @Override
            public void onPreviewFlow() {
                if (mOrderDetail.getPickupType() == 0 && mOrderDetail.getDelivery() != null) {
                    EventTracker.getInstance().trackEvent(OrderDetailActivity.this, "social_shop_expressLogistics_view");
                    StoreBusManager.instance().getLogisticsUrl(mOrderDetail,
                            new ActivityCallback2<String>(OrderDetailActivity.this) {
                                @Override
                                public void handleSuccess(String url){
                                    AfWebViewUtils.startAfWebView(OrderDetailActivity.this, url);
                                }

                                @Override
                                public void handleFailure(Exception e){
                                    Logger.e(OrderDetailActivity.class, e.getMessage());
                                }
                            });
                } else if (mOrderDetail.getPickupType() == 1) {
                    EventTracker.getInstance().trackEvent(OrderDetailActivity.this, "social_shop_selfTakeLogistics_view");
                    PreviewFlowActivity.start(OrderDetailActivity.this, mOrderDetail.getOrderId(),
                        mOrderDetail.getStatus(), mOrderDetail.getGoodsList());
                }
            }

            // Posts type 2 for this order so lists can drop it, then closes, since the order no
            // longer exists to show.
            @Override
            public void onDelete(OrderSummary orderSummary) {
                EventBus.postEvent(OrderListUpdateEvent.class.getSimpleName(),
                    new OrderListUpdateEvent(2, mOrderId));
                finish();
            }

            // Asks for confirmation first. The positive button only dismisses; the negative one
            // starts OrderCancelActivity for a result, and only when totals are non-empty and pay
            // info exists, passing the first currency and the paid amount.
            @Override
            public void onAfterSales(String orderId) {

                mCancelDlg = DialogHelper.createTwoButtonDialog(OrderDetailActivity.this,
                    getString(R.string.store_cancel_order_tip), R.string.store_cancel_order_cancel,
                    R.string.store_cancel_order_confirm, new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            mCancelDlg.dismiss();
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            mCancelDlg.dismiss();
                            if (mOrderDetail.getTotal() != null && !mOrderDetail.getTotal().isEmpty()
                                    && mOrderDetail.getPayInfo() != null) {
                                OrderCancelActivity.startForResult(OrderDetailActivity.this,
                                    REQUEST_CODE_CANCEL_ORDER, mOrderId, mOrderDetail.getTotal().get(0).getCurrency(),
                                    mOrderDetail.getPayInfo().getAmount());
                            }
                        }
                    });

                mCancelDlg.show();
            }

            // Copies totals, goods and pay info into a temporary OrderSummary for the availability
            // check, which then calls exactly one of buyAgain, cannotBuy or toCart.
            @Override
            public void onBuyAgain(String orderId) {
                OrderSummary tempOrderSummary = new OrderSummary();
                tempOrderSummary.setTotal(mOrderDetail.getTotal());
                tempOrderSummary.setGoodsList(mOrderDetail.getGoodsList());
                tempOrderSummary.setPayInfo(mOrderDetail.getPayInfo());
                new OrderGoodsCheckManager(OrderDetailActivity.this, new OrderGoodsCheckManager.IGoodsCheckCallback() {
                    @Override
                    public void buyAgain(final OrderGoodsCheckManager orderCheckManager) {
                        final List<OrderGoodsInfo> goodsInfoList = mOrderDetail.getGoodsList();
                        Observable<List<GoodForOrderInfo>> localObservable = getNewGoodsInfo(orderCheckManager, goodsInfoList);
                        // toList upstream makes onNext fire once with the whole list; errors are
                        // only logged.
                        localObservable.subscribe(new Subscriber() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.e(TAG, e.getMessage());
                            }

                            @Override
                            public void onNext(Object o) {
                                onGoodsLoaded((List<GoodForOrderInfo>)o);
                            }

                            public void onGoodsLoaded(List<GoodForOrderInfo> goodsList) {
                                // Pay results are ignored from here until onResume, while the
                                // confirm screen owns payment.
                                mShouldHandlePayResult = false;
                                // Order currency is taken from the first item's first SKU price.
                                NewStoreOrderConfirmActivity.start(OrderDetailActivity.this, goodsList,
                                        goodsList.get(0).getSkuInfo().getPrice().get(0).getCurrency(),
                                        1);
                            }
                        });

                    }

                    @Override
                    public void cannotBuy(OrderGoodsCheckManager orderCheckManager) {
                        orderCheckManager.showErrorHintDialog(OrderDetailActivity.this);
                    }

                    @Override
                    public void toCart(OrderGoodsCheckManager orderCheckManager) {
                        // Cleared for the same reason as on the buy-again path before the cart
                        // screen opens.
                        mShouldHandlePayResult = false;
                        ShopCartListActivity.startActivity(OrderDetailActivity.this);
                    }
                }).checkCanBuy(tempOrderSummary);
            }
        });

    }

    /**
     * Forwards status changes raised by OrderControlView into updateStatus.
     */
    private OrderControlView.IStatusChangeListener mStatusListener = new OrderControlView.IStatusChangeListener() {
        @Override
        public void onStatusChane(ServiceConstants.ORDER_STATUS newStatus) {
            updateStatus(newStatus);
        }
    };

    @Override
    protected void onResume(){
        super.onResume();
        // Re-enables pay-result handling when this screen returns to the front after buy-again or
        // cart flows cleared it.
        mShouldHandlePayResult = true;
    }

    /**
     * Fetches fresh goods detail for each order line synchronously on the io scheduler, builds a
     * GoodForOrderInfo with the matching SKU and the old quantity, and collects all of them into
     * one list delivered on the main thread.
     */
    private Observable<List<GoodForOrderInfo>> getNewGoodsInfo(final OrderGoodsCheckManager checkManager,final List<OrderGoodsInfo> list){
        return Observable.from(list).map(new Func1<Object, GoodForOrderInfo>() {
          @Override
          public GoodForOrderInfo call(Object o) {
            return toGoodForOrderInfo((OrderGoodsInfo)o);
          }
          public GoodForOrderInfo toGoodForOrderInfo(OrderGoodsInfo orderGoodsInfo) {
            // Default value returned when the detail fetch throws DaoException, so the output
            // keeps one entry per input; with 3 lines and the 2nd failing, 3 entries come back and
            // the 2nd is empty.
            GoodForOrderInfo localGoodForOrderInfo = new GoodForOrderInfo();
            try {
              GoodsDetailInfo goodsDetail = ServiceFactory.INSTANCE.getGoodsService().getGoodsDetail(orderGoodsInfo.getGoodsId());
              localGoodForOrderInfo = new GoodForOrderInfo(goodsDetail,
                      checkManager.getSkuInfo(orderGoodsInfo.getSkuId(), goodsDetail),
                      orderGoodsInfo.getQuantity());
                return localGoodForOrderInfo;
            } catch (DaoException localDaoException) {
                Logger.e(TAG,localDaoException.getMessage());
            }
            return localGoodForOrderInfo;
          }

        }).toList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sets the handler's callbacks. Created, failed and waiting are no-ops here, success updates
     * status and broadcasts, timeout reloads, and cancel and fail open the failure result screen.
     */
    private void initPay() {

        mPayUtil = new OrderPaymentHandler(this);
        mPayUtil.setCallback(new OrderPaymentHandler.PaymentListener() {
            @Override
            public void onOrderCreated(String orderId) {

            }

            @Override
            public void onOrderFailed(Exception e, List<OrderPostFailBean> orderPostFailBeans) {

            }

            @Override
            public void onPayWaiting() {

            }

            @Override
            public void onPaySuccess() {
                // REAL and RECHARGE goods post type 1 and move to WAIT_SEND; VIRTUAL posts type 4
                // and moves to FINISH_RECEIVE. Other types change nothing but still get the toast
                // and the success screen.
                ServiceConstants.GOODS_TYPE type = ServiceConstants.getGoodsType(mOrderDetail.getType());
                OrderListUpdateEvent updateEvent = new OrderListUpdateEvent();
                updateEvent.setOrderId(mOrderDetail.getOrderId());
                // 实物、充值商品
                if (type == ServiceConstants.GOODS_TYPE.REAL || type == ServiceConstants.GOODS_TYPE.RECHARGE) {
                    updateEvent.setEventType(1);
                    EventBus.postEvent(OrderListUpdateEvent.class.getSimpleName(), updateEvent);
                    updateStatus(ServiceConstants.ORDER_STATUS.WAIT_SEND);
                } else if (type == ServiceConstants.GOODS_TYPE.VIRTUAL) {
                    updateEvent.setEventType(4);
                    EventBus.postEvent(OrderListUpdateEvent.class.getSimpleName(), updateEvent);
                    updateStatus(ServiceConstants.ORDER_STATUS.FINISH_RECEIVE);
                }

                ToastUtil2.showResId(R.string.store_pay_success);
                toPayResultActivity(true);


            }

            @Override
            public void onPayTimeout() {
                // After a timeout the real state is unknown, so the order is fetched again from
                // the server.
                getOrderDetailInfo();
            }

            @Override
            public void onPayCancelled() {

                toPayResultActivity(false);
            }

            @Override
            public void onPayFailed(Exception e) {
                toPayResultActivity(false);
            }

        });
    }


    /**
     * 查询订单信息
     */
    private void getOrderDetailInfo() {
        // Locks the load state until a callback runs; every success or failure path that is not
        // finishing calls unLockLoadData.
        lockLoadData();
        postCommand(new ContextCommand(this) {
            @Override
            public OrderDetail executeRequest() throws Exception {
                // Runs in the background before the order fetch; if this config lookup throws, the
                // whole command fails into handleFailure. The value later goes to the control view
                // through updateStatus.
                mExpireTime = ServiceFactory.INSTANCE.getConfigService().getConfigCacheDao(Org.getIOrgManager().getSelectedOrgTypeNode().getObjId()).get(null).getPayTimeExpier();
                OrderDetail orderDetail = ServiceFactory.INSTANCE.getOrdersService().getOrderDetail(mOrderId);
                // json解析
                if (orderDetail != null){
                    List<OrderGoodsInfo> orderGoodsInfos = orderDetail.getGoodsList();
                    if (orderGoodsInfos != null && !orderGoodsInfos.isEmpty()){
                        // Parses each goods line's addition JSON into a map. A parse failure is
                        // logged as a warning and leaves only that line without a map.
                        ObjectMapper objectMapper = new ObjectMapper();
                        for (OrderGoodsInfo orderGoodsInfo :orderGoodsInfos){
                            try {
                                if (!TextUtils.isEmpty(orderGoodsInfo.getAddition())){
                                    orderGoodsInfo.setMapAddition(objectMapper.readValue(orderGoodsInfo.getAddition(), new TypeReference<Map<String, Object>>(){}));
                                }

                            } catch (IOException e) {
                                Logger.w(TAG, e.getMessage());
                            }
                        }

                    }
                }

                return orderDetail;
            }
        }, new ActivityCallback2<OrderDetail>(this) {
            @Override
            public void handleSuccess(OrderDetail result) {
                // Skips all UI work if the screen is closing.
                if(isFinishing()){
                    return;
                }
                mOrderDetail = result;
                if (mOrderDetail != null) {
                    // Static sections are built before the gift lookup and updateStatus, which
                    // read views and rows made here.
                    initOrderInfo();
                    final List<OrderGoodsInfo> infoList = mOrderDetail.getGoodsList();
                    // A gift receiver that is no uid is skipped; the rest of the order still loads.
                    if (infoList != null && !infoList.isEmpty() && !TextUtils.isEmpty(infoList.get(0).getGiftReceiver())
                            && OrderDisplayUtils.parseLong(infoList.get(0).getGiftReceiver()) != 0) {
                        final long receiverUid = OrderDisplayUtils.parseLong(infoList.get(0).getGiftReceiver());
                        // Async lookup of the gift receiver; when it arrives the user is cached in
                        // mUserMap, and the status text and receiver name are redrawn.
                        UserInfoManager.instance().getUserInfo(receiverUid, new ActivityCallback2<UserInfo>(OrderDetailActivity.this) {
                            @Override
                            public void handleSuccess(UserInfo userInfo) {
                                // Guards against the screen being destroyed, which nulls
                                // mOrderDetail, or an empty result.
                                if (mOrderDetail == null || userInfo == null) {
                                    return;
                                }
                                if (mUserMap == null) {
                                    mUserMap = new ArrayMap<>(1);
                                }
                                mUserMap.put(receiverUid, userInfo);
                                updateStatusDescribe();
                                if (mOrderDetail.getGoodsList() != null && !mOrderDetail.getGoodsList().isEmpty()) {
                                    ((TextView) findViewById(R.id.tv_recv_donate_name)).setText(UserInfoManager.instance().getDisplayName(userInfo));
                                }
                            }

                            @Override
                            public void handleFailure(Exception e) {
                                Logger.e(OrderDetailActivity.class, e.getMessage());
                            }
                        });
                    }
                    // Contact info is fetched once per screen; later reloads reuse it.
                    if (mContactInfo == null) {
                        getContactInfo();
                    }
                    // Applied after initOrderInfo so the control view and footer reflect the
                    // server status.
                    updateStatus(ServiceConstants.getOrderStatus(mOrderDetail.getStatus()));
                    unLockLoadData();
                    // Trace details are requested only when a delivery exists and its new-trace
                    // field is empty.
                    if (mOrderDetail.getDelivery() != null && TextUtils.isEmpty(mOrderDetail.getDelivery().getDeliveryTraceNew())) {
                        getLogisticInfo();
                    }

                } else {
                    // A null order counts as failure: unlock and show the network-unavailable
                    // toast.
                    unLockLoadData();
                    ToastUtil2.showResId(R.string.store_network_unavailable);
                }
            }

            @Override
            public void handleFailure(Exception e) {
                if(isFinishing()){
                    return;
                }
                unLockLoadData();
                ToastUtil2.showExceptionOr(e, R.string.store_network_unavailable);
            }
        });

    }

    /**
     * Maps a logistics status code to a label. Codes 0 to 4 and 201 have strings (201 gives
     * store_logistics_arive_city); any other code gives "", so only the station text is shown.
     */
    private String getLogisticStatusString(int status) {
        String statusString = "";
        switch(status){
            case 0:
                statusString = getString(R.string.store_logistics_no_info);
                break;
            case 1:
                statusString = getString(R.string.store_logistics_has_send);
                break;
            case 2:
                statusString = getString(R.string.store_logistics_on_the_way);
                break;
            case 3:
                statusString = getString(R.string.store_logistics_has_complete);
                break;
            case 201:
                statusString = getString(R.string.store_logistics_arive_city);
                break;
            case 4:
                statusString = getString(R.string.store_logistics_problem);
                break;
            default:
        }
        return statusString;
    }

    /**
     * Loads trace info for the logistics row. Null or trace-less results hide the row, and a
     * failure only logs and leaves the row as it was.
     */
    private void getLogisticInfo() {
        postCommand(new ContextCommand(this) {
            @Override
            public LogisticsInfo executeRequest() throws Exception {
                return ServiceFactory.INSTANCE.getLogisticService().getLogisticsInfo(mOrderId);
            }
        }, new ActivityCallback2<LogisticsInfo>(this) {
            @Override
            public void handleSuccess(LogisticsInfo logisticsInfo) {
                if(isFinishing()){
                    return;
                }
                if (logisticsInfo == null) {
                    mLogisticItem.setVisibility(View.GONE);
                } else if (logisticsInfo.hasTraceInfo()) {
                    // Row text is the status label followed by the station of the first trace
                    // entry, with that entry's accept time as the time.
                    StringBuilder logisticInfoBuilder = new StringBuilder
                        (getLogisticStatusString(logisticsInfo.getStatus()));
                    TracesInfo tracesInfo = logisticsInfo.getTracesInfos().get(0);
                    if (tracesInfo != null) {
                        logisticInfoBuilder.append(tracesInfo.getAcceptStation());
                        //更新最新物流信息时间
                        mTvLogisticTime.setText(DateTimeUtil.convertLogisticTime(tracesInfo.getAcceptTime()));
                    }
                    mTvLogisticInfo.setText(logisticInfoBuilder.toString());
                    mLogisticItem.setVisibility(View.VISIBLE);
                } else {
                    mLogisticItem.setVisibility(View.GONE);
                }
            }

            @Override
            public void handleFailure(Exception e) {
                Logger.e(TAG, "获取物流信息失败 " + e.getMessage());
            }
        });
    }

    /**
     * Opens delivery tracking for the logistics row; without a loaded order it logs and returns.
     */
    private void previewFlow() {
        if (mOrderDetail == null) {
            Logger.i("OrdersDetailActivity", "订单内容为null");
            return;
        }
        if (mOrderDetail.getPickupType() == 0 && mOrderDetail.getDelivery() != null) {
            EventTracker.getInstance().trackEvent(this, "social_shop_expressLogistics_view");
            StoreBusManager.instance().getLogisticsUrl(mOrderDetail,
                    new ActivityCallback2<String>(OrderDetailActivity.this) {
                @Override
                public void handleSuccess(String url){
                    AfWebViewUtils.startAfWebView(OrderDetailActivity.this, url);
                }

                @Override
                public void handleFailure(Exception e){
                    Logger.e(OrderDetailActivity.class, e.getMessage());
                }
            });
        } else if (mOrderDetail.getPickupType() == 1) {
            EventTracker.getInstance().trackEvent(this, "social_shop_selfTakeLogistics_view");
            PreviewFlowActivity.start(OrderDetailActivity.this, mOrderDetail.getOrderId(),
                mOrderDetail.getStatus(), mOrderDetail.getGoodsList());
        }
    }

    /**
     * Loads the default contact and enables each channel on its own: chat needs a non-empty IM id
     * and an available chat page, and phone needs a non-empty number. Failure leaves both
     * disabled.
     */
    private void getContactInfo() {
        postCommand(new ContextCommand(this) {
            @Override
            public ContactInfo executeRequest() throws Exception {

                return ServiceFactory.INSTANCE.getContactsService().getDefaultContact();

            }
        }, new ActivityCallback2<ContactInfo>(this) {
            @Override
            public void handleSuccess(ContactInfo contactInfo) {
                if(isFinishing()){
                    return;
                }
                mContactInfo = contactInfo;
                if (mContactInfo == null) {
                    return;
                }
                if (!TextUtils.isEmpty(mContactInfo.getContactIm())
                    && PageNavigator.isPageAvailable("cmp://com.nd.social.im/chat")) {
                    findViewById(R.id.contact_layout).setEnabled(true);
                    // The click listener is attached only here, so onClick cannot run for this row
                    // before mContactInfo is set.
                    findViewById(R.id.contact_layout).setOnClickListener(OrderDetailActivity.this);

                    ((TextView) findViewById(R.id.btn_contact_customer)).setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.social_mall_icon_message), null, null, null);
                    ((TextView) findViewById(R.id.btn_contact_customer)).setTextColor(
                        getResources().getColor(R.color.store_textColorPrimary));
                }
                if (!TextUtils.isEmpty(mContactInfo.getContactPhone())) {
                    findViewById(R.id.call_layout).setEnabled(true);
                    findViewById(R.id.call_layout).setOnClickListener(OrderDetailActivity.this);
                    ((TextView) findViewById(R.id.btn_phone)).setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.social_mall_icon_call), null, null, null);
                    ((TextView) findViewById(R.id.btn_phone)).setTextColor(
                        getResources().getColor(R.color.store_textColorPrimary));
                }

            }

            @Override
            public void handleFailure(Exception e) {
                if(isFinishing()){
                    return;
                }
            }
        });
    }

    /**
     * 资源显示与隐藏
     */
    private void initOrderInfo() {
        // Fills the static sections (id, recharge info, time, totals, receiver or self-pickup,
        // goods rows, pay type, shipping, discount, donate) from mOrderDetail.
        if (mOrderDetail == null) {
            return;
        }
        TextView orderIdTv = ((TextView) findViewById(R.id.txt_order_id));
        // In an Arabic locale, an id containing a Latin letter is aligned END (for example
        // "AB123"); an all-digit id keeps the layout's gravity. Other locales align START.
        Pattern pattern = Pattern.compile("[a-zA-Z]");
        if (OrderDisplayUtils.isArabicLocale() && !TextUtils.isEmpty(mOrderDetail.getOrderId())) {
            if (pattern.matcher(mOrderDetail.getOrderId()).find()) {
                orderIdTv.setGravity(Gravity.END);
            }
        } else {
            orderIdTv.setGravity(Gravity.START);
        }
        // Screen readers get the id prefixed by its label instead of the bare value.
        orderIdTv.setContentDescription(getResources().getString(R.string.store_order_id) + mOrderDetail.getOrderId());
        orderIdTv.setText(mOrderDetail.getOrderId());

        llOrderRechargeLayout = (LinearLayout) findViewById(R.id.ll_order_recharge_info);
        orderRechargeInfo = (LinearLayout) findViewById(R.id.order_recharge_info);
        addRechargeItemView();
        ((TextView) findViewById(R.id.txt_create_time))
            .setText(DateTimeUtil.formatDefaultTime(mOrderDetail.getCreateTime()));

        ((TextView) findViewById(R.id.txt_total_amount)).setText(OrderDisplayUtils
            .formatAmountList(this, mOrderDetail.getTotal(), getString(R.string.store_price_separate)));

        int pickupType = mOrderDetail.getPickupType();
        FrameLayout receiverLayout = (FrameLayout) findViewById(R.id.receiver_layout);
        // Pickup type 0 shows delivery address data, type 1 shows self-pickup data, and any other
        // value adds nothing.
        if (pickupType == 0) {
            ReceiverView view = new ReceiverView(this);
            view.setData(mOrderDetail.getDelivery());
            receiverLayout.addView(view);
        } else if (pickupType == 1) {
            DetailSelfTakeView selfTakeView = new DetailSelfTakeView(this);
            selfTakeView.setData(mOrderDetail.getSelfTake());
            receiverLayout.addView(selfTakeView);
        }

        ServiceConstants.ORDER_STATUS orderStatus = ServiceConstants.getOrderStatus(mOrderDetail.getStatus());

        //非上门自提的已完成订单不更新状态描述
        if (mOrderDetail.getPickupType() == 1 || orderStatus != ServiceConstants.ORDER_STATUS.FINISH_RECEIVE) {
            updateStatusDescribe();
        }
        mGoodsLayout = (LinearLayout) findViewById(R.id.ll_store_order_detail_goods);
        // Clears earlier rows before adding one row per goods line.
        mGoodsLayout.removeAllViews();
        if (!OrderDisplayUtils.isListEmpty(mOrderDetail.getGoodsList())) {
            mGoodsLayout.setVisibility(View.VISIBLE);
            for (OrderGoodsInfo info : mOrderDetail.getGoodsList()) {
                OrderDetailGoodItemView view = new OrderDetailGoodItemView(this);
                view.updateView(info, mOrderDetail, ServiceConstants.getGoodsType(mOrderDetail.getType()),
                    mOrderDetail.getStatus());
                mGoodsLayout.addView(view.getRoot());
                goodItemViews.add(view);
            }
        }

        ((TextView) findViewById(R.id.tv_pay_type)).setText(getPayType(mOrderDetail.getTotal()));

        Double freeTotal = mOrderDetail.getShipFee();
        // For any type but 6, the same value that enables recharge info in addRechargeItemView,
        // the shipping row and receiver block are made visible.
        if (mOrderDetail.getType() != 6) {
            findViewById(R.id.free_layout).setVisibility(View.VISIBLE);
            receiverLayout.setVisibility(View.VISIBLE);
        }
        // Self-pickup or a fee equal to 0.0 shows free shipping. Otherwise the fee is formatted as
        // CASH_HKD when the first total is in that currency, and as CHANNEL_CASH in every other
        // case.
        if (mOrderDetail.getPickupType() == 1 || freeTotal.equals(0d)) {
            ((TextView) findViewById(R.id.txt_free)).setText(R.string.store_free_shipping);
        } else {
            String currency = mOrderDetail.getTotal().get(0).getCurrency();
            if ("CASH_HKD".equals(currency)) {
                ((TextView) findViewById(R.id.txt_free)).setText(
                    OrderDisplayUtils.formatPriceByCurrency(this, "CASH_HKD", mOrderDetail.getShipFee()));
            }else {
                ((TextView) findViewById(R.id.txt_free)).setText(
                    OrderDisplayUtils.formatPriceByCurrency(this, "CHANNEL_CASH", mOrderDetail.getShipFee()));
            }

        }

        // Discount row is hidden unless some total entry has saveAmount > 0: saves of [0, 0] hide
        // it, [0, 2.5] show it, and a null total list also hides it.
        boolean nodiscount = true;
        if (mOrderDetail.getTotal() != null) {
            for (OrderAmountInfo info : mOrderDetail.getTotal()) {
                if (info.getSaveAmount() > 0d) {
                    nodiscount = false;
                    break;
                }
            }
        }

        if (nodiscount) {
            findViewById(R.id.discount_layout).setVisibility(View.GONE);
        }

        ((TextView) findViewById(R.id.txt_discount_amount))
            .setText("-" + OrderDisplayUtils.formatSaveAmountList(this, mOrderDetail.getTotal(), "/"));

        ((TextView) findViewById(R.id.txt_old_total_price)).setText(getString(R.string.store_price_separate)
            + OrderDisplayUtils.formatGoodsAmountList(this, mOrderDetail.getTotal(), "/"));

        // Donate row shows only for a single-goods order whose gift receiver id is non-empty and
        // differs from the current user's uid.
        View donateLayout = findViewById(R.id.donate_layout);
        donateLayout.setVisibility(View.GONE);
        if (!OrderDisplayUtils.isListEmpty(mOrderDetail.getGoodsList())) {
            if (mOrderDetail.getGoodsList().size() == 1) {
                String giftReceiverId = mOrderDetail.getGoodsList().get(0).getGiftReceiver();
                if (!TextUtils.isEmpty(giftReceiverId) && OrderDisplayUtils.parseLong(giftReceiverId) != UserAdapterHelper.getCurrentUserUid()) {
                    donateLayout.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * For type 6 orders with a non-empty first addition, reads that addition as a list of recharge
     * fields and adds a widget for each field not named "shop_hide".
     */
    private void addRechargeItemView() {
        if (mOrderDetail.getType() == 6 && rechargeAdditionNotEmpty()) {
            llOrderRechargeLayout.setVisibility(View.VISIBLE);
            orderRechargeInfo.setDividerDrawable(getResources().getDrawable(R.drawable.store_shopcart_list_line));
            orderRechargeInfo.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            try {
                ObjectMapper objectMapper = new ObjectMapper();
                List<RechargeItemAdditionInfo> rechargeItemAdditionInfos = objectMapper.readValue(mOrderDetail.getGoodsList().get(0).getAddition(), new TypeReference<List<RechargeItemAdditionInfo>>() {
                });
                for(RechargeItemAdditionInfo rechargeItemAdditionInfo : rechargeItemAdditionInfos){
                    if(!rechargeItemAdditionInfo.getName().equals("shop_hide")){
                        StoreRechargeOrderInfoWidget orderRechargeWidget = new StoreRechargeOrderInfoWidget(this, rechargeItemAdditionInfo);
                        orderRechargeWidget.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                        orderRechargeInfo.addView(orderRechargeWidget);
                    }
                }


            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
        }

    }


    /**
     * True when the goods list is non-empty and the first line's addition text is non-empty.
     */
    private boolean rechargeAdditionNotEmpty() {
        return !(mOrderDetail.getGoodsList() == null || mOrderDetail.getGoodsList().isEmpty() || TextUtils.isEmpty(mOrderDetail.getGoodsList().get(0).getAddition()));
    }

    /**
     * Joins the wallet name of each total's currency with "/" and drops the trailing slash, so
     * currencies A and B give "nameA/nameB"; an empty list gives "" inside the format.
     */
    private String getPayType(List<OrderAmountInfo> payInfo) {
        StringBuffer sb = new StringBuffer();
        for (OrderAmountInfo temp : payInfo) {

            sb.append(WalletConfigManager.getInstance().getName(temp.getCurrency()));
            sb.append("/");
        }
        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        return getString(R.string.store_format_paytype, sb.toString());
    }

    /**
     * 主要是赠送的，需要根据接收者信息更新文字
     */
    private void updateStatusDescribe() {
        // Needs at least one goods line, since the text depends on the first line's gift receiver;
        // mUserMap may still be null before the receiver lookup ends.
        if (mOrderDetail.getGoodsList() == null || mOrderDetail.getGoodsList().isEmpty()) {
            return;
        }
        mTxtStatusDescribe.setText(OrderDisplayUtils.getOrderStatusText(OrderDetailActivity.this, mOrderDetail.getType(),
            mOrderDetail.getGoodsList().get(0).getGiftReceiver(), mUserMap, mOrderDetail.getStatus(),
            mOrderDetail.getPickupType(), mOrderId, true));
    }

    /**
     * Writes the status into the model first, so later handlers that re-read getStatus see it,
     * then redraws the description, control view and footer.
     */
    private void updateStatus(ServiceConstants.ORDER_STATUS status) {
        mOrderDetail.setStatus(ServiceConstants.getOrderStatusValue(status));
        updateStatusDescribe();
        String logisticStatus = "";
        // Without a delivery the control view gets "" as logistics status.
        if (mOrderDetail.getDelivery() != null) {
            logisticStatus = mOrderDetail.getDelivery().getDeliveryTrace();
        }

        mControlView.setData(mOrderDetail.getOrderId(), mOrderDetail.getType(),
            ServiceConstants.getOrderStatusValue(status), logisticStatus,
            OrderDisplayUtils.hasCommentedGoods(mOrderDetail.getGoodsList()),
            mOrderDetail.getPickupType(), mOrderDetail.getSelfTake(), true, mOrderDetail.getCreateTime(), mExpireTime);
        mControlView.setAfterSaleStatus(mOrderDetail.getAftersaleFlag());
        if (mControlView.isVisibility() && !PayWaitOverTimeManager.instance().isPayWaitOverTimeStatus(status, mOrderId)) {
            mFooterView.setVisibility(View.VISIBLE);
        } else {
            mFooterView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes explicitly before the default up handling.
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onDestroy() {
        // Releases the control view callbacks, payment state and both bus receivers, and nulls the
        // model so late async callbacks that check for null return early.
        super.onDestroy();
        if (mControlView != null) {
            mControlView.removeCallBack();
        }
        mOrderId = null;
        mOrderDetail = null;
        mContactInfo = null;

        if (mUserMap != null) {
            mUserMap.clear();
            mUserMap = null;
        }
        if (mPayUtil != null) {
            mPayUtil.reset();
            mPayUtil = null;
        }
        if (mReceiver != null) {
            EventBus.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        EventBus.unregisterReceiver(mEventReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the cancel request hides the after-sale status; other
        // results change nothing.
        if (REQUEST_CODE_CANCEL_ORDER == requestCode && resultCode == RESULT_OK) {
            mControlView.dismissAfterSaleStatus();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Phone row: a confirmation dialog shows the number and dials on the positive button, and
        // closing the dialog is announced for accessibility.
        if (id == R.id.call_layout) {
            EventTracker.getInstance().trackEvent(this, "social_shop_orderDetail_phoneContact_click");
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.content(mContactInfo.getContactPhone());
            builder.positiveText(R.string.store_call).positiveColor(getResources().getColor(R.color.store_textColorConfirm));
            builder.negativeText(R.string.store_cancel).negativeColor(getResources().getColor(R.color.store_textColorConfirm));
            builder.callback(new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    OrderDisplayUtils.dialPhone(OrderDetailActivity.this, mContactInfo.getContactPhone());
                }
            });

            mPhoneDlg = builder.build();
            mPhoneDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    getWindow().getDecorView().announceForAccessibility(getResources().getString(R.string.store_cd_close_dialog));
                }
            });
            mPhoneDlg.show();
        } else if (id == R.id.contact_layout) {
            EventTracker.getInstance().trackEvent(this, "social_shop_orderDetail_IMContact_click");
            // Chat row: opens chat with the contact's IM id.
            OrderDisplayUtils.openChat(this, mContactInfo.getContactIm());

        }
    }

    @Override
    public void onPayChannelChange(String orderId, String payChannel) {
        // Channel picked in PayChannelDialog; payment runs in mPayUtil, and its result comes back
        // through the bus receiver and the PaymentListener.
        mPayUtil.payOrder(orderId, payChannel);
    }

    /**
     * Opens the result screen with the order id kept by the payment handler.
     */
    private void toPayResultActivity(boolean success) {
        if (success) {
            PayResultActivity.startWhenSuc(this, mPayUtil.getOrderId());
        } else {
            PayResultActivity.startWhenFail(this, mPayUtil.getOrderId());
        }
    }
}
