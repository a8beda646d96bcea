/*
 * Shows the action buttons under one store order and carries out the order actions that run inside
 * the view: confirming receipt and deleting, cancelling or closing an order. setData stores the
 * order fields and calls updateFuncLayout, which picks the buttons and their labels for the order
 * status. A single click handler then picks the action from the button's current label. It either
 * calls the server through OrderDisplayUtils with a progress dialog locked, or passes the action
 * to an OrderControlListener. For unpaid orders a Runnable posted on btnPositive refreshes a
 * countdown once a second until payment time runs out.
 */
package com.nd.android.store.view.itemview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.store.R;
import com.nd.android.store.StoreComponent;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.ContextCommand;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.activity.OrderDetailActivity;
import com.nd.android.store.view.commonView.LoadDataProgressDialog;
import com.nd.android.store.view.dialog.DialogHelper;
import com.nd.android.storesdk.ServiceConstants;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.order.OrderSelfTakeInfo;
import com.nd.android.storesdk.bean.order.OrderSummary;
import com.nd.sdp.android.common.res.StyleUtils;

public class OrderControlView extends LinearLayout {
	private Button btnNegative;
	private Button btnPositive;
	private Button btnMiddle;
    private Button btnAfterSale;

	/**
	 * Kept in fields so the confirm-dialog callbacks can dismiss the dialog they belong to.
	 */
	private MaterialDialog mDeleteDlg;
	private MaterialDialog mRecvDlg;

	private String mOrderId;
	private ServiceConstants.GOODS_TYPE mGoodsType;
	private int mOrderStatus;
	private String mDeliveryTrace;
	private int mPickupType;
	private OrderSelfTakeInfo mSelfTakeInfo;
	private OrderControlListener mOrderListener;
	/**
	 * Holds the tag for the overridden setTag and getTag, in place of View's own tag storage.
	 */
	private Object mTag;
	private boolean mbShowDelete;
    private LoadDataProgressDialog mProgressDialog;
    /**
     * Label, confirm prompt and success toast for the delete button; they start as the delete
     * strings and setCancelRes swaps them to the cancel strings.
     */
    private int mDeleteResId = R.string.store_delete_order;
    private int mDeletePerformResId = R.string.store_delete_perform;
    private int mDeleteHintResId = R.string.store_delete_order_success;
    /**
     * When true, the delete action cancels an unpaid order: it calls closeOrder and reports
     * through onCancel instead of cancelOrder and onDelete.
     */
    private boolean mIsCancel = false;
	private boolean canComment;
    private Activity mActivity;

    private long mCreateTime;
    private long mExpireTime;

    /**
     * Set only when the unwrapped activity is an OrderDetailActivity; setAfterSaleStatus does
     * nothing without it.
     */
    private boolean isDetailActivity;
    private IStatusChangeListener mStatusChaneListener;

    public interface IStatusChangeListener{
        void onStatusChane(ServiceConstants.ORDER_STATUS orderStatus);
    }

	public OrderControlView(Context context) {
		super(context);
        init(context);
	}

