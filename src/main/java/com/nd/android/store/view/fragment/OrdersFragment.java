/*
 * Shows one status tab of the user's order list: a paged list filtered by the tab's status and by
 * a FilterConfig. It keeps the list in step with order updates sent over the EventBus, and it
 * starts payment, comments, logistics views and result screens for actions on each row.
 * getInstance puts the type and expire time in the arguments and onCreate reads them back.
 * onCreateView builds the views once through init, which creates the adapter, the pay handler, the
 * update receiver and the loader, in that order. The loader fetches pages through fetchOrderlist
 * and reports back through handleOrderLoaded, onListEmpty and onEmptyViewShow. Pay results are
 * forwarded to the pay handler only after registerPayresultEvent has been called, and only while
 * the host activity reports this tab as current.
 */
package com.nd.android.store.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.android.store.R;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.businiss.StoreBusManager;
import com.nd.android.store.businiss.UserInfoManager;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.ListLoader;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.OrderListLoader;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.util.pay.OrderPaymentHandler;
import com.nd.android.store.communication.eventBus.OrderListUpdateEvent;
import com.nd.android.store.view.activity.CommentActivity;
import com.nd.android.store.view.activity.OrderCommentsListActivity;
import com.nd.android.store.view.activity.OrderDetailActivity;
import com.nd.android.store.view.activity.OrderListActivity;
import com.nd.android.store.view.activity.PayResultActivity;
import com.nd.android.store.view.activity.PreviewFlowActivity;
import com.nd.android.store.view.adapter.OrderListAdapter2;
import com.nd.android.store.view.base.StoreBaseFragment;
import com.nd.android.store.view.bean.FilterConfig;
import com.nd.android.store.view.dialog.PayChannelDialog;
import com.nd.android.storesdk.ServiceConstants;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.common.StoreListBean;
import com.nd.android.storesdk.bean.order.OrderGoodsInfo;
import com.nd.android.storesdk.bean.order.OrderSummary;
import com.nd.android.storesdk.bean.order.OrderSummaryList;
import com.nd.android.storesdk.dao.bean.OrderPostFailBean;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social3.org.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import utils.AfWebViewUtils;

import widgets.RecyclerView.RecyclerViewExt;

public class OrdersFragment extends StoreBaseFragment implements PayChannelDialog.PayChannelListener {
    /**
     * Argument key for the expire time, which onCreate copies into mExpireTime and which is later
     * handed to both the adapter and the loader.
     */
    private static final String INTENT_KEY_EXPIRE_TIME = "expireTime";

    /** 存储订单类型的key */
    private static final String ORDER_STATUS = "ORDER_STATUS";
    private static final String TAG = "OrdersFragment";
    /**
     * The callback of the activity that hosts this fragment; see onAttach.
     */
    private OrderListActivity.ActivityCallBack mActivityCallBack;

    /** 列表 */
    protected RecyclerViewExt mRecyclerView;
    /** 状态更新广播接收器 */
    protected EventReceiver mReceiver;

    /** 适配器 */
    protected OrderListAdapter2 mAdapter;
    /**
     * Built in init, so it is null before the first onCreateView; initGetData checks for that, but
     * loadData and clearData use it directly.
     */
    private ListLoader storeListViewController;

    /** 支付广播接收器 */
    private EventReceiver mEventReceiver = new EventReceiver() {
        @Override
        public void onEvent(String s, Object o) {
            // Payloads on this key must be MapScriptable, since the cast throws ClassCastException
            // for any other type.
            onPayResult(s, (MapScriptable) o);
        }

        public void onPayResult(String s, MapScriptable mapScriptable) {
            // Every tab that registers this receiver hears the same event, so only the tab the
            // activity reports as current forwards it, and only while the activity still allows
            // pay results to be handled; otherwise each tab would feed one result into its own pay
            // handler.
            if (mActivityCallBack.shouldHandlePayResult() && mType == mActivityCallBack.getCurrentFragmentType()) {
                mPayUtil.handlePayEvent(mapScriptable);
            }
        }
    };

