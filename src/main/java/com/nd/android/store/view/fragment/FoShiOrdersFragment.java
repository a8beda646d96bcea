/*
 * A list of orders filtered by one status type, with pull-to-refresh, paging when the last row
 * shows, and payment of pending orders. Loading is lazy: the first load waits until the view
 * exists and the tab is visible, then cached and server data are read through a delayed command.
 * Later pages and refreshes call the orders service directly, using the adapter's row count as the
 * offset. Order changes travel as OrderListUpdateEvent broadcasts on the EventBus; each tab's
 * receiver adds, removes or reloads rows according to the event type, so several instances stay in
 * step.
 */
package com.nd.android.store.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.android.store.R;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.ContextCommand;
import com.nd.android.store.communication.callback.ExceptionHandlingCallback;
import com.nd.android.store.util.DensityUtils;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.util.pay.OrderPaymentHandler;
import com.nd.android.store.communication.eventBus.OrderListUpdateEvent;
import com.nd.android.store.view.activity.FoShiOrderPaySuccessActivity;
import com.nd.android.store.view.activity.FoshiOrderPayFailActivity;
import com.nd.android.store.view.adapter.OrderListAdapter;
import com.nd.android.store.view.base.StoreBaseFragment;
import com.nd.android.storesdk.ServiceConstants;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.order.FoShiOrderGoodsInfo;
import com.nd.android.storesdk.bean.order.FoShiOrderSummary;
import com.nd.android.storesdk.bean.order.FoShiOrderSummaryList;
import com.nd.android.storesdk.dao.bean.OrderPostFailBean;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.command.RetrieveDataCommand;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import widgets.RecyclerView.RecyclerViewExt;

/**
 * Order tab fragment; the host activity can implement ActivityCallBack to learn about an empty
 * "all" list and to say which tab is current.
 */
public class FoShiOrdersFragment extends StoreBaseFragment
{
    /**
     * Arguments key for the status type chosen in getInstance.
     */
    private static final String ORDER_STATUS = "ORDER_STATUS";
    /**
     * Page size for the first cached load; loadMoreData passes the literal 20, so the two must be
     * changed together.
     */
    private static final int PAGE_SIZE = 20;

    private OrderListAdapter mAdapter;
    /**
     * Status type from the arguments; it picks the filter and the receiver in initType.
     */
    private int mType;
    /**
     * Set by updateIsEnd once the adapter holds as many rows as the server total; cleared by every
     * refresh.
     */
    private boolean mIsDataEnd;
    private View mEmptyView;

    /**
     * Tab-specific receiver for order updates, built once by one of the init*Receiver methods.
     */
    protected EventReceiver mReceiver;
    /**
     * Main-thread handler that runs the delayed first load and delivers the cache callbacks;
     * onDestroyView clears it.
     */
    private Handler mHandler = new Handler();
    protected RecyclerViewExt mRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Kept across view destruction so onCreateView can reuse the same inflated tree and the
     * adapter state within it.
     */
    private View mRootView;
    /**
     * Together with mIsVisibleToUser and mIsDataGot, this ensures loadCacheData runs once, after
     * both init and the tab becoming visible.
     */
    private boolean mIsInited;
    private boolean mIsVisibleToUser;
    private boolean mIsDataGot;
    private ActivityCallBack mActivityCallBack;
    /**
     * True only for a refresh started by the swipe gesture, so only that path posts the
     * refresh-success broadcast.
     */
    private boolean isPullDownRefresh;
    /**
     * Order whose pay button was tapped last; the payment callbacks read it to build events and
     * result screens.
     */
    private FoShiOrderSummary mSelectedOrderSummary;
    private OrderPaymentHandler mPayUtil;