	public OrderControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
        init(context);
	}

	public OrderControlView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
        init(context);
	}

    private void init(Context context) {
        // The view's context may be a theme wrapper, so it is unwrapped to the hosting Activity,
        // which is used for strings, dialogs, callbacks and the finishing check.
        mActivity = StyleUtils.contextThemeWrapperToActivity(context);
        if(mActivity instanceof  OrderDetailActivity){
            isDetailActivity = true;
        }
        mProgressDialog = new LoadDataProgressDialog(mActivity);

        // Inflated with attachToRoot true, so the buttons become children of this LinearLayout and
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.store_order_control_view, this, true);

        btnNegative = (Button) findViewById(R.id.btn_negative);
        btnPositive = (Button) findViewById(R.id.btn_positive);
        btnMiddle = (Button) findViewById(R.id.btn_middle);
        btnAfterSale = (Button) findViewById(R.id.btn_aftersale);


        // All four buttons share one handler, because the action depends on the label
        // updateFuncLayout gives a button and not on which button it is.
        updateFuncOnClick(btnNegative);
        updateFuncOnClick(btnPositive);
        updateFuncOnClick(btnMiddle);
        updateFuncOnClick(btnAfterSale);
    }

    /**
     * goodsType and status are raw ints mapped through ServiceConstants; call this before
     * setAfterSaleStatus, since the relayout hides btnAfterSale again.
     */
    public void setData(String orderId, int goodsType, int status, String deliveryTrace, boolean canComment,
                                int pickupType, OrderSelfTakeInfo info, boolean isShowDeleteButton, long createTime,
                                long expireTime){
        this.mOrderId = orderId;
        this.mGoodsType = ServiceConstants.getGoodsType(goodsType);
        this.mOrderStatus = status;
        this.mDeliveryTrace = deliveryTrace;
        this.canComment = canComment;
        this.mPickupType = pickupType;
        this.mSelfTakeInfo = info;
        this.mbShowDelete = isShowDeleteButton;
        this.mCreateTime = createTime;
        this.mExpireTime = expireTime;

        updateFuncLayout(status, isShowDeleteButton);
    }

	@Override
    public void setTag(Object tag) {
        mTag = tag;
    }

    @Override
    public Object getTag() {
        return mTag;
    }

    private void updateFuncOnClick(final Button button) {
        button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                String text = button.getText().toString();
                // Actions are matched by comparing the label with string resources, so a button
                // whose label matches none of them does nothing when clicked.
                if ( mActivity.getString(R.string.store_confirm_receive).equals(text) ) {
					EventTracker.getInstance().trackEvent(mActivity, "social_shop_orderDetail_confirmReceiving_click");
					onReceive();
                } else if ( mActivity.getString(R.string.store_preview_flow).equals(text)) {
					onPreviewFlow();
                } else if (text.startsWith(mActivity.getString(R.string.store_pay_for))) {
					onGoPay();
                } else if ( mActivity.getString(R.string.store_delete_order).equals(text) ) {
					EventTracker.getInstance().trackEvent(mActivity, "social_shop_orderDetail_deleteOrder_click");
					onDelete();

                }else if ( mActivity.getString(R.string.store_comment).equals(text) ) {
					onComment();
                }else if( mActivity.getString(R.string.store_cancel_order).equals(text)){
					// The cancel-order label routes two ways: in WAIT_PAY mIsCancel is true and
					// the order is cancelled in place; otherwise, such as on btnAfterSale for
					// WAIT_SEND, it is handed to the listener as an after-sales request.
					if (mIsCancel) {
						// 取消订单
						EventTracker.getInstance().trackEvent(mActivity, "social_shop_orderDetail_deleteOrder_click");
						onDelete();
					}else{
						// 申请售后
						if (mOrderListener != null) {
                            mOrderListener.onAfterSales(mOrderId);
						}
					}
				} else if( mActivity.getString(R.string.store_buy_again).equals(text)){
					if (mOrderListener != null) {
                        mOrderListener.onBuyAgain(mOrderId);
					}
				}
			}
		});
	}

	private void onReceive() {
		mRecvDlg = DialogHelper
				.createConfirmDialog(
						getContext(),
						getContext().getString(R.string.store_receive_perform),
						new MaterialDialog.ButtonCallback() {
							@Override
							public void onPositive(MaterialDialog dialog) {
								// With no order id the positive button returns before dismissing,
								// so the dialog stays open and no request is sent.
								if (TextUtils.isEmpty(mOrderId)) {
									return;
								}

								// The progress dialog is locked before the request and unlocked in
								// both the success and failure callbacks.
								mProgressDialog.lockLoadData("");
								mRecvDlg.dismiss();
								OrderDisplayUtils.postCommandIfNetworkAvailable(
										new ContextCommand(mActivity) {
											@Override
											public Object executeRequest() throws Exception {
												return requestReceive();
											}

											public String requestReceive()
													throws Exception {
												return ServiceFactory.INSTANCE
														.getDeliveryService().receiveGoods(mOrderId);
											}
										}, new ActivityCallback2<String>(mActivity) {
											@Override
											public void handleSuccess(String result) {
                                                mProgressDialog.unLockLoadData();
												// On success only the buttons are rebuilt as
												// FINISH_RECEIVE; the listener is then told so the
												// host can refresh.
												updateFuncLayout(
														ServiceConstants
																.getOrderStatusValue(ServiceConstants.ORDER_STATUS.FINISH_RECEIVE),
														mbShowDelete);
												if (mOrderListener != null) {
                                                    mOrderListener.onReceive();
												}
											}

											@Override
											public void handleFailure(Exception e) {
                                                mProgressDialog.unLockLoadData();
												ToastUtil2.showErrorOrRes(e,
														R.string.store_network_unavailable);
											}
										});
							}

							@Override
							public void onNegative(MaterialDialog dialog) {
								mRecvDlg.dismiss();
							}
						});
		mRecvDlg.show();
	}

	private void onDelete() {
		mDeleteDlg = DialogHelper.createConfirmDialog(getContext(), getContext().getString(mDeletePerformResId),
						new MaterialDialog.ButtonCallback() {
							@Override
							public void onPositive(MaterialDialog dialog) {
								if (TextUtils.isEmpty(mOrderId)) {
									return;
								}

                                // Uses the blocking lock variant; the matching
                                // unLockLoadData_Block calls in both callbacks release it.
                                mProgressDialog.lockLoadData_Block("");
								mDeleteDlg.dismiss();
								OrderDisplayUtils.postCommandIfNetworkAvailable(
										new ContextCommand(mActivity) {
											@Override
											public Object executeRequest() throws Exception {
												return requestDelete();
											}

											public OrderSummary requestDelete()
													throws Exception {
												// mIsCancel is read when the request runs, so it
												// reflects the last setCancelRes call made by
												// updateFuncLayout.
												if (mIsCancel){
													// 取消订单
													return ServiceFactory.INSTANCE.getOrdersService().closeOrder(mOrderId);
												}
												return ServiceFactory.INSTANCE.getOrdersService()
														.cancelOrder(mOrderId);
											}
										}, new ActivityCallback2<OrderSummary>(mActivity) {
											@Override
											public void handleSuccess(OrderSummary result) {
												// The toast text comes from mDeleteHintResId, so it
												// is the cancel or the delete message according to
												// setCancelRes.
												ToastUtil2.showResId(mDeleteHintResId);
                                                mProgressDialog.unLockLoadData_Block();
												if (mOrderListener != null) {
													if(mIsCancel){
                                                        mOrderListener.onCancel(result);
													}else {
                                                        mOrderListener.onDelete(result);
													}
												}
											}

											@Override
											public void handleFailure(Exception e) {
                                                mProgressDialog.unLockLoadData_Block();
												ToastUtil2.showErrorOrRes(e,
														R.string.store_network_unavailable);
											}
										});
							}

							@Override
							public void onNegative(MaterialDialog dialog) {
								mDeleteDlg.dismiss();
							}
						});
		mDeleteDlg.show();
	}

    private void showPreviewFlow(Button btn) {
        ServiceConstants.ORDER_STATUS status = ServiceConstants.getOrderStatus(mOrderStatus);
        // Shown only for REAL goods. Delivery orders (pickup type 0) need a non-empty trace;
        // self-pickup orders (type 1) need status WAIT_SEND, WAIT_RECEIVE or FINISH_RECEIVE. For
        // example, pickup 1 in CLOSE hides the button.
        if (mGoodsType == ServiceConstants.GOODS_TYPE.REAL &&
                ((!TextUtils.isEmpty(mDeliveryTrace) && mPickupType == 0) || (mPickupType == 1 &&
                        (status == ServiceConstants.ORDER_STATUS.WAIT_SEND || status == ServiceConstants.ORDER_STATUS.WAIT_RECEIVE || status == ServiceConstants.ORDER_STATUS.FINISH_RECEIVE)))) {
            btn.setVisibility(View.VISIBLE);
            btn.setBackgroundResource(R.drawable.store_selector_common_round_btn_bg);
            btn.setText(mActivity.getString(R.string.store_preview_flow));
            btn.setTextColor(getContext().getResources().getColor(R.color.store_textColorPrimary));
        } else {
            btn.setVisibility(View.GONE);
        }
	}

	private void showDeleteButton(Button btn) {
		btn.setVisibility(View.VISIBLE);
		btn.setBackgroundResource(R.drawable.store_selector_common_round_btn_bg);
		// Reads mDeleteResId, so setCancelRes must run first to choose between the delete and
		// cancel labels.
		btn.setText(mActivity.getString(mDeleteResId));
		btn.setTextColor(getContext().getResources().getColor(R.color.store_textColorPrimary));
	}
	
	private void showBuyAgainButton(Button btn) {
		btn.setVisibility(View.VISIBLE);
		btn.setBackgroundResource(R.drawable.store_selector_common_round_btn_bg);
		btn.setText(mActivity.getString(R.string.store_buy_again));
		// The second background call replaces the round background set above, giving this button
		// the buy style with white text.
		btn.setBackgroundResource(R.drawable.store_goods_detail_buy_bg);
		btn.setTextColor(getContext().getResources().getColor(R.color.store_btn_white));
	}

    private void onComment() {
        if (mOrderListener != null) {
            mOrderListener.onComment();
        }
    }

    private void onGoPay() {
        if (mOrderListener != null) {
            mOrderListener.onGoPay();
        }
    }

    private void onRefund() {
        if (mOrderListener != null) {
            mOrderListener.onRefund();
        }
    }

	private void onPreviewFlow() {
        if (mOrderListener != null) {
            mOrderListener.onPreviewFlow();
        }
	}

    private void updateFuncLayout(int status, boolean isDeleteShown) {
        ServiceConstants.ORDER_STATUS orderStatus = ServiceConstants.getOrderStatus(status);
        // Every button is hidden and any pending countdown removed first, so a status change
        // leaves no stale button and no timer still writing into btnPositive.
        btnPositive.setVisibility(View.GONE);
        btnNegative.setVisibility(View.GONE);
        btnMiddle.setVisibility(View.GONE);
        btnAfterSale.setVisibility(View.GONE);
        btnPositive.removeCallbacks(mRunnable);
        switch (orderStatus) {
            case WAIT_PAY:
                btnPositive.setVisibility(View.VISIBLE);
                // 去支付
                btnPositive.setBackgroundResource(R.drawable.store_goods_detail_buy_bg);
                btnPositive.setTextColor(getContext().getResources().getColor(R.color.store_btn_white));

                // Must precede showDeleteButton so btnMiddle gets the cancel label and the click
                // cancels rather than deletes.
                setCancelRes(true);

                // 取消订单
                showDeleteButton(btnMiddle);
                // 预览物流
                showPreviewFlow(btnNegative);
                // 待支付 剩余支付时间
                checkLeftTime();
                break;
            case WAIT_SEND:
                // 标记删除订单
                setCancelRes(false);
                // 预览物流按钮
                showPreviewFlow(btnNegative);
                break;
            case CLOSE:
                // 标记删除订单
                setCancelRes(false);

                // 删除订单
                showDeleteButton(btnMiddle);
                // 预览物流
                showPreviewFlow(btnNegative);
                // 购买
                showBuyAgainButton(btnPositive);
                break;
            case WAIT_RECEIVE:
                // 物流配送，或自提已记录提货时间
                if (mPickupType == 0 || 
                	(mPickupType == 1 &&
                		 mSelfTakeInfo != null && mSelfTakeInfo.getDrawTime() > 0)) {
                    // 确认收货
                    btnPositive.setVisibility(View.VISIBLE);
                    btnPositive.setBackgroundResource(R.drawable.store_selector_common_round_btn_bg);
                    btnPositive.setText(mActivity.getString(R.string.store_confirm_receive));
                    btnPositive.setTextColor(getContext().getResources().getColor(R.color.store_textColorConfirm));
                }
                // 预览物流
                showPreviewFlow(btnMiddle);
                break;
            case FINISH_RECEIVE:
                showBuyAgainButton(btnPositive);
                // 去评价
                if (canComment) {
                    btnMiddle.setVisibility(View.VISIBLE);
                    btnMiddle.setBackgroundResource(R.drawable.store_selector_common_round_btn_bg);
                    btnMiddle.setText(mActivity.getString(R.string.store_comment));
                    btnMiddle.setTextColor(getContext().getResources().getColor(R.color.store_textColorConfirm));
                }

                // When the delete button is not requested, setCancelRes is skipped and mIsCancel
                // keeps its earlier value.
                if (isDeleteShown) {
                	// 标记删除订单
                	setCancelRes(false);
                    // 删除订单
                    showDeleteButton(btnNegative);
                }
                // 预览物流
                showPreviewFlow(btnAfterSale);
                break;
            default:
                if (isDeleteShown) {
                    // 删除订单
                    showDeleteButton(btnPositive);
                }
                // 预览物流
                showPreviewFlow(btnMiddle);
                break;
        }
	}
    

    /**
     * A button that is INVISIBLE rather than GONE still counts, so this returns false only when
     * all four are GONE.
     */
    public boolean isVisibility() {
    	if (btnMiddle.getVisibility() != View.GONE || btnNegative.getVisibility() != View.GONE 
    		|| btnPositive.getVisibility() != View.GONE || btnAfterSale.getVisibility() != View.GONE) {
			return true;
		}
    	
        return false;
    }

    public void setOrderListener(OrderControlListener orderListener) {
        mOrderListener = orderListener;
	}

    /**
     * Puts btnAfterSale into its disabled after-sales-applying state.
     */
    public void dismissAfterSaleStatus() {
        showCancelOrderButton(false);
	}

    /**
     * Enabled shows the cancel-order label, whose click goes to onAfterSales while mIsCancel is
     * false; disabled shows the applying label in the disabled colour.
     */
    protected void showCancelOrderButton(boolean isEnabled) {
        btnAfterSale.setVisibility(View.VISIBLE);
        btnAfterSale.setEnabled(isEnabled);
        btnAfterSale.setBackgroundResource(R.drawable.store_selector_common_round_btn_bg);
        if (isEnabled) {
            btnAfterSale.setText(mActivity.getString(R.string.store_cancel_order));
            btnAfterSale.setTextColor(getContext().getResources().getColor(R.color.store_textColorPrimary));
        } else {
            btnAfterSale.setText(mActivity.getString(R.string.store_aftersale_applying));
            btnAfterSale.setTextColor(getResources().getColor(R.color.store_text_aftersale_disable));
        }
    }
    
    /**
     * Acts only on the detail screen, for WAIT_SEND orders, and only when
     * StoreComponent.ENABLE_AFTERSALE is set; an APPLYING flag shows the disabled state, and every
     * other flag shows the enabled cancel button.
     */
    public void setAfterSaleStatus(int aftersaleFlag) {
        ServiceConstants.AFTERSALE_FLAG flag = ServiceConstants.getAftersaleFlag(aftersaleFlag);
        if (isDetailActivity && ServiceConstants.getOrderStatus(mOrderStatus) == ServiceConstants.ORDER_STATUS.WAIT_SEND) {
            if (StoreComponent.ENABLE_AFTERSALE){
                if (flag == ServiceConstants.AFTERSALE_FLAG.APPLYING) {
                    showCancelOrderButton(false);
                } else {
                    showCancelOrderButton(true);
                }
            }
        }
    }
    
    public interface OrderControlListener {
        void onReceive();
        void onDelete(OrderSummary order);
        void onGoPay();
        void onRefund();
        void onPreviewFlow();
        void onComment();
        //  取消订单按钮回调
        void onCancel(OrderSummary orderSummary);
        // 申请售后回调
        void onAfterSales(String orderId);
        // 再次购买
        void onBuyAgain(String orderId);
    }

    /**
     * Posted on btnPositive, so removeCallbacks on that button is what stops the countdown.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            checkLeftTime();
        }
    };

    /**
     * The tick stops when the activity is finishing or the status is no longer WAIT_PAY. With no
     * expire time it shows the plain pay label once. Otherwise it relabels and reposts after 1000
     * ms until no time is left, then reports CLOSE through the status listener.
     */
    private void checkLeftTime() {
        if (mActivity.isFinishing()) {
            btnPositive.removeCallbacks(mRunnable);
            return;
        }
        if (ServiceConstants.getOrderStatus(mOrderStatus) != ServiceConstants.ORDER_STATUS.WAIT_PAY){
            btnPositive.removeCallbacks(mRunnable);
            return;
        }
        if (mExpireTime>0){
            if (getLeftTime(mExpireTime, mCreateTime) <= 0) {
                btnPositive.removeCallbacks(mRunnable);
                if (mStatusChaneListener != null){
                    mStatusChaneListener.onStatusChane(ServiceConstants.ORDER_STATUS.CLOSE);
                }
            } else {
                btnPositive.setText(formatTime(getLeftTime(mExpireTime, mCreateTime)));
                btnPositive.postDelayed(mRunnable, 1000);
            }
        }else{
            btnPositive.setText(R.string.store_pay_for);
        }
    }

    /**
     * createTime and server time are in milliseconds and expires is in seconds, so the result is
     * in seconds. For example, createTime 1,000,000, expires 900 and server time 1,500,000 give
     * 1000 + 900 - 1500 = 400.
     */
    private long getLeftTime(long expires, long createTime) {
        return createTime / 1000 + expires - OrderDisplayUtils.getServerTime() / 1000;
    }

    /**
     * 400 seconds gives hour 0, minute 6 and second 40, so the label is the pay text followed by
     * 00:06:40; hours are not wrapped, so 100 hours or more show three digits.
     */
    private String formatTime(long leftTime) {
        long second = leftTime % 60;
        long minute = leftTime / 60 % 60;
        long hour = leftTime / 3600;
        return getContext().getString(R.string.store_pay_for) + formatAtLeast2(hour) + ":" + formatAtLeast2(minute) + ":" + formatAtLeast2(second);
    }

    private String formatAtLeast2(long num) {
        // Pads single digits with a leading zero, so 6 becomes 06 and 40 stays 40.
        return num < 10 ? String.format("0%d", num) : String.valueOf(num);
    }

	/**
	 * Sets the mode flag and all three delete-button strings together so the label, the prompt and
	 * the toast always match the chosen action.
	 */
	private void setCancelRes(boolean isCancel){
        mIsCancel = isCancel;
        if (isCancel){
            mDeleteResId = R.string.store_cancel_order;
            mDeletePerformResId = R.string.store_cancle_perform;
            mDeleteHintResId = R.string.store_cancle_hint;
        }else{
            mDeleteResId = R.string.store_delete_order;
            mDeletePerformResId = R.string.store_delete_perform;
            mDeleteHintResId = R.string.store_delete_order_success;

        }
    }

    public void setStatusChangeListener(IStatusChangeListener listener){
        this.mStatusChaneListener = listener;
    }

    /**
     * Lets the host stop the countdown, for example when the view leaves the screen, since a
     * posted tick otherwise reposts itself every second.
     */
    public void removeCallBack(){
        btnPositive.removeCallbacks(mRunnable);
    }

}