    /** 选择支付方式对话框 */
    private PayChannelDialog payChannelSelectDialog;

    /** 订单类型 */
    private int mType;
    private View mRootView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    /** 支付工具类 */
    protected OrderPaymentHandler mPayUtil;
    /** 空提示视图 */
    private View mEmptyView;
    /** 是否已获取到数据 */
    private boolean mIsDataGot;
    /** 当前选中的订单项 */
    protected OrderSummary mSelectedOrderSummary;
    /** 过期时间 */
    private long mExpireTime;
    /** 是否支付成功 */
    private boolean mIsPaySuccess;

    /**
     * Type selects the tab (0 to 3; any other value behaves like 0 in initType). Type and expire
     * time go in the arguments so they survive recreation, while the callback is only held in a
     * field.
     */
    public static OrdersFragment getInstance(int type, OrderListActivity.ActivityCallBack activity, long expireTime) {
        OrdersFragment fragment = new OrdersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ORDER_STATUS, type);
        bundle.putLong(INTENT_KEY_EXPIRE_TIME, expireTime);
        fragment.setArguments(bundle);
        fragment.mActivityCallBack = activity;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A fragment that the system restores (after a rotation or a restore) is not made by
        // getInstance: it takes the callback of the activity that hosts it now.
        if (context instanceof OrderListActivity) {
            mActivityCallBack = ((OrderListActivity) context).getActivityCallBack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments are read without a null check, so the fragment must be created through
        // getInstance or given the same two arguments.
        mType = bundle.getInt(ORDER_STATUS);
        mExpireTime = bundle.getLong(INTENT_KEY_EXPIRE_TIME);
    }

    /**
     * 注册接收支付订单结果通知接收器
     */
    public void registerPayresultEvent() {
        // Nothing in this class calls this, so mEventReceiver gets no pay results until a caller
        // does; onDestroy unregisters it either way.
        EventBus.registerReceiver(mEventReceiver, "social_shop_eventbus_key_payresult");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view destruction and reused. Before it is returned again it
        // is detached from its old parent, because a view with a parent cannot be added to another
        // one. Because init runs only on the first inflate, the adapter, receivers and loader are
        // built once per fragment instance.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        } else {
            // Inflated with a null root, so layout params from the container are not applied to
            // the root view.
            mRootView = inflater.inflate(R.layout.store_orders_fragment, null);
            init(mRootView);
        }

