/*
 * Lists the user's orders in a RecyclerView, using the StoreBaseAdapter list returned by getData.
 * Each row shows the order's first goods entry, an unread dot driven by the unreadFlags map, and a
 * private-order icon. Pay and cancel buttons appear only for status 0. The list changes through
 * paging (addDataToFooter), addOrder at the top, removeOrder, and onOrderUpdate, which turns event
 * types into new statuses or a removal. Tapping a row opens the order detail screen, or a privacy
 * check screen for private orders. Pay goes to the listener. Cancel first asks for confirmation,
 * then calls the order service through a command, and on success reports the deletion to the
 * listener.
 */
package com.nd.android.store.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.store.R;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.ContextCommand;
import com.nd.android.store.communication.eventBus.OrderListUpdateEvent;
import com.nd.android.store.util.DateTimeUtil;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.activity.FoShiOrderDetailActivity;
import com.nd.android.store.view.activity.FoShiPrivacyCheckActivity;
import com.nd.android.store.view.base.StoreBaseAdapter;
import com.nd.android.store.view.dialog.DialogHelper;
import com.nd.android.storesdk.ServiceConstants;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.order.FoShiOrderGoodsInfo;
import com.nd.android.storesdk.bean.order.FoShiOrderSummary;
import com.nd.smartcan.content.CsManager;

import java.util.HashMap;
import java.util.List;

/**
 * 我的订单Adapter.
 */
public class OrderListAdapter extends StoreBaseAdapter<FoShiOrderSummary, OrderListAdapter.OrderViewHolder> {

    /**
     * Receives pay taps and completed cancellations. It may be null, and each use checks for that
     * first.
     */
    private OnOrderActionListener listener;
    /**
     * Keyed by order id. setUnreadFlags replaces the whole map and redraws every row.
     */
    private HashMap<String, String> unreadFlags;

    public OrderListAdapter(Context context) {
        super(context);
    }

    public void setUnreadFlags(HashMap<String, String> flags) {
        this.unreadFlags = flags;
        notifyDataSetChanged();
    }