    /**
     * Stores the type in the arguments rather than a field, so it survives the fragment being
     * recreated by the system.
     */
    public static FoShiOrdersFragment getInstance(int type)
    {
        FoShiOrdersFragment result = new FoShiOrdersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ORDER_STATUS, type);
        result.setArguments(bundle);
        return result;
    }

    /**
     * The callback is set only when the host implements the interface, so the code that uses it
     * depends on the host doing so.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ActivityCallBack) {
            mActivityCallBack = (ActivityCallBack) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Bundle.getInt returns 0 when the key is absent, which selects the "all orders" type.
        mType = bundle.getInt(ORDER_STATUS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View fragmentView;
        // When the view is reused, init is skipped, so the three receivers that onDestroyView
        // removed must be registered again here.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
            fragmentView = mRootView;
            EventBus.registerReceiver(mReceiver, OrderListUpdateEvent.class.getSimpleName());
            EventBus.registerReceiver(mReceiverAfterPrivacySettingSuc, "privacy_setting_success");
            EventBus.registerReceiver(mEventPayResultReceiver, "social_shop_eventbus_key_payresult");
        } else {
            fragmentView = inflater.inflate(R.layout.foshi_order_fragment, null);
            mRootView = fragmentView;
            init(fragmentView);
        }
        return fragmentView;
    }

    /**
     * Builds the views, adapter, payment handler and tab receiver; it runs only for a freshly
     * inflated root view.
     */
    @SuppressWarnings("unchecked")
    protected void init(View view) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.sfl_foshi_order_root);
        //设置下拉刷新颜色
        mSwipeRefreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.store_swiperefresh_circle));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Flag the gesture before loading so the success path knows to post the refresh
                // broadcast.
                isPullDownRefresh = true;
                loadMoreData(true);
            }
        });

        // The adapter must exist before initType, because the tab receivers and the recycler view
        // both use it.
        initAdapter();
        initPay();
        initType(mType);
        mEmptyView = view.findViewById(R.id.tv_foshi_empty_view);
        mRecyclerView = (RecyclerViewExt) view.findViewById(R.id.rve_foshi_order_list);
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(lm);
        mRecyclerView.addItemDecoration(new OrderItemDecoration());
        mRecyclerView.setAdapter(mAdapter);
        // Paging trigger: ignore while a request is running; at the end, show the finished footer;
        // otherwise fetch the next page.
        mRecyclerView.setOnLastItemVisibleListener(new RecyclerViewExt.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if (mbGettingMore) {
                    return;
                }
                if (mIsDataEnd) {
                    mAdapter.setFinishFooterView();
                } else {
                    loadMoreData(false);
                }
            }
        });

        // If the tab was already marked visible before the view existed, start the first load now;
        // otherwise setUserVisibleHint starts it later.
        mIsInited = true;

        if (mIsVisibleToUser) {
            loadCacheData();
            mIsDataGot = true;
        }

        EventBus.registerReceiver(mReceiverAfterPrivacySettingSuc, "privacy_setting_success");
        EventBus.registerReceiver(mEventPayResultReceiver, "social_shop_eventbus_key_payresult");
    }

    /**
     * Passes unread flags to the adapter; calls made before the adapter exists are dropped.
     */
    public void updateRedDot(HashMap<String, String> hashMap)
    {
		if (mAdapter != null)
		{
			mAdapter.setUnreadFlags(hashMap);
		}
    }
	
    /**
     * Handles the privacy-set broadcast, whose payload is a comma-separated
     * "orderId,question,answer" string.
     */
    protected EventReceiver mReceiverAfterPrivacySettingSuc = new EventReceiver() {
        @Override
        public void onEvent(String s, Object o) {
            handlePrivacySuccess(s, (String)o);
        }

        // For "A1,Q,X" the row with id A1 gets isSecret 1, question Q and answer X; for just "A1"
        // only the flag changes and the stored question and answer stay. Only the first matching
        // row is updated and redrawn.
        public void handlePrivacySuccess(String s, String o) {
            if (mAdapter == null || mAdapter.getData() == null) {
                return;
            }
            List<FoShiOrderSummary> datas = mAdapter.getData();

            String orderId = "";
            String strSecretQuestion = "";
            String strQuestionAnswer = "";
            String[] strings = OrderDisplayUtils.splitString(o, ",");
            if (strings != null && strings.length > 0) {
                orderId = strings[0];
                if (2 <= strings.length) {
                    strSecretQuestion = strings[1];
                }
                if (3 <= strings.length) {
                    strQuestionAnswer = strings[2];
                }
            }

            int orderLength = datas.size();
            for (int i = 0; i < orderLength; i++) {
                if (datas.get(i).getOrderId().equals(orderId)) {
                    datas.get(i).setIsSecret(1);
                    if (!TextUtils.isEmpty(strSecretQuestion)) {
                        datas.get(i).setSecretQuestion(strSecretQuestion);
                    }
                    if (!TextUtils.isEmpty(strQuestionAnswer)) {
                        datas.get(i).setQuestionAnswer(strQuestionAnswer);
                    }
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    };

    /**
     * Payment results arrive as a broadcast to every registered instance of this fragment.
     */
    private EventReceiver mEventPayResultReceiver = new EventReceiver() {
        @Override
        public void onEvent(String s, Object o) {
            handlePayResult(s, (MapScriptable) o);
        }

        // Only the instance whose type matches the activity's current type hands the result to its
        // payment handler, so other instances do not run the same payment callbacks.
        public void handlePayResult(String s, MapScriptable o) {
            if (mType == mActivityCallBack.getCurrentFragmentType()) {
                mPayUtil.handlePayEvent(o);
            }
        }
    };

    protected void initAdapter() {
        mAdapter = new OrderListAdapter(getActivity());
        mAdapter.setOnOrderActionListener(new OrderListAdapter.OnOrderActionListener() {
            @Override
            public void onOrderDeleted(FoShiOrderSummary orderSummary, int position) {
                EventBus.postEvent(OrderListUpdateEvent.class.getSimpleName(),
                        new OrderListUpdateEvent(2, orderSummary.getOrderId()));
            }

            @Override
            public void onOrderPay(final FoShiOrderSummary orderSummary, int position) {
                Map orderMap = new HashMap<>();
                orderMap.put("goodsId", orderSummary.getFoShiGoodList().get(0).getGoodsId());
                EventTracker.getInstance().trackEventWithParams(getActivity(), "social_shop_orderDetail_waitPaying_click", orderMap);
                mSelectedOrderSummary = orderSummary;
                if (orderSummary.getPayInfo() != null) {
                    mPayUtil.payOrder(mSelectedOrderSummary.getOrderId(), orderSummary.getPayInfo().getPayChannel());
                }
            }
        });
    }

    /**
     * The payment handler reports through this listener; timeout, order failure and order creation
     * are ignored here.
     */
    private void initPay() {
        mPayUtil = new OrderPaymentHandler(getActivity());
        mPayUtil.setCallback(new OrderPaymentHandler.PaymentListener() {
            @Override
            public void onPayTimeout() {
            }

            @Override
            public void onPayWaiting() {
                // The waiting state shows the same text resource as a successful charge lookup.
                ToastUtil2.showResId(R.string.store_charge_search_pay_success);
            }

            @Override
            public void onOrderFailed(Exception e, List<OrderPostFailBean> failBeen) {
            }

            @Override
            public void onPayCancelled() {
                ToastUtil2.showResId(R.string.store_pay_cancel);
                toPayResultActivity(false);
            }

            @Override
            public void onPayFailed(Exception e) {
                ToastUtil2.showResId(R.string.store_pay_failed);
                toPayResultActivity(false);
            }

            @Override
            public void onOrderCreated(String orderId) {
            }

            // Real goods post event type 1, which the pending-payment and awaiting-receipt tabs
            // treat as a removal. Virtual goods post type 4, which makes the received tab reload.
            // Other goods types post no event but still show the success screen.
            @Override
            public void onPaySuccess() {
                ServiceConstants.GOODS_TYPE goodsType = ServiceConstants.getGoodsType(mSelectedOrderSummary.getType());
                OrderListUpdateEvent orderListUpdateEvent = new OrderListUpdateEvent();
                orderListUpdateEvent.setOrderId(mSelectedOrderSummary.getOrderId());
                if (goodsType == ServiceConstants.GOODS_TYPE.REAL) {
                    orderListUpdateEvent.setEventType(1);
                    EventBus.postEvent(OrderListUpdateEvent.class.getSimpleName(), orderListUpdateEvent);
                } else if (goodsType == ServiceConstants.GOODS_TYPE.VIRTUAL){
                    orderListUpdateEvent.setEventType(4);
                    EventBus.postEvent(OrderListUpdateEvent.class.getSimpleName(), orderListUpdateEvent);
                }
                ToastUtil2.showResId(R.string.store_pay_success);
                toPayResultActivity(true);
            }
        });
    }

    /**
     * First load for the tab: shows the loading footer, then after 300 ms runs a retrieve command
     * that can answer from cache and then from the server. Each answer replaces the list because
     * it is passed as a refresh.
     */
    protected void loadCacheData() {
        mAdapter.addDefaultFooterView();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Marking the load as running blocks paging until done() clears it.
                mbGettingMore=true;
                @SuppressWarnings("unchecked")
                ExceptionHandlingCallback callback = new ExceptionHandlingCallback(getActivity()) {

                    @Override
                    public void onCacheDataRetrieve(Object cacheResult, boolean isErrorCallBack) {
                        handleCacheList((FoShiOrderSummaryList) cacheResult, isErrorCallBack);
                    }

                    @Override
                    public void onServerDataRetrieve(Object serverResult) {
                        handleServerList((FoShiOrderSummaryList) serverResult);
                    }

                    public void handleCacheList(FoShiOrderSummaryList orderSummaryList, boolean isErrorCallBack) {
                        // The fragment may have been detached while the request was running.
                        if (getActivity() == null || getActivity().isFinishing()) return;
                        updateOrderList(orderSummaryList, true, false);
                        updateIsEnd(orderSummaryList);
                    }

                    public void handleServerList(FoShiOrderSummaryList orderSummaryList) {
                        if (getActivity() == null || getActivity().isFinishing()) return;
                        updateOrderList(orderSummaryList, true, true);
                        updateIsEnd(orderSummaryList);
                    }

                    @Override
                    public void done() {
                        mbGettingMore=false;
                        finishLoading(false);
                    }

                    @Override
                    public Handler getCallBackLooperHandler() {
                        return mHandler;
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        if (getActivity() == null || getActivity().isFinishing()) return;
                        ToastUtil2.showErrorOrRes(exception, R.string.store_network_unavailable);
                        finishLoading(false);
                    }
                };
                postCommand(new RetrieveDataCommand(){
                    @Override
                    public void retrieveData(Object listener, Map pageParam, boolean isNeedServiceData) {
                        retrieveFoshiOrders((IDataRetrieveListener) listener, pageParam,isNeedServiceData);
                    }

                    protected void retrieveFoshiOrders(IDataRetrieveListener listener, Map<String, Object> pageParam, boolean isNeedServiceData) {
                            // Always the first page: offset 0, PAGE_SIZE rows, and this tab's
                            // status filter.
                            ServiceFactory.INSTANCE.getOrdersService()
                                .getFoshiOrderListDao(0, PAGE_SIZE,mFilter)
                                .get(listener, pageParam, isNeedServiceData);
                    }
                }, callback, null, true);

            }
        }, 300);
    }

    /**
     * Success opens the success screen only when a selected order with at least one goods item
     * exists. It passes the handler's order id, the first goods id, and a flag that is true when
     * the order is not yet secret. Failure and cancel always open the fail screen.
     */
    private void toPayResultActivity(boolean isPayedSuc) {
        if (isPayedSuc) {
            if (mSelectedOrderSummary != null && mSelectedOrderSummary.getFoShiGoodList() != null && mSelectedOrderSummary.getFoShiGoodList().size() > 0) {
                Intent intent = new Intent(getActivity(), FoShiOrderPaySuccessActivity.class);
                intent.putExtra("order_id", mPayUtil.getOrderId());
                intent.putExtra("good_id", mSelectedOrderSummary.getFoShiGoodList().get(0).getGoodsId());
                intent.putExtra("privacy_setting_success", mSelectedOrderSummary.getIsSecret() == 0);
                startActivity(intent);
            }
        } else {
            startActivity(new Intent(getActivity(), FoshiOrderPayFailActivity.class));
        }
    }

    /**
     * Maps the type to a server filter and receiver: 0 all, 1 pending payment, 2 awaiting receipt,
     * 3 to 6 received. Other values only clear the filter.
     */
    private void initType(int type) {
        Log.w("FoShiOrderFragment", "pType--> " + type);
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
            case 4:
            case 5:
            case 6:
                initHasRecvReceiver();
                break;
            default:
                mFilter = "";
                break;
        }
        EventBus.registerReceiver(mReceiver, OrderListUpdateEvent.class.getSimpleName());
    }

    /**
     * Server query filter for this tab, used by both the cached first load and loadMoreData.
     */
    protected String mFilter;
    /**
     * The all-orders tab leaves the filter empty and lets the adapter apply each update to the row
     * in place.
     */
    protected void initAllReceiver() {
        mFilter="";
        if (mReceiver == null) {
            mReceiver = new EventReceiver<Object>() {
                @Override
                public void onEvent(String s, Object o) {
                    if (o instanceof OrderListUpdateEvent) {
                        if (mAdapter != null) {
                            mAdapter.onOrderUpdate((OrderListUpdateEvent) o);
                        }
                    }
                }
            };
        }
    }

    /**
     * In the pending-payment tab any event except type 6 means the order has left this status, so
     * its row is removed.
     */
    protected void initWaitPayReceiver() {
        mFilter="status eq 0";
        if (mReceiver == null) {
            mReceiver = new EventReceiver<Object>() {
                @Override
                public void onEvent(String s, Object o) {
                    if (o instanceof OrderListUpdateEvent) {
                        if (mAdapter != null) {
                            OrderListUpdateEvent event = (OrderListUpdateEvent) o;
                            if (event.getEventType() != 6) {
                                mAdapter.removeOrder(event.getOrderId());
                                updateEmptyView();
                            }
                        }
                    }
                }
            };
        }
    }

    /**
     * In the awaiting-receipt tab, type 3 adds the order carried in the event tag; any other type
     * except 6 removes the row.
     */
    protected void initWaitRecvReceiver() {
        mFilter="status in 1,2";
        if (mReceiver == null) {
            mReceiver = new EventReceiver<Object>() {
                @Override
                public void onEvent(String s, Object o) {
                    if (o instanceof OrderListUpdateEvent) {
                        if (mAdapter != null) {
                            OrderListUpdateEvent event = (OrderListUpdateEvent) o;
                            if (event.getEventType() == 3) {
                                mAdapter.addOrder((FoShiOrderSummary) event.getTag());
                            } else if (event.getEventType() != 6) {
                                mAdapter.removeOrder(event.getOrderId());
                                updateEmptyView();
                            }

                        }
                    }
                }
            };
        }
    }
    /**
     * In the received tab, type 4 reloads from the first page, because the new row's data is not
     * in the event; other types except 6 remove the row.
     */
    protected void initHasRecvReceiver() {
        mFilter="status eq 3";
        if (mReceiver == null) {
            mReceiver = new EventReceiver<Object>() {
                @Override
                public void onEvent(String s, Object o) {
                    if (o instanceof OrderListUpdateEvent) {
                        if (mAdapter != null) {
                            OrderListUpdateEvent event = (OrderListUpdateEvent) o;
                            if (event.getEventType() == 4) {
                                loadMoreData(true);
                            } else if (event.getEventType() != 6) {
                                mAdapter.removeOrder(event.getOrderId());
                                updateEmptyView();
                            }
                        }
                    }
                }
            };
        }
    }
    /**
     * A refresh clears the end flag and starts at offset 0. A page request shows the loading
     * footer and starts at the current row count; with 40 rows loaded it asks for rows 40 to 59.
     */
    public void loadMoreData(boolean isRefresh) {
        if (!isRefresh) {
            mAdapter.addDefaultFooterView();
        } else {
            mIsDataEnd = false;
        }

        mbGettingMore = true;
        final boolean finalIsRefresh = isRefresh;
        final int offset = isRefresh ? 0 : mAdapter.getCount();

        postCommand(new ContextCommand(getActivity()) {
            @Override
            public Object executeRequest() throws Exception {
                return fetchOrderList();
            }

            public FoShiOrderSummaryList fetchOrderList() throws Exception {
                Log.w("FoShiOrderFragment","mFilter -->" + mFilter);
                return ServiceFactory.INSTANCE.getOrdersService().getFoShiOrdersList(offset, 20, mFilter);
            }
        }, new ActivityCallback2<FoShiOrderSummaryList>(getActivity()) {
            @Override
            public void handleSuccess(FoShiOrderSummaryList foShiOrderSummaryList) {
                // The running flag stays set when the activity is gone, so a finished request on a
                // dead screen does not reopen paging.
                if (getActivity() == null || getActivity().isFinishing()) return;
                mbGettingMore = false;
                updateOrderList(foShiOrderSummaryList, finalIsRefresh, true);
                updateIsEnd(foShiOrderSummaryList);
                finishLoading(finalIsRefresh);
                if (isPullDownRefresh) {
                    postRefreshEvent();
                }
            }

            @Override
            public void handleFailure(Exception error) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                ToastUtil2.showErrorOrRes(error, R.string.store_network_unavailable);
                // Failure clears both flags so the next scroll or swipe can try again; the loaded
                // rows are kept.
                mbGettingMore = false;
                isPullDownRefresh = false;
                finishLoading(finalIsRefresh);
            }
        });
    }

    /**
     * Posted only after a successful swipe refresh, then the flag is cleared so paging does not
     * post it again.
     */
    private void postRefreshEvent() {
        EventBus.postEvent("foshi_refresh_success");
        isPullDownRefresh = false;
    }

    @SuppressWarnings("unchecked")
    private void updateOrderList(FoShiOrderSummaryList orderSummaryList, boolean isRefresh, boolean isServerData) {
        // A refresh empties the adapter first; a null result is then treated as an empty page.
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (isRefresh) {
            mAdapter.clear();
        }
        FoShiOrderSummaryList foshiOrderSummaryList = orderSummaryList;

        if (foshiOrderSummaryList == null) {
            foshiOrderSummaryList = new FoShiOrderSummaryList();
            foshiOrderSummaryList.setItems(new ArrayList<FoShiOrderSummary>());
        }
        if (foshiOrderSummaryList.getItems() != null && !foshiOrderSummaryList.getItems().isEmpty()) {
            mAdapter.addDataToFooter(foshiOrderSummaryList.getItems());
            mAdapter.notifyDataSetChanged();
        } else if (isRefresh && mType == 0) {
            mActivityCallBack.hasNoApplyFoShi();
        }
        updateEmptyView();
    }

    /**
     * End of data when the server's total equals the rows held: with a total of 45, the third page
     * brings the adapter to 45 and paging stops. A null result leaves the flag as it was.
     */
    protected void updateIsEnd(FoShiOrderSummaryList orderSummaryList) {
        if (orderSummaryList != null) {
            mIsDataEnd = orderSummaryList.getCount() == mAdapter.getCount();
        }
    }

    /**
     * The swipe spinner is stopped only for refreshes, but the loading footer is always removed.
     */
    private void finishLoading(boolean isRefresh) {
        if (isRefresh) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mAdapter.removeDefaultFooterView();
    }

    /**
     * Runs after every list change and removal so the empty hint matches the row count.
     */
    private void updateEmptyView() {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The tab's first load starts here when the view already exists and nothing has been loaded;
     * init handles the opposite order.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;

        if (isVisibleToUser && !mIsDataGot && mIsInited) {
            loadCacheData();
            mIsDataGot = true;
        }
    }

    /**
     * Receivers are removed here and added back in onCreateView when the kept view is reused.
     * Clearing the handler drops the delayed first load and any queued callbacks.
     */
    @Override
    public void onDestroyView() {
        EventBus.unregisterReceiver(mReceiver);
        EventBus.unregisterReceiver(mReceiverAfterPrivacySettingSuc);
        EventBus.unregisterReceiver(mEventPayResultReceiver);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Cleared so that a detached fragment does not keep a reference to the activity.
        mActivityCallBack = null;
        super.onDetach();
    }

    /**
     * Adds a 10 dp gap below every row.
     */
    private class OrderItemDecoration extends RecyclerView.ItemDecoration{
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, DensityUtils.dipToPx(getContext(), 10.0F));
        }
    }

    /**
     * Implemented by the host activity: it reports which tab is current, and it is told when the
     * all-orders list comes back empty on refresh.
     */
    public interface ActivityCallBack {

        int getCurrentFragmentType();

        void hasNoApplyFoShi();
    }
}
