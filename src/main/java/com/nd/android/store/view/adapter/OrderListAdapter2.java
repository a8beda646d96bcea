/*
 * Turns a list of order summaries into RecyclerView rows. Each row shows one goods row per item in
 * the order, plus the status, creation time, item count and a control strip of action buttons. The
 * view type is the order's goods count, so each holder builds exactly that many goods views and is
 * reused only for orders of the same size. Control-strip actions go to an OrderActionListener
 * along with the row's current position. Status changes are posted on EventBus as
 * OrderListUpdateEvent, and handleOrderUpdate applies such events to the data by order id.
 * Buy-again loads goods details on the io scheduler before opening the order confirm screen.
 */
package com.nd.android.store.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.cmtirt.bean.interaction.CmtIrtCommentedInfo;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.store.R;
import com.nd.android.store.businiss.OrderGoodsCheckManager;
import com.nd.android.store.businiss.PayWaitOverTimeManager;
import com.nd.android.store.communication.eventBus.OrderListUpdateEvent;
import com.nd.android.store.util.DateTimeUtil;
import com.nd.android.store.util.DensityUtils;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.view.activity.NewStoreOrderConfirmActivity;
import com.nd.android.store.view.activity.OrderDetailActivity;
import com.nd.android.store.view.activity.ShopCartListActivity;
import com.nd.android.store.view.base.StoreBaseAdapter;
import com.nd.android.store.view.bean.GoodForOrderInfo;
import com.nd.android.store.view.itemview.OrderControlView;
import com.nd.android.store.view.itemview.OrderGoodsItemView;
import com.nd.android.storesdk.ServiceConstants;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.common.PriceInfo;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.android.storesdk.bean.order.OrderAmountInfo;
import com.nd.android.storesdk.bean.order.OrderGoodsInfo;
import com.nd.android.storesdk.bean.order.OrderSummary;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OrderListAdapter2 extends StoreBaseAdapter<OrderSummary, OrderListAdapter2.OrderViewHolder> {

	/**
	 * User details keyed by id, merged in by addUserInfos and passed to the status text; set to
	 * null by onDestroy.
	 */
	private Map<Long, UserInfo> userInfos = new HashMap<>();
	private Map<String, CmtIrtCommentedInfo> commentInfos = new HashMap<>();
	/**
	 * Passed to every control view in bindControlView.
	 */
	private long storeId;
	private OrderActionListener listener;
	/**
	 * Kept so releaseControlCallbacks can reach the holders of the rows currently shown.
	 */
	private RecyclerView recyclerView;

	@Override
	public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
		// viewType is the order's goods count from getRealItemViewType.
		return createOrderViewHolder(parent, viewType);
	}

	public OrderListAdapter2(Context context, long storeId, RecyclerView recyclerView) {
		super(context);
		this.storeId = storeId;
		this.recyclerView = recyclerView;
	}

	@Override
	public void addDataToFooter(List<OrderSummary> ordersList) {
		// Appends without sending a change notification, unlike prependOrder and removeOrder.
		if (ordersList == null) {
			return;
		}

		getData().addAll(ordersList);
	}

	/**
	 * 添加用户详情
	 */
	public void addUserInfos(Map<Long, UserInfo> userInfoList){
		// A null or empty map is ignored, so no full refresh is triggered for nothing.
		if (userInfoList != null && userInfoList.size() != 0){
			// The map is null again after onDestroy.
			if (userInfos == null){
				userInfos = new HashMap<>();
			}

			userInfos.putAll(userInfoList);
			notifyDataSetChanged();
		}
	}

	/**
	 * 新的订单插入列表头部
	 */
	public void prependOrder(OrderSummary orderInfo){
		if (orderInfo == null){
			return;
		}

		// An order whose id is already listed is not added twice.
		if(findOrderPosition(orderInfo.getOrderId()) != -1){
			return;
		}

		getData().add(0, orderInfo);
		notifyDataSetChanged();
	}

	@Override
	public void clear() {
		if (commentInfos != null){
			commentInfos.clear();
		}

		if (userInfos != null){
			userInfos.clear();
		}

		super.clear();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (userInfos != null){
			userInfos.clear();
			userInfos = null;
		}
		releaseControlCallbacks();
	}

	/**
	 * 移除订单
	 */
	public OrderSummary removeOrder(String orderId) {
		// Returns the removed summary, or null when the id is empty or not found.
		int orderIndex = findOrderPosition(orderId);
		if (orderIndex != -1) {
			OrderSummary orderSummary = getData().remove(orderIndex);
			notifyDataSetChanged();
			return orderSummary;
		} else {
			return null;
		}
	}

	/**
	 * 根据ID查找订单位置
	 */
	private int findOrderPosition(String orderId){
		// An empty id never matches; otherwise a linear scan returns the first row whose id equals
		// it.
		if(TextUtils.isEmpty(orderId)){
			return -1;
		}

		for (int i = 0; i < getData().size(); i++) {
			if (getData().get(i).getOrderId().equals(orderId)) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * 根据事件处理订单（修改）
	 */
	public void handleOrderUpdate(OrderListUpdateEvent event) {
		if (event == null) {
			return;
		}

		// Events for orders not in the list are ignored.
		int orderIndex = findOrderPosition(event.getOrderId());
		if ( orderIndex == -1) {
			return;
		}

		// Type 1 sets WAIT_SEND, 2 removes the row, 3 sets WAIT_RECEIVE, 4 flags every goods item
		// with 1 and sets FINISH_RECEIVE, 5 and 10 set CLOSE, 6 marks one goods item, 9 only
		// refreshes, and any other type returns without a refresh.
		switch (event.getEventType()) {
			case 1:
				getData().get(orderIndex).setStatus(
						ServiceConstants.getOrderStatusValue(ServiceConstants.ORDER_STATUS.WAIT_SEND)
				);
				break;
			case 2:
				getData().remove(orderIndex);
				break;
			case 3:
				getData().get(orderIndex).setStatus(
						ServiceConstants.getOrderStatusValue(ServiceConstants.ORDER_STATUS.WAIT_RECEIVE)
				);
				break;
			case 4:
				List<OrderGoodsInfo> goodsInfos = getData().get(orderIndex).getGoodsList();
				for (OrderGoodsInfo orderGoodsInfo : goodsInfos){
					orderGoodsInfo.setCommentFlag(1);
				}

				getData().get(orderIndex).setStatus(
						ServiceConstants.getOrderStatusValue(ServiceConstants.ORDER_STATUS.FINISH_RECEIVE)
				);
				break;
			case 5:
				getData().get(orderIndex).setStatus(
						ServiceConstants.getOrderStatusValue(ServiceConstants.ORDER_STATUS.CLOSE)
				);
				break;
			case 6: //某个商品的评价成功
				// markGoodsCommented looks the order up again and notifies on its own, so this
				// case refreshes twice.
				markGoodsCommented(event);
				break;
			case 9:
				break;
			case 10:
				getData().get(orderIndex).setStatus(
						ServiceConstants.getOrderStatusValue(ServiceConstants.ORDER_STATUS.CLOSE)
				);
				break;
			default:
				// Returning here skips the notifyDataSetChanged below.
				return;
		}
		notifyDataSetChanged();
	}

	/**
	 * 标记某个商品为已评价
	 */
	public void markGoodsCommented(OrderListUpdateEvent event) {
		if (event == null) {
			return;
		}

		int orderIndex = findOrderPosition(event.getOrderId());
		if ( orderIndex == -1) {
			return;
		}

		List<OrderGoodsInfo> goodsInfos = getData().get(orderIndex).getGoodsList();
		// A goods item is marked only when both its sku id and goods id match the event; the list
		// still refreshes when nothing matches.
		for (OrderGoodsInfo orderGoodsInfo : goodsInfos) {
			if (orderGoodsInfo.getSkuId().equals(event.getSkuId())
				&&  orderGoodsInfo.getGoodsId().equals(event.getGoodId())) {
				orderGoodsInfo.setCommentFlag(2);
			}
		}

		notifyDataSetChanged();
	}

	@Override
	public int getRealItemViewType(int position) {
		// Example: an order with 3 goods gets view type 3 and a holder with three goods rows.
		return mData.get(position).getGoodsList().size();
	}

	public OrderViewHolder createOrderViewHolder(ViewGroup parent, int viewType) {
		// Inflated with attachToRoot false because RecyclerView attaches the row itself.
		View itemView = mInflater.inflate(R.layout.store_order_item_fragment, parent, false);
		return new OrderViewHolder(itemView, viewType);
	}

	@Override
	public void onBindRealViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final OrderViewHolder orderHolder = (OrderViewHolder) holder;
		final OrderSummary summary = getItem(position);
		// A null item leaves the holder's previous content in place.
		if(summary == null){
			return;
		}

		List<OrderGoodsInfo> goodsList = summary.getGoodsList();
		if (goodsList != null) {
			int count = goodsList.size();
			for (int j = 0; j < count; j++) {
				List<OrderAmountInfo> total = null;
				// Only a single-goods order hands its totals to its goods row; for larger orders
				// the rows get null and the summary line below shows the totals.
				if (count == 1) {
					total = summary.getTotal();
				}

				// Index j is always within goodsViews, because the holder was built for this same
				// goods count.
				orderHolder.goodsViews.get(j).setData(goodsList.get(j), total);
			}

			// Example: two items with quantities 1 and 2 give a summary of quantity 3, the
			// formatted total and the freight, with the total price highlighted in blue.
			if (count > 1) {
				orderHolder.totalPriceText.setVisibility(View.VISIBLE);

				String totalQuantity = String.valueOf(totalQuantity(goodsList));
				String totalPrice = formatTotalPrice(summary);
				String freight = formatShipFee(summary);

				String totalPriceString = mContext.getString(R.string.store_order_total_price,
						totalQuantity, totalPrice, freight);
				SpannableString totalPriceDesc = OrderDisplayUtils.highlightText(mContext, totalPriceString, totalPrice,
						R.color.store_order_item_total_blue_text_color,
						R.dimen.store_order_item_total_blue_text_size);
				orderHolder.totalPriceText.setText(totalPriceDesc);
			} else {
				orderHolder.totalPriceText.setVisibility(View.GONE);
			}
		}

		// The gift receiver comes from the first goods item, so this update is skipped when the
		// order has no goods.
		if (summary.getGoodsList() != null && !summary.getGoodsList().isEmpty()) {
			orderHolder.statusText.setText(OrderDisplayUtils.getOrderStatusText(mContext,
					summary.getType(),
					summary.getGoodsList().get(0).getGiftReceiver(),
					userInfos, summary.getStatus(),
					summary.getPickupType(),
					summary.getOrderId(),
					false));
		}

		// createTime is used as epoch milliseconds.
		orderHolder.createTimeText.setText(DateTimeUtil.formatDate(new java.util.Date(summary.getCreateTime())));

		// Same sum as totalQuantity; it stays 0 when the goods list is null.
		int totalCount = 0;
		if (goodsList != null) {
			for (OrderGoodsInfo orderGoodsInfo : goodsList) {
				totalCount += orderGoodsInfo.getQuantity();
			}
		}
		orderHolder.totalCountText.setText(mContext.getString(R.string.store_goods_total_count, totalCount));

		// An empty trace is used when the order has no delivery info.
		String deliveryTrace = summary.getDelivery() != null ? summary.getDelivery().getDeliveryTrace() : "";

		//订单状态变化时发送列表更新事件
		orderHolder.controlView.setStatusChangeListener(new OrderControlView.IStatusChangeListener() {
			@Override
			public void onStatusChane(ServiceConstants.ORDER_STATUS status) {
				// The event type is the numeric value of the new status. The listener is replaced
				// on each bind, so it always refers to the summary bound last.
				EventBus.postEvent(OrderListUpdateEvent.class.getSimpleName(),
						new OrderListUpdateEvent(ServiceConstants.getOrderStatusValue(status),summary.getOrderId()));
			}
		});

		bindControlView(orderHolder, summary, deliveryTrace);
	}

	/**
	 * Holds one row's views; the goods rows, total line and click handling are built once in the
	 * constructor for its goods count.
	 */
	public class OrderViewHolder extends RecyclerView.ViewHolder {
		private final TextView createTimeText;
		private final TextView statusText;
		private final TextView totalCountText;
		private final LinearLayout goodsLayout;
		private final TextView totalPriceText;
		private final LinearLayout tailLayout;
		private final OrderControlView controlView;
		private final List<OrderGoodsItemView> goodsViews;

		public OrderViewHolder(View view, int viewType) {
			super(view);
			createTimeText = (TextView) view.findViewById(R.id.txt_create_time);
			statusText = (TextView) view.findViewById(R.id.txt_status_describe);
			totalCountText = (TextView) view.findViewById(R.id.txt_total_number);
			goodsLayout = (LinearLayout) view.findViewById(R.id.goods_layout);
			tailLayout = (LinearLayout) view.findViewById(R.id.tail_layout);

			goodsViews = new ArrayList<>();

			// One goods view per goods item, matching the count given by the view type.
			for (int i = 0 ; i < viewType; i ++){
				OrderGoodsItemView goodsView = new OrderGoodsItemView(mContext);
				goodsViews.add(goodsView);
				goodsLayout.addView(goodsView);
			}

			// The total line is built in code, appended after the goods rows and stays hidden
			// unless a multi-goods order is bound.
			totalPriceText = new TextView(mContext);
			totalPriceText.setVisibility(View.GONE);
			int totalPriceColor = mContext.getResources().getColor(R.color.store_order_item_total_text_color);
			// The size is already in pixels, so it is applied with COMPLEX_UNIT_PX to avoid being
			// scaled a second time.
			float totalPriceSize = mContext.getResources().getDimensionPixelSize(R.dimen.store_order_item_total_text_size);
			totalPriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, totalPriceSize);
			totalPriceText.setTextColor(totalPriceColor);
			totalPriceText.setGravity(Gravity.RIGHT);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, DensityUtils.dipToPx(mContext, 13.0F), 0, 0);

			goodsLayout.addView(totalPriceText, params);

			// Positions are read at click time, not bind time, so they stay correct after rows are
			// inserted or removed; NO_POSITION means the holder is no longer bound.
			goodsLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int position = getAdapterPosition();
					if (position == RecyclerView.NO_POSITION) {
						return;
					}
					String orderId = getData().get(position).getOrderId();
					openOrderDetail(orderId);

					if (listener != null) {
						listener.onListChanged();
					}

				}
			});

			controlView = (OrderControlView) view.findViewById(R.id.order_control_view);
			// Each control action is passed on to the listener with the item and position read at
			// the moment of the click.
			controlView.setOrderListener(new OrderControlView.OrderControlListener() {
				@Override
				public void onDelete(OrderSummary summary) {
					if (listener != null) {
						int currentPosition = getAdapterPosition();
						listener.onDeleteOrder(getItem(getAdapterPosition()), currentPosition);
					}
				}

				@Override
				public void onComment() {
					int currentPosition = getAdapterPosition();

					if (listener != null) {
						listener.onCommentOrder(getItem(getAdapterPosition()), currentPosition);
					}
				}

				@Override
				public void onAfterSales(String orderId) {
				}

				@Override
				public void onReceive() {
					//点击“确认收货”按钮,将订单状态修改为“完成收货”
					if (getAdapterPosition() == RecyclerView.NO_POSITION) {
						return;
					}
					// The status is set locally first, so the listener and the refresh below
					// already see FINISH_RECEIVE.
					getData().get(getAdapterPosition()).setStatus(
							ServiceConstants.getOrderStatusValue(ServiceConstants.ORDER_STATUS.FINISH_RECEIVE)
					);

					int currentPosition = getAdapterPosition();
					if (listener != null) {
						listener.onReceiveOrder(getItem(getAdapterPosition()), currentPosition);
					}

					notifyDataSetChanged();
				}

				@Override
				public void onGoPay() {
					int currentPosition = getAdapterPosition();
					OrderSummary orderSummary = getItem(getAdapterPosition());
					if (listener != null){
						listener.onPayOrder(orderSummary,currentPosition);
					}
				}

				@Override
				public void onRefund() {
					int currentPosition = getAdapterPosition();
					if (listener != null) {
						listener.onRefundOrder(getItem(getAdapterPosition()), currentPosition);
					}
				}

				@Override
				public void onPreviewFlow() {
					int currentPosition = getAdapterPosition();
					if (listener != null) {
						listener.onPreviewFlow2(getItem(getAdapterPosition()), currentPosition);
					}
				}

				@Override
				public void onBuyAgain(String orderId) {
					// OrderGoodsCheckManager decides between buying again, showing an error
					// dialog, or going to the cart.
					final Activity activity = StyleUtils.contextWrapperToActivity(mContext);
					new OrderGoodsCheckManager(activity, new OrderGoodsCheckManager.IGoodsCheckCallback() {
						@Override
						public void buyAgain(OrderGoodsCheckManager manager) {
							List<OrderGoodsInfo> goodsList = getItem(getAdapterPosition()).getGoodsList();
							// Each goods item is resolved to full goods details before the confirm
							// screen opens.
							fetchGoodsForOrder(manager, goodsList).subscribe(new Subscriber<List<GoodForOrderInfo>>() {
								@Override
								public void onCompleted() {

								}

								@Override
								public void onError(Throwable e) {
									// A failed fetch is only logged; no screen opens.
									Logger.e("OrdersAdapter", e.getMessage());
								}

								@Override
								public void onNext(List<GoodForOrderInfo> goodForOrderInfos) {
									confirmOrder(goodForOrderInfos);
								}

								public void confirmOrder(List<GoodForOrderInfo> goodForOrderInfos) {
									// The currency is taken from the first price of the first
									// goods item's sku.
									if (!activity.isFinishing()) {
										listener.onListChanged();
										NewStoreOrderConfirmActivity.start(activity, goodForOrderInfos,
												((PriceInfo) goodForOrderInfos.get(0).getSkuInfo().getPrice().get(0)).getCurrency(),
												1);
									}

								}
							});

						}

						@Override
						public void cannotBuy(OrderGoodsCheckManager manager) {
							manager.showErrorHintDialog(activity);
						}

						@Override
						public void toCart(OrderGoodsCheckManager manager) {
							if (listener != null) {
								listener.onListChanged();
							}
							ShopCartListActivity.startActivity(activity);
						}
					}).checkCanBuy(getItem(getAdapterPosition()));
				}

				@Override
				public void onCancel(OrderSummary orderInfo) {
					int currentPosition = getAdapterPosition();
					if (listener != null) {
						listener.onCancelOrder(getItem(getAdapterPosition()), currentPosition);
					}
				}


			});
		}
	}

	/**
	 * Opens the detail screen for the given order id.
	 */
	private void openOrderDetail(String orderId) {
		OrderDetailActivity.start(mContext, orderId);
	}

	/**
	 * Each goods item is fetched in turn on the io scheduler, and the result is delivered on the
	 * main thread. A DaoException ends the stream with an error, so a delivered list holds one
	 * entry per goods item, in the same order.
	 */
	private Observable<List<GoodForOrderInfo>> fetchGoodsForOrder(final OrderGoodsCheckManager checkManager, List<OrderGoodsInfo> goodsList) {
		return Observable.from(goodsList)
		.map(new Func1<OrderGoodsInfo, GoodForOrderInfo>() {
			@Override
			public GoodForOrderInfo call(OrderGoodsInfo orderGoodsInfo) {
				return toGoodForOrder(orderGoodsInfo);
			}

			public GoodForOrderInfo toGoodForOrder(OrderGoodsInfo orderGoodsInfo) {
				// This empty object is replaced when the detail lookup succeeds.
				GoodForOrderInfo goodForOrderInfo = new GoodForOrderInfo();

				try {
					// A blocking service call, which is why the stream subscribes on the io
					// scheduler.
					GoodsDetailInfo goodsDetailInfo = ServiceFactory.INSTANCE.getGoodsService().getGoodsDetail(orderGoodsInfo.getGoodsId());
					goodForOrderInfo = new GoodForOrderInfo(goodsDetailInfo,
							checkManager.getSkuInfo(orderGoodsInfo.getSkuId(), goodsDetailInfo),
							orderGoodsInfo.getQuantity());
				} catch (DaoException e) {
					Logger.e("OrdersAdapter", e.getMessage());
					// Wrapping the checked exception lets Rx end the stream through onError.
					throw new RuntimeException(e);
				}

				return goodForOrderInfo;
			}
		})
				.toList()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Receives row actions; each callback gets the order and its adapter position at the time of
	 * the click.
	 */
	public interface OrderActionListener {

		void onDeleteOrder(OrderSummary orderSummary, int currentPosition);

		void onListChanged();

		void onPayOrder(OrderSummary orderSummary, int currentPosition);

		void onCancelOrder(OrderSummary orderSummary, int currentPosition);

		void onReceiveOrder(OrderSummary orderSummary, int currentPosition);

		void onCommentOrder(OrderSummary orderSummary, int currentPosition);

		void onRefundOrder(OrderSummary orderSummary, int currentPosition);

		void onPreviewFlow2(OrderSummary getItem, int currentPosition);
	}

	public void setListener(OrderActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Sums the item quantities, for example 1 + 2 = 3.
	 */
	private int totalQuantity(List<OrderGoodsInfo> goods) {
		int total = 0;
		for (OrderGoodsInfo good : goods) {
			total += good.getQuantity();
		}
		return total;
	}

	/**
	 * Pushes the order fields into the control view, then shows the tail layout only when the
	 * control view is visible and the order is not in the pay-wait-overtime state.
	 */
	private void bindControlView(OrderViewHolder itemViewHolder, OrderSummary orderSummary, String deliveryTrace) {
		itemViewHolder.controlView.setData(
				orderSummary.getOrderId(),
				orderSummary.getType(),
				orderSummary.getStatus(),
				deliveryTrace,
				OrderDisplayUtils.hasCommentedGoods(orderSummary.getGoodsList()),
				orderSummary.getPickupType(),
				orderSummary.getSelfTake(),
				false,
				orderSummary.getCreateTime(),
				storeId
		);

		if (itemViewHolder.controlView.isVisibility()){
			if(PayWaitOverTimeManager.instance().isPayWaitOverTimeStatus(
					ServiceConstants.getOrderStatus(orderSummary.getStatus()), orderSummary.getOrderId())) {
				itemViewHolder.tailLayout.setVisibility(View.GONE);
			} else {
				itemViewHolder.tailLayout.setVisibility(View.VISIBLE);
			}

		}else {
			itemViewHolder.tailLayout.setVisibility(View.GONE);
		}
	}

	private String formatTotalPrice(OrderSummary orderSummary) {
		// All amounts in the total list are joined with the separator string.
		String split = mContext.getString(R.string.store_price_separate);
		return OrderDisplayUtils.formatAmountList(mContext, orderSummary.getTotal(), split);
	}

	private String formatShipFee(OrderSummary orderSummary) {
		String freight;

		// Reads the first total entry, so the total list must not be empty. A CASH_HKD total
		// formats the freight as HKD, and anything else formats it as CHANNEL_CASH; the result
		// starts with a space.
		if ("CASH_HKD".equals(orderSummary.getTotal().get(0).getCurrency())) {
			freight = " " + mContext.getString(R.string.store_order_total_shipfee, OrderDisplayUtils.formatPriceByCurrency(mContext, "CASH_HKD", orderSummary.getShipFee()));
		} else {
			freight = " " + mContext.getString(R.string.store_order_total_shipfee, OrderDisplayUtils.formatPriceByCurrency(mContext, "CHANNEL_CASH", orderSummary.getShipFee()));
		}
		return freight;
	}

	/**
	 * Only rows currently attached to the RecyclerView are reached.
	 */
	public void releaseControlCallbacks(){
		if (recyclerView == null){
			return;
		}

		int count = recyclerView.getChildCount();
		View childView;
		if (count > 0){
			for (int i = 0; i < count; i ++){
				childView = recyclerView.getChildAt(i);
				RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childView);
				if(viewHolder instanceof OrderViewHolder){
					((OrderViewHolder) viewHolder).controlView.removeCallBack();
				}
			}
		}
	}
}