    private boolean isUnread(String orderId) {
        boolean isExist = unreadFlags != null && unreadFlags.containsKey(orderId);
        // An order is unread when its id is a key and the value is not "0". Examples: with
        // {"A":"1"}, A is unread; with {"A":"0"}, A is not; a missing key or a null map means not
        // unread; a null value counts as unread.
        return isExist && (!unreadFlags.containsKey(orderId) || !"0".equals(unreadFlags.get(orderId)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.foshi_mine_item_view, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder viewHolder = (OrderViewHolder) holder;
        FoShiOrderSummary fsOrderSummary = getItem(position);
        // A null item returns before any view is touched, so a recycled row keeps whatever it
        // showed before.
        if (fsOrderSummary == null) {
            return;
        }
        // Every visibility is set in both branches because view holders are reused across orders
        // with different states.
        if (isUnread(fsOrderSummary.getOrderId())) {
            viewHolder.unreadIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.unreadIcon.setVisibility(View.GONE);
        }
        if (fsOrderSummary.getIsSecret() == 0) {
            viewHolder.privateIcon.setVisibility(View.GONE);
        } else {
            viewHolder.privateIcon.setVisibility(View.VISIBLE);
        }
        // Only status 0 shows cancel, pay and the divider line above them. onOrderUpdate can
        // change the status, and the buttons follow on the next bind.
        if (fsOrderSummary.getStatus() == 0) {
            viewHolder.cancelView.setVisibility(View.VISIBLE);
            viewHolder.payView.setVisibility(View.VISIBLE);
            viewHolder.lineView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.cancelView.setVisibility(View.GONE);
            viewHolder.payView.setVisibility(View.GONE);
            viewHolder.lineView.setVisibility(View.GONE);
        }
        List<FoShiOrderGoodsInfo> details = fsOrderSummary.getFoShiGoodList();
        // Rows whose order has no goods clear title, image, time and address and return here.
        if (details == null || details.size() == 0) {
            viewHolder.titleView.setText("");
            viewHolder.itemImage.setImageDrawable(null);
            viewHolder.timeView.setText("");
            viewHolder.addressView.setText("");
            return;
        }
        // Only the first goods entry is shown. If that entry is null, the title, image, time and
        // address keep their previous values.
        FoShiOrderGoodsInfo detail = details.get(0);
        if (detail != null) {
            viewHolder.titleView.setText(detail.getGoodsName());
            OrderDisplayUtils.displayRoundedImage(mContext, detail.getThumbnail(),
                    CsManager.CS_FILE_SIZE.SIZE_160, viewHolder.itemImage, 5);
            // The start time is formatted as yyyy-MM-dd and inserted with String.format, so
            // store_foshi_hold_time must contain a matching format specifier. The same holds for
            // store_foshi_address.
            viewHolder.timeView.setText(String.format(mContext.getString(R.string.store_foshi_hold_time),
                    DateTimeUtil.formatTime(detail.getStartTime(), "yyyy-MM-dd")));
            viewHolder.addressView.setText(String.format(mContext.getString(R.string.store_foshi_address),
                    detail.getAddress()));
        }

    }

    @Override
    public void addDataToFooter(List<FoShiOrderSummary> data) {
        // A null page is ignored. Otherwise the page is appended directly to the list from
        // getData(), which must not be null at this point.
        if (data == null) {
            return;
        }
        // Like the other changes to this list, this one sends a change notification.
        getData().addAll(data);
        notifyDataSetChanged();
    }

    public void setOnOrderActionListener(OnOrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the removed summary, or null when the id is empty or not in the list. In that case
     * nothing is redrawn.
     */
    public FoShiOrderSummary removeOrder(String orderId) {
        FoShiOrderSummary order = null;
        int index = indexOfOrder(orderId);
        if (index != -1) {
            order = getData().remove(index);
            notifyDataSetChanged();
        }

        return order;
    }

    private int indexOfOrder(String orderId) {
        // A null or empty id never matches. The loop calls getOrderId() on each entry, so entries
        // need non-null ids. For ids [A, B, C], looking up B returns 1, and if ids repeat, the
        // first match wins.
        if (TextUtils.isEmpty(orderId)) {
            return -1;
        }
        for (int i = 0; i < getData().size(); i++) {
            FoShiOrderSummary order = getData().get(i);
            if (order.getOrderId().equals(orderId)) {
                return i;
            }
        }

        return -1;
    }

    public void onOrderUpdate(OrderListUpdateEvent event) {
        if (event == null) {
            return;
        }
        int orderIndex = indexOfOrder(event.getOrderId());
        if (orderIndex == -1) {
            return;
        }
        // Event types map as follows: 1 to WAIT_SEND, 3 to WAIT_RECEIVE, 4 to FINISH_RECEIVE, 5 to
        // CLOSE, and 2 removes the order. Any other type returns without redrawing. The status
        // values come from ServiceConstants.getOrderStatusValue, so the pay and cancel buttons
        // reappear only if that value is 0.
        switch (event.getEventType()) {
            case 1:
                getData().get(orderIndex).setStatus(ServiceConstants.getOrderStatusValue
                        (ServiceConstants.ORDER_STATUS.WAIT_SEND));
                break;
            case 3:
                getData().get(orderIndex).setStatus(ServiceConstants.getOrderStatusValue
                        (ServiceConstants.ORDER_STATUS.WAIT_RECEIVE));
                break;
            case 4:
                getData().get(orderIndex).setStatus(ServiceConstants.getOrderStatusValue
                        (ServiceConstants.ORDER_STATUS.FINISH_RECEIVE));
                break;
            case 5:
                getData().get(orderIndex).setStatus(ServiceConstants.getOrderStatusValue
                        (ServiceConstants.ORDER_STATUS.CLOSE));
                break;
            case 2:
                getData().remove(orderIndex);
                break;
            default:
                return;
        }
        notifyDataSetChanged();
    }

    public void addOrder(FoShiOrderSummary order) {
        if (order == null) {
            return;
        }
        // Duplicates are detected by order id. A new order goes to index 0, above all loaded
        // pages.
        if (indexOfOrder(order.getOrderId()) != -1) {
            // 列表中已存在该订单
            return;
        }
        getData().add(0, order);
        notifyDataSetChanged();
    }

    public interface OnOrderActionListener {
        void onOrderPay(FoShiOrderSummary order, int position);

        void onOrderDeleted(FoShiOrderSummary order, int position);
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        private ImageView itemImage;
        private ImageView unreadIcon;
        private ImageView privateIcon;
        private TextView titleView;
        private TextView timeView;
        private TextView addressView;
        private TextView payView;
        private TextView cancelView;
        private View lineView;
        /**
         * Kept in a field so that both dialog button callbacks can dismiss the dialog that was
         * shown.
         */
        private MaterialDialog confirmDialog;

        OrderViewHolder(View itemView) {
            super(itemView);
            itemImage = (ImageView) itemView.findViewById(R.id.iv_mine_item_image);
            unreadIcon = (ImageView) itemView.findViewById(R.id.iv_mine_item_unread);
            privateIcon = (ImageView) itemView.findViewById(R.id.iv_mine_item_private);
            titleView = (TextView) itemView.findViewById(R.id.tv_mine_item_title);
            timeView = (TextView) itemView.findViewById(R.id.tv_mine_item_time);
            addressView = (TextView) itemView.findViewById(R.id.tv_mine_item_address);
            cancelView = (TextView) itemView.findViewById(R.id.tv_foshi_mine_order_cancel);
            payView = (TextView) itemView.findViewById(R.id.tv_foshi_mine_order_pay);
            lineView = itemView.findViewById(R.id.foshi_mine_item_line);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到订单详情
                    int position = getAdapterPosition();
                    // A tap on a row that no longer has an adapter position is ignored.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    FoShiOrderSummary order = getItem(position);
                    if (order == null) {
                        return;
                    }
                    // A secret value of 0 opens the detail screen directly. Otherwise the privacy
                    // check screen receives the order's secret question alongside the same
                    // ORDER_ID extra.
                    if (order.getIsSecret() == 0) {
                        Intent intent = new Intent(mContext, FoShiOrderDetailActivity.class);
                        intent.putExtra("ORDER_ID", order.getOrderId());
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, FoShiPrivacyCheckActivity.class);
                        intent.putExtra("ORDER_ID", order.getOrderId());
                        intent.putExtra("order_privacy_question", order.getSecretQuestion());
                        mContext.startActivity(intent);
                    }
                }
            });
            payView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it reflects any moves in the list since
                    // the row was bound.
                    int position = getAdapterPosition();
                    FoShiOrderSummary order = getItem(position);
                    if (listener != null) {
                        listener.onOrderPay(order, position);
                    }
                }
            });
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getOuterAdapter().mContext and mContext refer to the same adapter field. The
                    // dialog is rebuilt on every tap and replaces the previous reference.
                    confirmDialog = DialogHelper.createConfirmDialog(getOuterAdapter().mContext,
                            mContext.getString(R.string.store_delete_perform), new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    confirmDialog.dismiss();
                                    if (listener != null) {
                                        // Position and item are read when the user confirms, not
                                        // when cancel was tapped. They are captured as finals so
                                        // the later callback reports the row as it was at that
                                        // moment.
                                        final int position = getAdapterPosition();
                                        final FoShiOrderSummary item = getItem(position);
                                        // The service call is made from executeRequest. The
                                        // callback casts mContext to Activity, so this adapter
                                        // must be created with an Activity context.
                                        OrderDisplayUtils.postCommandIfNetworkAvailable(new ContextCommand(mContext) {
                                            @Override
                                            public Object executeRequest() throws Exception {
                                                return cancelOrder();
                                            }

                                            public FoShiOrderSummary cancelOrder() throws Exception {
                                                return ServiceFactory.INSTANCE
                                                        .getOrdersService()
                                                        .cancelFoShiOrder(item.getOrderId());
                                            }
                                        }, new ActivityCallback2<FoShiOrderSummary>((Activity) mContext) {
                                            @Override
                                            public void handleSuccess(FoShiOrderSummary orderResult) {
                                                // The adapter does not remove the row here.
                                                // onOrderDeleted receives the item and the position
                                                // captured at confirmation.
                                                ToastUtil2.showResId(R.string.store_delete_order_success);
                                                if (listener != null) {
                                                    listener.onOrderDeleted(item, position);
                                                }
                                            }

                                            @Override
                                            public void handleFailure(Exception exception) {
                                                // Shows a message taken from the exception, or
                                                // store_network_unavailable as the fallback, and
                                                // leaves the list unchanged.
                                                ToastUtil2.showErrorOrRes(exception,
                                                        R.string.store_network_unavailable);
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    // Declining only closes the dialog. No request is made.
                                    confirmDialog.dismiss();
                                }
                            });
                    confirmDialog.show();
                }
            });
        }

        /**
         * Returns the enclosing adapter instance.
         */
        final OrderListAdapter getOuterAdapter() {
            return OrderListAdapter.this;
        }
    }
}