        return mRootView;
    }

    /**
     * Sent to the order service on every fetch and never changed in this class.
     */
    private int shopId = 0;
    /**
     * Set by the init*Receiver methods: -1 for all orders, 0 for the waiting-payment tab, 2 for
     * the waiting-receipt tab and 3 for the received tab.
     */
    private int orderStatus = -1;
    /**
     * Replaced by updateFilterConfig; fetchOrderlist reads its fields on every page request.
     */
    private FilterConfig filterConfig = new FilterConfig();

    /**
     * Each init*Receiver sets orderStatus and builds mReceiver only if it is still null, so a
     * second call keeps the first receiver. All tabs listen on the simple class name of
     * OrderListUpdateEvent, the same key this class posts on.
     */
    private void initType(int type) {
        // 0: 全部  1: 待支付  2: 待收货  3: 已收货
        switch (type) {
            case 0:
                initAllReceiver();
                break;
            case 1:
                initWaitPayReceiver();
                break;
            case 2:
                initWaitRecvReceiver();
                break;
            case 3:
                initHasRecvReceiver();
                break;
            default:
                initAllReceiver();
                break;
        }
        // 订单更新消息接收器通用一个
        EventBus.registerReceiver(mReceiver, OrderListUpdateEvent.class.getSimpleName());
    }

    /**
     * The all-orders tab leaves every update to the adapter's handleOrderUpdate, whatever its
     * event type.
     */
    protected void initAllReceiver() {
        orderStatus = -1;
        if (mReceiver == null) {
            mReceiver = new EventReceiver<Object>() {
                @Override
                public void onEvent(String event, Object o) {
                    if (o instanceof OrderListUpdateEvent) {
                        if (mAdapter != null) {
                            mAdapter.handleOrderUpdate((OrderListUpdateEvent) o);
                        }
                    }
                }
            };
        }
    }

    /**
     * The waiting-payment tab drops the order named in any update, such as type 1 after payment, 2
     * after delete or 10 after cancel. The empty view is refreshed only when removeOrder returned
     * a summary, meaning the order was really in this list.
     */
    protected void initWaitPayReceiver() {
        orderStatus = 0;
        if (mReceiver == null) {
            mReceiver = new EventReceiver<Object>() {
                @Override
                public void onEvent(String event, Object o) {
                    if (o instanceof OrderListUpdateEvent) {
                        if (mAdapter != null) {
                            OrderListUpdateEvent updateEvent = (OrderListUpdateEvent) o;
                            OrderSummary orderSummary = mAdapter.removeOrder(updateEvent.getOrderId());
                            if (orderSummary != null) {
                                updateEmptyView();
                            }
                        }
                    }
                }
            };
        }
    }

    /**
     * The waiting-receipt tab prepends the OrderSummary carried as the tag on type 3, so the tag
     * must hold one. Type 6 marks goods as commented, and any other type removes the order; for
     * example, type 4 from onReceiveOrder takes it out of this tab.
     */
    protected void initWaitRecvReceiver() {
        orderStatus = 2;
        if (mReceiver == null) {
            mReceiver = new EventReceiver<Object>() {
                @Override
                public void onEvent(String event, Object o) {
                    if (o instanceof OrderListUpdateEvent) {
                        if (mAdapter != null) {
                            OrderListUpdateEvent updateEvent = (OrderListUpdateEvent) o;
                            if (updateEvent.getEventType() == 3) {
                                // 将事件携带的订单加入列表
                                mAdapter.prependOrder((OrderSummary) updateEvent.getTag());
                            } else if(updateEvent.getEventType()==6) {
                                mAdapter.markGoodsCommented(updateEvent);
                            } else {
                                OrderSummary orderSummary = mAdapter.removeOrder(updateEvent.getOrderId());
                                if (orderSummary != null) {
                                    updateEmptyView();
                                }
                            }
                        }
                    }
                }
            };
        }
    }

    /**
     * In the received tab, type 4 reloads the list from the server with refresh set to true
     * instead of inserting the event's order. Type 6 marks goods as commented, type 2 removes the
     * order, and other types are ignored.
     */
    protected void initHasRecvReceiver() {
        orderStatus = 3;
        if (mReceiver == null) {
            mReceiver = new EventReceiver<Object>() {
                @Override
                public void onEvent(String event, Object o) {
                    if (o instanceof OrderListUpdateEvent) {
                        if (mAdapter != null) {
                            OrderListUpdateEvent updateEvent = (OrderListUpdateEvent) o;
                            if (updateEvent.getEventType() == 4) {
                                // 已收到，确认收货
                                storeListViewController.loadData(true);
                            } else if(updateEvent.getEventType()==6) {
                                mAdapter.markGoodsCommented(updateEvent);
                            } else if (updateEvent.getEventType() == 2) {
                                // 已收到，删除订单
                                mAdapter.removeOrder(updateEvent.getOrderId());
                                updateEmptyView();
                            }
                        }
                    }
                }
            };
        }
    }

    /**
     * 初始化支付
     */
    protected void initPay() {
        // One handler per fragment, built on the hosting activity; onDestroy resets it and drops
        // the reference.
        mPayUtil = new OrderPaymentHandler(getActivity());
        mPayUtil.setCallback(new OrderPaymentHandler.PaymentListener() {
            @Override
            public void onOrderCreated(String orderId) {}

            @Override
            public void onPaySuccess() {
                // Relies on mSelectedOrderSummary, which onPayOrder sets before the channel dialog
                // opens. Real and recharge goods post type 1, which removes the order from the
                // waiting-payment tab, and virtual goods post type 4. Other goods types post
                // nothing, but still get the toast and the result screen.
                ServiceConstants.GOODS_TYPE goodsType = ServiceConstants.getGoodsType(mSelectedOrderSummary.getType());
                OrderListUpdateEvent updateEvent = new OrderListUpdateEvent();
                updateEvent.setOrderId(mSelectedOrderSummary.getOrderId());
                if (goodsType == ServiceConstants.GOODS_TYPE.REAL || goodsType == ServiceConstants.GOODS_TYPE.RECHARGE) {
                    updateEvent.setEventType(1);
                    EventBus.postEvent(
                            OrderListUpdateEvent.class.getSimpleName(),
                            updateEvent);
                } else if (goodsType == ServiceConstants.GOODS_TYPE.VIRTUAL) {
                    // 虚拟物品支付后直接回到已收到
                    updateEvent.setEventType(4);
                    EventBus.postEvent(
                            OrderListUpdateEvent.class.getSimpleName(),
                            updateEvent);
                }
                ToastUtil2.showResId(R.string.store_pay_success);
                // Must be set before toPayResultActivity, which reads it to pick the screen.
                mIsPaySuccess = true;
                toPayResultActivity();
            }

            @Override
            public void onPayWaiting() {
                // A pending payment only shows a toast: no result screen opens and mIsPaySuccess
                // is left as it was.
                ToastUtil2.showResId(R.string.store_charge_search_pay_success);
            }

            @Override
            public void onPayCancelled() {
                ToastUtil2.showResId(R.string.store_pay_cancel);
                mIsPaySuccess = false;
                toPayResultActivity();
            }

            @Override
            public void onPayFailed(Exception e) {
                ToastUtil2.showResId(R.string.store_pay_failed);
                mIsPaySuccess = false;
                toPayResultActivity();
            }

            @Override
            public void onOrderFailed(Exception e, List<OrderPostFailBean> errList) {}

            @Override
            public void onPayTimeout() {
                // On timeout the user is sent to the detail screen of the order id the pay handler
                // holds.
                OrderDetailActivity.start(getActivity(), mPayUtil.getOrderId());
            }
        });
    }

    /**
     * Opens the success or failure screen according to mIsPaySuccess, passing the pay handler's
     * current order id to either one.
     */
    private void toPayResultActivity() {
        if(mIsPaySuccess){
            PayResultActivity.startWhenSuc(getActivity(),mPayUtil.getOrderId());
        }else{
            PayResultActivity.startWhenFail(getActivity(),mPayUtil.getOrderId());
        }
    }

    @Override
    public void onDestroy() {
        // Teardown releases the pay handler, then unregisters and nulls the update receiver, so a
        // later init*Receiver call would build a new one. The pay receiver is unregistered even if
        // registerPayresultEvent was never called.
        if (mPayUtil != null) {
            mPayUtil.reset();
            mPayUtil = null;
        }

        if(mReceiver!=null){
            EventBus.unregisterReceiver(mReceiver);
            mReceiver=null;
        }

        if(mAdapter!=null){
            mAdapter.onDestroy();
        }

        // 清空选中的订单
        mSelectedOrderSummary = null;

        // 解绑支付广播接收器
        EventBus.unregisterReceiver(mEventReceiver);

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 初始化列表适配器
     */
    protected void initAdapter() {
        // The adapter gets the expire time and the list view itself, and init attaches it to
        // mRecyclerView afterwards.
        mAdapter = new OrderListAdapter2(getActivity(), mExpireTime, mRecyclerView);
        mAdapter.setListener(new OrderListAdapter2.OrderActionListener() {
            @Override
            public void onListChanged() {
                // Any list change reported by the adapter tells the activity to stop handling pay
                // results, which closes the gate checked in mEventReceiver.
                mActivityCallBack.setShouldHandlePayResult(false);
            }

            @Override
            public void onRefundOrder(OrderSummary orderSummary, int position) {
            }

            @Override
            public void onDeleteOrder(OrderSummary orderSummary, int position) {
                // 删除
                EventBus.postEvent(
                        OrderListUpdateEvent.class.getSimpleName(),
                        new OrderListUpdateEvent(
                                2,
                                orderSummary.getOrderId()));
            }

            @Override
            public void onCommentOrder(OrderSummary orderSummary, int position) {
                // An order with several goods opens the comment list screen, and one with a single
                // item opens the comment screen for that item. A null or empty goods list does
                // nothing.
                if(!OrderDisplayUtils.isListEmpty(orderSummary.getGoodsList())){
                    if(orderSummary.getGoodsList().size()>1){
                        OrderCommentsListActivity.start(getActivity(),orderSummary.getOrderId(),orderSummary.getGoodsList());
                    }else{
                        CommentActivity.start(getActivity(),orderSummary.getOrderId(),orderSummary.getGoodsList().get(0));
                    }
                }
            }

            @Override
            public void onReceiveOrder(OrderSummary orderSummary, int position) {
                // Type 4 carries the summary as its tag. The waiting-receipt tab removes the order
                // and the received tab reloads.
                OrderListUpdateEvent updateEvent = new OrderListUpdateEvent(
                        4,
                        orderSummary.getOrderId());
                updateEvent.setTag(orderSummary);
                EventBus.postEvent(OrderListUpdateEvent.class.getSimpleName(), updateEvent);
            }

            @Override
            public void onPayOrder(OrderSummary orderSummary, int position) {
                Map<String, String> map = new HashMap<>();
                List<OrderGoodsInfo> goodInfos=orderSummary.getGoodsList();
                // Tracking uses only the first goods item's id.
                map.put("goodsId", goodInfos.get(0).getGoodsId());
                EventTracker.getInstance().trackEventWithParams(getActivity(), "social_shop_orderDetail_waitPaying_click", map);

                mSelectedOrderSummary = orderSummary;
                if(mSelectedOrderSummary.getPayInfo()!=null) {
                    // Currency and amount come from the first total entry. For CHANNEL_EMONEY the
                    // amount is rounded to the nearest int, so 12.5 becomes 13 and 12.4 becomes
                    // 12; for any other currency 0 is passed. Choosing a channel calls back
                    // onPayChannelChange. When pay info is null no dialog opens, yet the selected
                    // order is still replaced.
                    String currency = mSelectedOrderSummary.getTotal().get(0).getCurrency();
                    int emoneyTotal=0;
                    if(currency.equals("CHANNEL_EMONEY")){
                        emoneyTotal=(int)Math.round(mSelectedOrderSummary.getTotal().get(0).getAmount());
                    }
                    recreatPayChannelSelectDialog();
                    payChannelSelectDialog.show(mSelectedOrderSummary.getOrderId(), currency, emoneyTotal);
                }
            }

            @Override
            public void onPreviewFlow2(OrderSummary orderSummary, int position) {
                // Pickup type 0 with a delivery record fetches a logistics URL and opens it in a
                // web view, and pickup type 1 opens the flow preview screen. Any other case does
                // nothing.
                if (orderSummary.getPickupType() == 0 && orderSummary.getDelivery() != null) {
                    EventTracker.getInstance().trackEvent(getContext(), "social_shop_expressLogistics_view");
                    StoreBusManager.instance().getLogisticsUrl(orderSummary, new ActivityCallback2<String>(getActivity()) {
                        @Override
                        public void handleSuccess(String url) {
                            AfWebViewUtils.startAfWebView(getActivity(), url);
                        }

                        @Override
                        public void handleFailure(Exception e) {
                            // A failed URL lookup is only logged, and the user sees nothing.
                            Logger.e(OrdersFragment.class,e.getMessage());
                        }
                    });
                } else if (orderSummary.getPickupType() == 1) {
                    EventTracker.getInstance().trackEvent(getContext(), "social_shop_selfTakeLogistics_view");
                    PreviewFlowActivity.start(getActivity(), orderSummary.getOrderId(), orderSummary.getStatus(), orderSummary.getGoodsList());
                }
            }

            @Override
            public void onCancelOrder(final OrderSummary orderSummary, final int position) {
                // Type 10 carries the summary as its tag. The waiting-payment tab removes the
                // order, the all tab passes it to the adapter, and the received tab ignores it.
                OrderListUpdateEvent updateEvent = new OrderListUpdateEvent(
                        10,
                        orderSummary.getOrderId());
                updateEvent.setTag(orderSummary);
                EventBus.postEvent(OrderListUpdateEvent.class.getSimpleName(), updateEvent);
            }
        });
    }

    private void recreatPayChannelSelectDialog() {
        // A new dialog is built on every pay tap, with this fragment as its listener.
        payChannelSelectDialog = new PayChannelDialog(getActivity(), this);
    }

    protected void init(View view) {
        // Order matters: the list is looked up before the adapter that is given it, and the
        // adapter, pay handler and receiver must exist before the loader is built, because the
        // loader is given mAdapter.
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.sfl_root);
        // The list view is looked up before initAdapter, because the adapter is built with it.
        mSwipeRefreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.store_swiperefresh_circle));
        // 列表
        mRecyclerView = (RecyclerViewExt) view.findViewById(R.id.recyclerview);
        initAdapter();
        initPay();
        initType(mType);

        // 空数据提示视图
        mEmptyView = view.findViewById(R.id.ll_empty_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        // The loader binds the list, adapter and refresh layout to these callbacks. fetchPage goes
        // to fetchOrderlist and loaded pages go to handleOrderLoaded, while errors are ignored.
        storeListViewController = new OrderListLoader(getActivity(), mType, mExpireTime, mRecyclerView, mAdapter, mSwipeRefreshLayout, new ListLoader.ListCallback() {
            @Override
            public void onLoaded(StoreListBean data, boolean isFooter) {
                handleOrderLoaded((OrderSummaryList) data, isFooter);
            }

            @Override
            public StoreListBean fetchPage(int pageNo, int pageSize) throws Exception {
                return fetchOrderlist(pageNo, pageSize);
            }

            @Override
            public void onEmpty() {
                onListEmpty();
            }

            @Override
            public void onLoading() {
                onEmptyViewShow(false);
            }

            @Override
            public void onError(Exception e) {}
        });

        // Only a tab visible to the user loads at once; the others load when initGetData is called
        // later.
        if (getUserVisibleHint()) {
            initGetData();
        }
    }

    /**
     * Uses the current filterConfig, the orderStatus set by initType and a shopId of 0, so a
     * changed filter applies from the next page request onward.
     */
    private OrderSummaryList fetchOrderlist(final int pageNo, final int pageSize) throws Exception{
        return ServiceFactory.INSTANCE.getOrdersService()
                .getOrderSummaryListByRetrieval(
                        shopId,
                        orderStatus,
                        pageNo, pageSize,
                        filterConfig.getGoodsName(),
                        filterConfig.getTag(),
                        filterConfig.getCurrency(),
                        filterConfig.getStartTime(),
                        filterConfig.getEndTime(),
                        filterConfig.getPriceStart(),
                        filterConfig.getPriceEnd()
                );
    }

    /**
     * 订单数据加载完成
     *
     * @param orderSummaryList 数据
     * @param isFooter         是否加载更多
     */
    private void handleOrderLoaded(OrderSummaryList orderSummaryList, boolean isFooter) {
        // Set true on every loaded page, including load-more pages; onListEmpty and clearData set
        // it back to false.
        mIsDataGot = true;

        updateOrderList(orderSummaryList);
    }

    /**
     * For each order it takes the gift receiver of the first goods item only, skipping orders with
     * no goods or a blank receiver. It parses the ids to longs and fetches all their user infos in
     * one call. Duplicate ids are not removed, and the call is made even when the list is empty.
     */
    private void updateOrderList(OrderSummaryList orderSummaryList) {
        // 通过UserManager获取当前赠与人的昵称和头像, 需要先收集所有giftReceiverId
        List<String> giftReceiverIdList = new ArrayList<>();
        Iterator<OrderSummary> iterator = orderSummaryList.getItems().iterator();
        while (iterator.hasNext()) {
            List<OrderGoodsInfo> goodsInfoList = iterator.next().getGoodsList();
            if (goodsInfoList != null && !goodsInfoList.isEmpty()) {
                if (!TextUtils.isEmpty(goodsInfoList.get(0).getGiftReceiver())) {
                    giftReceiverIdList.add(goodsInfoList.get(0).getGiftReceiver());
                }
            }
        }

        // 收集完后再用UserManager获取UserInfo, 此处需要拿接口返回值的map去读取
        List<Long> giftReceiverUids = new ArrayList<>(giftReceiverIdList.size());
        for (int i = 0; i < giftReceiverIdList.size(); ++i) {
            giftReceiverUids.add(OrderDisplayUtils.parseLong(giftReceiverIdList.get(i)));
        }
        UserInfoManager.instance().getUserList(giftReceiverUids, new ActivityCallback2<Map<Long, UserInfo>>(getActivity()) {
            @Override
            public void handleSuccess(Map<Long, UserInfo> userInfoMap) {
                // An empty result map is ignored, so the adapter keeps any user infos it already
                // has.
                if (mAdapter != null && userInfoMap.size() > 0) {
                    mAdapter.addUserInfos(userInfoMap);
                }
            }

            @Override
            public void handleFailure(Exception e) {
                Logger.e(OrdersFragment.class,e.getMessage());
            }
        });
    }

    /**
     * 数据为空
     */
    private void onListEmpty() {
        mIsDataGot = false;

        onEmptyViewShow(true);
    }

    /**
     * 更新空数据提示视图可见性
     */
    private void updateEmptyView() {
        // Unlike onEmptyViewShow, this only toggles the empty view and leaves the refresh layout's
        // visibility alone.
        if (mAdapter != null && mAdapter.getCount() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 显示加载中或为空提示
     *
     * @param isEmpty 是否显示为空提示
     */
    private void onEmptyViewShow(boolean isEmpty) {
        // The empty view and the list's refresh layout are shown one at a time: true shows the
        // empty hint, and false, sent by the loader while loading, shows the list.
        if (isEmpty) {
            mEmptyView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        } else {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 页卡是否已获取到数据
     */
    public boolean isGotData() {
        return mIsDataGot;
    }

    /**
     * 刷新列表数据
     */
    public void refreshListData() {
        // Only redraws rows the adapter already holds, without fetching anything.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化数据
     */
    public void initGetData() {
        // Loads only when this tab has no data yet and init has built the loader; the false flag
        // leaves the choice of page to the loader.
        if (!mIsDataGot && storeListViewController != null) {
            loadData(false);
        }
    }

    /**
     * The loader is used without a null check, so init must have run first.
     */
    public void loadData(boolean refresh) {
        storeListViewController.loadData(refresh);
    }

    /**
     * 清除数据
     */
    public void clearData() {
        // Resets the flag so the next initGetData loads again; if the adapter was never built,
        // nothing is cleared.
        if (mAdapter != null) {
            mIsDataGot = false;
            mAdapter.clear();
            storeListViewController.reset();
        }
    }

    public void updateFilterConfig(FilterConfig filterConfig) {
        // A null config is ignored and the old one kept. A new one is only read on the next fetch,
        // so the caller has to reload to apply it.
        if (filterConfig == null) return;
        this.filterConfig = filterConfig;
    }

    @Override
    public void onPayChannelChange(String channel, String orderId) {
        // Called by the channel dialog once the user picks a channel; the handler pays the given
        // order, and its listener above reports the outcome.
        mPayUtil.payOrder(channel, orderId);
    }
}
