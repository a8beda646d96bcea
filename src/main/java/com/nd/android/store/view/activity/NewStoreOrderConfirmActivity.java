/*
 * Runs the order confirmation screen, from the goods handed over in the launching intent up to
 * order submission and payment. On create it waits for both the VIP flag and the gold balance
 * before it groups the goods into delivery and self-pickup groups, shows one GoodsOrderListView
 * per group, attaches the payment listener and fills in the address, pickup, gift, recharge, price
 * and payment agreement views. Tapping confirm runs local checks, a ticket count check, an unpaid
 * order limit check and, for recharge goods, the upload of the recharge fields, before
 * OrderPaymentHandler submits the order and pays. Payment outcomes arrive through that handler's
 * listener and through the event bus, and lead to the pay result, order detail or failure screens.
 * A weak-referenced Handler shared by the whole screen debounces shipping fee recalculation and
 * brings the bottom buy bar back after the soft keyboard closes.
 */
package com.nd.android.store.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.backpacksystem.sdk.BackpackManager;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.android.store.R;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.AppCommand;
import com.nd.android.store.async.ContextCommand;
import com.nd.android.store.businiss.BalanceManager;
import com.nd.android.store.businiss.StoreBusManager;
import com.nd.android.store.businiss.UserInfoManager;
import com.nd.android.store.businiss.VipManager;
import com.nd.android.store.recharge.RechargeEditViewFactory;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.PageNavigator;
import com.nd.android.store.util.PreciseMath;
import com.nd.android.store.util.AddressObservables;
import com.nd.android.store.util.SeckillHelper;
import com.nd.android.store.util.KeyboardVisibilityDetector;
import com.nd.android.store.util.PriceTextBuilder;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.exception.CmdException;
import com.nd.android.store.view.bean.GoodForOrderGroupInfo;
import com.nd.android.store.view.bean.GoodForOrderInfo;
import com.nd.android.store.view.dialog.PayChannelDialog;
import com.nd.android.store.view.dialog.TimeOutDialog;
import com.nd.android.store.view.dialog.DialogHelper;
import com.nd.android.store.view.itemview.GoodsOrderListView;
import com.nd.android.store.view.widget.StoreRechargeEditView;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;
import com.nd.android.storesdk.bean.config.ConfigInfo;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.android.storesdk.bean.order.OrderSummaryList;
import com.nd.android.storesdk.bean.recharge.RechargeItemAdditionInfo;
import com.nd.android.storesdk.bean.selftakes.SelfTakesInfo;
import com.nd.android.storesdk.bean.selftakes.SelfTakesLastInfo;
import com.nd.android.storesdk.dao.bean.ExpressCalculationBean;
import com.nd.android.storesdk.dao.bean.ExpressGoodBean;
import com.nd.android.storesdk.dao.bean.OrderPostBean;
import com.nd.android.storesdk.dao.bean.OrderPostFailBean;
import com.nd.sdp.android.paychannelview.out.PayProtocolCheckChangeListener;
import com.nd.sdp.android.paychannelview.out.PayProtocolHelper;
import com.nd.sdp.android.paychannelview.out.PayProtocolSelector;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.command.Command;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.address.AddressSdkManager;
import com.nd.social.trade.sdk.address.bean.AwardInformation;
import com.nd.social.trade.sdk.address.bean.AwardInformationSchema;
import com.nd.social.trade.sdk.address.bean.MobileLocation;
import com.nd.social3.org.Org;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import utils.SocialErrorMsgHelper;

/**
 * 订单确认页面
 */
public class NewStoreOrderConfirmActivity extends NewStoreBaseActivity implements View.OnClickListener, EventReceiver<Object>, KeyboardVisibilityDetector.KeyboardListener, PayChannelDialog.PayChannelListener,
		GoodsOrderListView.GoodsOrderListViewListener, PayProtocolCheckChangeListener {

	public static final String TAG = "NewStoreOrderConfirmActivity";
	/**
	 * Request codes for the screens opened from here, matched again in onActivityResult.
	 * REQUEST_SELECT_CONTACT is private because, in this class, only the gift receiver picker
	 * built in refreshGiveToPanel uses it.
	 */
	private static final int REQUEST_SELECT_CONTACT = 2;
	public static final int REQUEST_SELECT_ADDRESS = 1;
	public static final int REQUEST_SELECT_SELF_TAKE = 3;
	public static final int REQUEST_EDIT_PERSON = 4;
	/**
	 * Intent extra holding where the order came from. initDatas falls back to
	 * STORE_ORDER_FROM_DETAIL when the extra is missing.
	 */
	public static final String STORE_ORDER_FROM_TYPE = "from_type";
	/**
	 * Event bus names registered in onCreate. A quantity change triggers shipping recalculation
	 * and a new total. A pickup change is expected to carry the new pickup type as an Integer.
	 */
	public static final String STORE_ORDER_NUM_CHANGE = "store_order_num_change";
	public static final String STORE_ORDER_PICKUP_CHANGE = "store_order_pickup_change";
	/**
	 * Origin values compared against fromType. They decide whether the ticket check runs, whether
	 * a ticket failure opens the voucher dialog, and the shopcart flag sent to submitOrder.
	 */
	public static final int STORE_ORDER_FROM_DETAIL = 1;
	public static final int STORE_ORDER_FROM_SHOPCART = 2;

	private View mReceiverMsgView;
	private View mReceiverMsgHintView;
	private View mReceiverMsgPanelView;
	private TextView mReceiverName;
	private TextView mReceiverTel;
	private TextView mReceiverAdd;
	private TextView mTvPvPrice;
	private TextView mBuyConfirmTv;
	private View mGiveToContainerView;
	private TextView mStoreGiveToTitle;
	private CheckBox mGiveToCb;
	private View mGiveToPersionPanel;
	private TextView mGiveToPersionTv;
	private View mGiveToRemarkPanel;
	private EditText mGiveToRemarkEt;
	private PayProtocolSelector mPayProtocolSelector; // 支付协议选择component

	private TextView mTvOrderVirtualHint; //contains virtual products hint
	private LinearLayout mLlOrderGoods;
	private LinearLayout mLlAwardPick;
	private LinearLayout mLlPaymentAgreement;
	private LinearLayout mLlBottomBuyInfoLayout;

	/**
	 * Id of the chosen delivery address, set only by refreshAddressData and cleared on a failed or
	 * empty lookup. A null or empty value blocks delivery orders in checkBeforeBuy and skips
	 * expressCalculation.
	 */
	private String mAddressId;
	/**
	 * User id, as a string, of the gift receiver. It is stored only after it parses as a long and
	 * differs from the current user.
	 */
	private String mGiftReceiver;
	/**
	 * Gold balance taken from the zipped request in loadData. checkVirtualMoney compares it with
	 * the goods amount for CHANNEL_GOLD orders, and it is sent with the confirm tracking event.
	 */
	private int mPblIntegral;
	private boolean mIsVip;
	/**
	 * Becomes true once the default address request has finished, whether it succeeded or failed.
	 * Address panel clicks are ignored until then, and it stays false when getDefaultAddress
	 * returns without sending a request.
	 */
	private boolean mIsGetDefaultFinished;
	/**
	 * Decides whether toPayResultActivity opens the success screen or the failure screen.
	 */
	private boolean mIsPaySuccess;
	/**
	 * mHasVirtualProduct is true when at least one item is virtual. mHasAllVirtualProduct is true
	 * only when no item is physical; such orders need no address or pickup point.
	 */
	private boolean mHasVirtualProduct;
	private boolean mHasAllVirtualProduct;

	/**
	 * Created in initViews with this activity as its listener. The channel chosen in it comes back
	 * through onPayChannelChange.
	 */
	private PayChannelDialog payChannelSelectDialog;
	private KeyboardVisibilityDetector softKeyboardStateHelper;

	/**
	 * Groups built by createGoodsGroup. The list stays null when initDatas finishes early, and
	 * applyResult uses that to stop setting up the screen.
	 */
	private List<GoodForOrderGroupInfo> goodForOrderGroupInfos;
	private List<GoodForOrderInfo> goodForOrderInfos;
	private String priceCurrency;
	private int fromType;
	private GoodsDetailInfo goodsDetailInfo; // first goods of the order
	/**
	 * Set when the payment handler reports the order as created. While false, toPayResultActivity
	 * does nothing, so cancel or failure callbacks do not leave the screen.
	 */
	private boolean isOrderCreated;
	/**
	 * One list view per group, in the same order as goodForOrderGroupInfos. Index 0 supplies the
	 * pickup type, self-pickup details and shipping fee used for submission and shipping
	 * calculation.
	 */
	private List<GoodsOrderListView> goodsOrderListViews = new ArrayList<>();
	private com.nd.android.store.util.pay.OrderPaymentHandler mPayUtil;
	private BuyLayoutHandler buyLayoutHandler; //键盘变化及运费计算
	private CountDownTimer countDownTimer;
	/**
	 * Set by initDatas when the first goods has an active seckill. While true, every call to
	 * showSeckillDialog starts a countdown to the seckill end.
	 */
	private boolean needSeckillDialog = false;

	/**
	 * Decided from the first goods only. It hides address and pickup handling and turns on the
	 * recharge field views and their checks.
	 */
	private boolean containRechargeProduct = false;

	/**
	 * Recharge field schema returned by the award information query. It is kept in the saved state
	 * so that the fields can be rebuilt after the activity is recreated.
	 */
	private AwardInformation mAwardInformation;
	/**
	 * storeRechargeEditViewList and rechargeSchemaList are filled together, so edit view i belongs
	 * to schema entry i. rechargeItemAdditionInfos is rebuilt from them before each purchase and
	 * goes into every order bean.
	 */
	private List<StoreRechargeEditView> storeRechargeEditViewList = new ArrayList<>();
	private List<RechargeItemAdditionInfo> rechargeItemAdditionInfos = new ArrayList<>();
	private ArrayList<AwardInformationSchema> rechargeSchemaList = new ArrayList<>();

	/**
	 * Layout, restored state, payment handler, keyboard detector and views are all set up before
	 * loadData. initDatas, which runs when the data arrives, adds views to containers found here,
	 * and initListeners sets a callback on mPayUtil.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_activity_order_confirm);

		// Restoring runs before refreshRechargeView so that rechargeSchemaList already matches the
		// recharge fragments that the fragment manager re-adds.
		restoreData(savedInstanceState);

		mPayUtil = new com.nd.android.store.util.pay.OrderPaymentHandler(this);
		buyLayoutHandler = new BuyLayoutHandler(this);
		// 检测键盘状态
		softKeyboardStateHelper = new KeyboardVisibilityDetector(getWindow().getDecorView().getRootView());
		softKeyboardStateHelper.addListener(this);

		initViews();
		loadData();
		// The receiver is unregistered in onDestroy. The pay result event is passed on to
		// mPayUtil, which onDestroy sets to null only after unregistering.
		EventBus.registerReceiver(this, "social_shop_eventbus_key_payresult", STORE_ORDER_NUM_CHANGE, STORE_ORDER_PICKUP_CHANGE);
		sendEventWithGoodsid("social_shop_orderConfirm_view");

	}

	/**
	 * Puts back the award information and the shown schema entries saved by onSaveInstanceState.
	 * With no saved state, both stay empty until refreshRechargeView queries them.
	 */
	private void restoreData(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			mAwardInformation = (AwardInformation)savedInstanceState.getSerializable("AWARD_INFO_SAVED_STATE");
			ArrayList<AwardInformationSchema> shownSchemas = (ArrayList<AwardInformationSchema>) savedInstanceState.getSerializable("RECHARGE_SCHEMA_SAVED_STATE");
			if (shownSchemas != null) {
				rechargeSchemaList.addAll(shownSchemas);
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The saved schema list holds only the entries that got an edit view, up to five, so it
		// lines up with the recreated fragments.
		outState.putSerializable("AWARD_INFO_SAVED_STATE", mAwardInformation);
		outState.putSerializable("RECHARGE_SCHEMA_SAVED_STATE", rechargeSchemaList);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPause cancels the timer, so each resume starts a fresh one sized from the current
		// server time.
		showSeckillDialog();
	}

	/**
	 * Starts a one-shot countdown to the seckill end. When it runs out, the screen shows a timeout
	 * dialog and closes once that dialog is dismissed.
	 */
	private void showSeckillDialog() {
		if (needSeckillDialog) {
			// Duration is end time minus server time. For example, an end of 10:00:30 and a server
			// time of 10:00:00 give 30000 ms, ticking every second with no work per tick. A zero
			// or negative duration makes CountDownTimer call onFinish as soon as it starts.
			countDownTimer = new CountDownTimer(goodsDetailInfo.getSeckilEndTime() - OrderDisplayUtils.getServerTime(), 1000) {
				@Override
				public void onTick(long millisUntilFinished) {

				}

				@Override
				public void onFinish() {
					// Notifies other listeners with null data before the timeout dialog appears.
					EventBus.postEvent("social_shop_eventbus_key_confirm_dialog", null);
					final TimeOutDialog timeOutDialog = new TimeOutDialog(NewStoreOrderConfirmActivity.this);
					timeOutDialog.dismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(final DialogInterface dialog) {
							// Cleared first so that a resume during the closing does not start
							// another countdown.
							needSeckillDialog = false;
							finish();
						}
					}).show();
				}
			};
			countDownTimer.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cancelled and dropped so that no timeout dialog fires while the screen is in the
		// background.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	/**
	 * Reads the goods and currency from the intent, builds the groups and their list views, and
	 * works out the seckill, recharge and virtual flags. It needs mIsVip from loadData, since
	 * every list view is built with it.
	 */
	private void initDatas() {
		Intent intent = getIntent();
		goodForOrderInfos = (List<GoodForOrderInfo>) intent.getSerializableExtra("goods_for_order_infos");

		// A missing or empty list closes the screen and leaves goodForOrderGroupInfos null, which
		// stops applyResult.
		if (goodForOrderInfos == null || goodForOrderInfos.isEmpty()) {
			ToastUtil2.showResId(R.string.store_confirm_get_goods_fail);
			finish();
			return;
		}

		fromType = intent.getIntExtra(STORE_ORDER_FROM_TYPE, STORE_ORDER_FROM_DETAIL);

		priceCurrency = intent.getStringExtra("order_price_currency");
		goodForOrderGroupInfos = createGoodsGroup(goodForOrderInfos);
		// The first goods alone decides the seckill countdown, the recharge mode, the ticket check
		// and the voucher dialog details.
		goodsDetailInfo = goodForOrderInfos.get(0).getGoodsDetailInfo();
		if (SeckillHelper.isActive(goodsDetailInfo.getSeckilStartTime(), goodsDetailInfo.getSeckilEndTime(), goodsDetailInfo.getIsSeckill())) {
			needSeckillDialog = true;
		}

		if (goodsDetailInfo.isRecharge()) {
			containRechargeProduct = true;
		}

		// One view per group, each reporting back through this activity as its listener, with
		// dividers between the rows.
		for (GoodForOrderGroupInfo goodForOrderGroupInfo : goodForOrderGroupInfos) {
			GoodsOrderListView goodsOrderListView = new GoodsOrderListView(this);
			goodsOrderListView.setGoodsOrderListViewListener(this);
			goodsOrderListView.setDividerDrawable(getResources().getDrawable(R.drawable.store_shopcart_list_line));
			goodsOrderListView.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
			goodsOrderListView.setData(goodForOrderGroupInfo, fromType, mIsVip, priceCurrency);
			mLlOrderGoods.addView(goodsOrderListView);
			goodsOrderListViews.add(goodsOrderListView);
		}

		// 检查是否含虚拟产品
		boolean containshiw = false;
		for (GoodForOrderInfo goodForOrderInfo : goodForOrderInfos) {
			if (goodForOrderInfo.getGoodsDetailInfo().isVirtual()) {
				mHasVirtualProduct = true;
			} else {
				containshiw = true;
			}
		}
		mHasAllVirtualProduct = !containshiw;

		// Called here because onResume usually runs before the asynchronous data arrives, while
		// needSeckillDialog is still false.
		showSeckillDialog();
	}

	private void initViews() {
		mReceiverMsgView = findViewById(R.id.ll_order_msg);
		mReceiverMsgPanelView = findViewById(R.id.rl_receiver_msg_panel);
		mReceiverName = (TextView) findViewById(R.id.tv_order_receiver_name);
		mReceiverTel = (TextView) findViewById(R.id.tv_order_receiver_tel);
		mReceiverAdd = (TextView) findViewById(R.id.tv_order_receiver_add);
		mReceiverMsgHintView = findViewById(R.id.tv_order_receiver_hint);
		mTvPvPrice = (TextView) findViewById(R.id.tv_pv_price);
		mBuyConfirmTv = (TextView) findViewById(R.id.tv_order_buy_confirm);
		mGiveToContainerView = findViewById(R.id.ll_order_give_to_container);
		mGiveToCb = (CheckBox) findViewById(R.id.cb_order_give_to);
		mGiveToPersionPanel = findViewById(R.id.rl_give_to_select);
		mGiveToPersionTv = (TextView) findViewById(R.id.tv_order_give_to_name);
		mGiveToRemarkPanel = findViewById(R.id.rl_give_to_remark);
		mGiveToRemarkEt = (EditText) findViewById(R.id.et_order_give_to_remark);
		mLlOrderGoods = (LinearLayout) findViewById(R.id.ll_order_goods);
		mStoreGiveToTitle = (TextView) findViewById(R.id.store_give_to_title);
		mTvOrderVirtualHint = (TextView) findViewById(R.id.tv_order_virtual_hint);
		mLlAwardPick = (LinearLayout) findViewById(R.id.ll_award_pick_information);
		mLlPaymentAgreement = (LinearLayout) findViewById(R.id.ll_payment_agreement);
		mLlBottomBuyInfoLayout = (LinearLayout) findViewById(R.id.ll_bottom_buy_info_layout);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(R.string.store_order_confirm);
		// The dialog gets its currency later, in refreshViews, once priceCurrency is known.
		payChannelSelectDialog = new PayChannelDialog(this,this);
	}


	/**
	 * Starts the default address and last self-pickup requests, which finish later, and then
	 * updates the panels, total price and payment agreement from the data already loaded.
	 */
	private void refreshViews() {
		// 地址信息
		getDefaultAddress();
		// 自提默认信息
		getLastSelfTakeInfo();
		refreshReceiverView();
		refreshGiveToPanel();
		refreshRechargeView();
		setTotalPrice();
		choosePaymentAgreementView();
		payChannelSelectDialog.setChannelParam(priceCurrency);
	}

	/**
	 * 根据付款方式选择支付协议
	 */
	private void choosePaymentAgreementView() {
		//判断当前的付款方式为积分，则显示支付协议
		if (priceCurrency.equals("CHANNEL_GOLD")) {
			// Only gold-currency orders get a payment protocol selector. If the helper returns no
			// selector or no view, the agreement area stays hidden and nothing disables the
			// confirm button.
			mPayProtocolSelector = PayProtocolHelper.createSelector(this, "paymentProtocol");
			if (mPayProtocolSelector == null || mPayProtocolSelector.getView() == null) {
				return;
			}
			// From here on, onPayProtocolCheckChange enables or disables the confirm button to
			// follow the selector.
			mPayProtocolSelector.setPayProtocolCheckChangeListener(this);
			mLlPaymentAgreement.addView(mPayProtocolSelector.getView());
			mLlPaymentAgreement.setVisibility(View.VISIBLE);
		}
	}

	private void setTotalPrice() {
		// Adds the goods amount and the shipping fee with PreciseMath to avoid double rounding
		// artefacts. For example, 12.5 plus 6.0 shows as 18.5 in the order currency.
		double totalPrice = PreciseMath.add(getTotalGoodsAmount(), getTotalShipFee());
		mTvPvPrice.setText(PriceTextBuilder.buildPlainPrice(this, totalPrice, priceCurrency));

	}

	/**
	 * 订单确认埋点
	 */
	private void sendOrderConfirmCustomEvent(String orderId) {
		// Tracks a confirm event for the created order. The goods ids are joined with commas, so
		// ids 11 and 22 give "11,22". Gold orders also send the total amount and the balance.
		Map<String, String> params = new HashMap<>();
		params.put("orderId", orderId);
		String goodsId = "";
		for (int i = 0; i < goodForOrderInfos.size(); i++) {
			goodsId += goodForOrderInfos.get(i).getGoodsDetailInfo().getId();
			if (i < goodForOrderInfos.size() - 1) {
				goodsId += ",";
			}
		}
		params.put("goodsId", goodsId);
		if (priceCurrency.equals("CHANNEL_GOLD")) {
			params.put("goodsAmount", String.valueOf(PreciseMath.add(getTotalGoodsAmount(), getTotalShipFee())));
			params.put("goldBalance", "" + mPblIntegral);
		}
		EventTracker.getInstance().trackEventWithParams(this, "social_shop_orderConfirm_confirm_click", params);
	}

	/**
	 * Wires the confirm button, the address panel and the payment handler callbacks. The callbacks
	 * turn order and payment outcomes into result screen navigation.
	 */
	private void initListeners() {
		mBuyConfirmTv.setOnClickListener(this);
		mReceiverMsgView.setOnClickListener(this);

		mPayUtil.setCallback(new com.nd.android.store.util.pay.OrderPaymentHandler.PaymentListener() {
			@Override
			public void onOrderCreated(String orderId) {
				// Recorded first because toPayResultActivity only navigates after an order exists.
				// setResult reports success to the caller.
				isOrderCreated = true;
				sendOrderConfirmCustomEvent(orderId);
				EventBus.postEvent("social_shop_eventbus_key_create_order_success");
				setResult(RESULT_OK);
			}

			@Override
			public void onOrderFailed(Exception e, List<OrderPostFailBean> data) {
				isOrderCreated = false;
				if (e != null) {
					// For an order opened from the detail screen, a CmdException wrapping a
					// DaoException with the ticket check error code opens the voucher dialog for
					// the first goods instead of the generic failure toast.
					if (fromType == STORE_ORDER_FROM_DETAIL && e instanceof CmdException) {
						Throwable throwable = e.getCause();
						if (throwable != null && throwable instanceof DaoException) {
							ExtraErrorInfo extraErrorInfo = ((DaoException) throwable).getExtraErrorInfo();
							if (extraErrorInfo != null && "SHOP/ORDER_TICKET_CHK_NG".equals(extraErrorInfo.getCode())) {
								GoodsDetailInfo goodsDetailInfo = goodForOrderInfos.get(0).getGoodsDetailInfo();
								DialogHelper.showVoucherDialog(NewStoreOrderConfirmActivity.this, goodsDetailInfo.getTicketPackId(), goodsDetailInfo.getTicketUrlWeb(), goodsDetailInfo.getTicketUrlCmp());
								return;
							}
						}

					}
					Logger.e(NewStoreOrderConfirmActivity.class, getString(R.string.store_pay_failed));
					ToastUtil2.showErrorOrRes(e, R.string.store_pay_failed);
				} else {
					// With no exception but a non-empty list of failed items, the failure screen
					// lists them and this screen closes. With no exception and no items, nothing
					// is shown.
					if (!OrderDisplayUtils.isListEmpty(data)) {
						NewStoreOrderConfirmFailActivity.startActivity(NewStoreOrderConfirmActivity.this, goodForOrderInfos, data);
						EventBus.postEvent("social_shop_eventbus_key_from_shopcart_create_order_fail");
						finish();
					}
				}
			}

			@Override
			public void onPaySuccess() {
				sendEventWithGoodsid("social_shop_orderConfirm_paySuccess_click");
				ToastUtil2.showResId(R.string.store_pay_success);
				mIsPaySuccess = true;
				toPayResultActivity();
			}

			@Override
			public void onPayWaiting() {
				ToastUtil2.showResId(R.string.store_charge_search_pay_success);
			}

			@Override
			public void onPayCancelled() {
				ToastUtil2.showResId(R.string.store_pay_cancel);
				mIsPaySuccess = false;
				toPayResultActivity();
			}

			@Override
			public void onPayTimeout() {
				// On timeout the created order is opened in its detail screen rather than the pay
				// result screen.
				OrderDetailActivity.start(NewStoreOrderConfirmActivity.this,
						mPayUtil.getOrderId());
				finish();
			}

			@Override
			public void onPayFailed(Exception e) {
				mIsPaySuccess = false;
				// Shows the exception message when it has one, otherwise a generic text, and then
				// goes to the failure result screen.
				if (!TextUtils.isEmpty(e.getMessage())) {
					ToastUtil2.showMessage(e.getMessage());
				} else {
					ToastUtil2.showResId(R.string.store_pay_failed);
				}
				toPayResultActivity();
			}
		});
	}

	/**
	 * Runs the local checks in a fixed order and stops at the first one that fails, after showing
	 * its toast. Order: address or pickup details, gift receiver, gold balance, total amount above
	 * zero, recharge fields.
	 */
	private boolean checkBeforeBuy() {
		// Only orders with physical goods and no recharge item need delivery data. Pickup type 0
		// needs an address id; type 1 needs a pickup point, a name and a phone number. Only the
		// first group's view is checked.
		if (!mHasAllVirtualProduct && !containRechargeProduct) {//全虚拟产品及充值Item不需要选取地址和自提
			final GoodsOrderListView itemView = goodsOrderListViews.get(0);
			if (itemView.getCurPickupType() == 0
					&& TextUtils.isEmpty(mAddressId)) {
				ToastUtil2.showResId(R.string.store_receive_address_empty_hint);
				return false;
			}
			if (itemView.getCurPickupType() == 1) {
				// 未选择自提点
				if (TextUtils.isEmpty(itemView.getSelfTakeInfoId())) {
					ToastUtil2.showResId(R.string.store_st_id_empty_hint);
					return false;
				}
				if (TextUtils.isEmpty(itemView.getSelfTakeUserName()) || TextUtils.isEmpty(itemView.getSelfTakePhoneNo())) {
					ToastUtil2.showResId(R.string.store_st_edit_empty_hint);
					return false;
				}
			}
		}
		// 检查赠送
		if (mGiveToCb.isChecked() && TextUtils.isEmpty(mGiftReceiver)) {
			ToastUtil2.showResId(R.string.store_give_to_persion_empty_hint);
			return false;
		}
		// 余额不足
		if (!checkVirtualMoney(mPblIntegral, priceCurrency)) {
			ToastUtil2.showResId(R.string.store_integral_not_enough);
			return false;
		}
		//orderPostBean的price校验
		double goodsAmount = getTotalGoodsAmount();
		double shipFee = getTotalShipFee();
		double totalAmount = PreciseMath.add(goodsAmount, shipFee);
		// Rejects totals below 0.01, so an order worth 0 stops here.
		if (!isTotalAmountValid(totalAmount)) {
			ToastUtil2.showResId(R.string.store_amount_order_err);
			return false;
		}

		//充值产品校验
		if (containRechargeProduct) {
			if (mAwardInformation != null && mAwardInformation.getSchema() != null) {
				// Same index pairing as in requestRechargeData: edit view i is checked against
				// shown schema entry i.
				for (int i = 0; i < storeRechargeEditViewList.size(); i++) {
					AwardInformationSchema schemaInfoList = rechargeSchemaList.get(i);
					StoreRechargeEditView storeRechargeEditView = storeRechargeEditViewList.get(i);
					if (checkRechargeItem(schemaInfoList, storeRechargeEditView.getContent().trim())) {
						return false;
					}
				}
			}
		}

		return true;
	}

	/**
	 * @return true:校验没有通过
	 */
	private boolean checkRechargeItem(AwardInformationSchema schemaInfoList, String itemContent) {
		// An empty value fails only when the field is required. A non-empty value fails when a
		// pattern is set and the whole value does not match it, or when a minimum length is set
		// and the value is shorter. For example, minLength 11 rejects a 7-character entry. Because
		// && binds tighter than ||, the two conditions are checked separately.
		if (schemaInfoList.getRequired() && TextUtils.isEmpty(itemContent)) {
			ToastUtil2.showMessage(String.format(getString(R.string.store_recharge_information_fill_in_error), schemaInfoList.getAwardSchemaName()));
			return true;
		}

		if (!TextUtils.isEmpty(itemContent)) {
			if (!TextUtils.isEmpty(schemaInfoList.getPattern()) && !Pattern.compile(schemaInfoList.getPattern()).matcher(itemContent).matches()
					|| schemaInfoList.getMinLength() != null && itemContent.length() < schemaInfoList.getMinLength()) {
				ToastUtil2.showMessage(String.format(getString(R.string.store_recharge_information_fill_in_error), schemaInfoList.getAwardSchemaName()));
				return true;
			}
		}
		return false;
	}

	/**
	 * Recharge orders first build rechargeItemAdditionInfos on an io thread and then call buyNow
	 * on the main thread from onNext. Other orders go straight to buyNow. buyNow is reached only
	 * through onNext.
	 */
	private void requestDataBeforeBuy(String currency) {
		//如果有充值产品，在购买前需要请求及保存数据
		if (containRechargeProduct) {
			requestRechargeData()
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<String>() {
						@Override
						public void onCompleted() {

						}

						@Override
						public void onError(final Throwable e) {

						}

						@Override
						public void onNext(final String s) {
							buyNow(currency);
						}
					});
		} else {
			buyNow(currency);
		}
	}

	/**
	 * Rebuilds rechargeItemAdditionInfos from the current field values each time it is subscribed.
	 * Clearing first keeps repeated confirm taps from adding duplicates.
	 */
	private Observable<String> requestRechargeData() {

		return Observable.create(new Observable.OnSubscribe<String>() {
			@Override
			public void call(final Subscriber<? super String> subscriber) {
				rechargeItemAdditionInfos.clear();
				if (mAwardInformation != null && mAwardInformation.getSchema() != null) {

					// Edit view i is paired with shown schema entry i, so both lists must keep the
					// same order.
					for (int i = 0; i < storeRechargeEditViewList.size(); i++) {
						AwardInformationSchema schemaInfoList = rechargeSchemaList.get(i);
						rechargeItemAdditionInfos.add(new RechargeItemAdditionInfo(schemaInfoList.getAwardSchemaName(), schemaInfoList.getKey(), schemaInfoList.getType(),
								storeRechargeEditViewList.get(i).getContent().trim()));
						String mobileLocationStr = "";
						// A mobile field whose schema enables the operator flag gets a blocking
						// location lookup, which is acceptable here because the caller subscribes
						// on Schedulers.io. A found location is added as an extra hidden entry
						// keyed by the field key plus "_location".
						if (schemaInfoList.getType().equals("mobile") && schemaInfoList.getAdditional() != null
								&& schemaInfoList.getAdditional().getOperator() != null && schemaInfoList.getAdditional().getOperator()) {
							if (!TextUtils.isEmpty(storeRechargeEditViewList.get(i).getContent().trim())) {
								try {
									MobileLocation mobileLocation = AddressSdkManager.getInstance().getAreaService().getMobileLocation(storeRechargeEditViewList.get(i).getContent().trim());
									if (mobileLocation != null && !TextUtils.isEmpty(mobileLocation.getLocation())) {
										mobileLocationStr = mobileLocation.getLocation();
										rechargeItemAdditionInfos.add(new RechargeItemAdditionInfo("shop_hide", schemaInfoList.getKey() + "_location",
												"normal", mobileLocation.getLocation()));
									}
								} catch (DaoException e) {
									// A failed lookup is only logged, and the field is still saved
									// with an empty location.
									Logger.e(TAG, e.getMessage());
								}
							}
						}

						// Every field value is stored as history, with the location found for it
						// or an empty string.
						storeRechargeEditViewList.get(i).saveNumAsHistory(mobileLocationStr);
					}
				}
				// Always emits a single "success" value, so a failed location lookup does not stop
				// the purchase.
				subscriber.onNext("success");
				subscriber.onCompleted();
			}
		});
	}

	/**
	 * Builds the order beans, with the gift receiver and remark when the gift box is checked and
	 * empty values otherwise, and submits them with the current totals.
	 */
	private void buyNow(String currency) {
		List<OrderPostBean> beanList;
		if (mGiveToCb.isChecked()) {
			beanList = createOrderPostBeanList(true, mGiftReceiver, mGiveToRemarkEt.getText().toString());
		} else {
			beanList = createOrderPostBeanList(false, "", "");
		}
		double goodsAmount = getTotalGoodsAmount();
		double shipFee = getTotalShipFee();
		double totalAmount = PreciseMath.add(goodsAmount, shipFee);
		createOrderAndPay(goodsAmount, shipFee, totalAmount, beanList, currency);
	}

	/**
	 * Drops any pending "show bar" message, so a quick close-then-open keeps the bottom bar hidden
	 * while typing.
	 */
	@Override
	public void onSoftKeyboardOpened(int keyboardSize) {
		buyLayoutHandler.removeMessages(0);
		// 隐藏底部的下单布局
		mLlBottomBuyInfoLayout.setVisibility(View.GONE);
	}

	/**
	 * The bar comes back 100 ms after the keyboard closes, through message 0 of BuyLayoutHandler.
	 */
	@Override
	public void onSoftKeyboardClosed() {
		buyLayoutHandler.sendEmptyMessageDelayed(0, 100);
	}

	/**
	 * 创建订单
	 */
	private void createOrderAndPay(double goodsAmount, double shipFee, double totalPrice, List<OrderPostBean> beanList, String currency) {
		// Pickup type and self-pickup details come from the first group's view only. The shopcart
		// flag is true only when fromType is STORE_ORDER_FROM_SHOPCART, and the voucher count is
		// summed over all views.
		final GoodsOrderListView itemView = goodsOrderListViews.get(0);
		mPayUtil.submitOrder(currency, beanList, mAddressId, goodsAmount, shipFee,
				totalPrice, "", fromType == STORE_ORDER_FROM_SHOPCART, itemView.getCurPickupType(), itemView.getSelfTakeInfoId(),
				itemView.getSelfTakeUserName(), itemView.getSelfTakePhoneNo(), getVoucherNum(), goodForOrderInfos);
	}

	/**
	 * Shopcart orders and goods without a ticket pack pass at once. Otherwise the backpack count
	 * must be at least 1 when no vouchers are used, or at least the voucher count. For example, 3
	 * vouchers against 2 tickets opens the voucher dialog and reports false. A failed lookup
	 * reports true.
	 */
	private void checkTicketNumIsEnough(final TicketCheckCallback callback) {
		if (fromType == STORE_ORDER_FROM_SHOPCART || goodsDetailInfo.getTicketPackId() == 0) {//来自购物车或者该商品是非卡券类商品
			callback.onCheckResult(true);
			return;
		}

		getTicketItemCount(goodsDetailInfo, new ActivityCallback2<Integer>(this) {
			@Override
			public void handleSuccess(final Integer data) {
				if ((getVoucherNum() == 0 && data >= 1) || (getVoucherNum() != 0 && data >= getVoucherNum())) {
					callback.onCheckResult(true);
				} else {
					DialogHelper.showVoucherDialog(NewStoreOrderConfirmActivity.this, goodsDetailInfo.getTicketPackId(), goodsDetailInfo.getTicketUrlWeb(), goodsDetailInfo.getTicketUrlCmp());
					callback.onCheckResult(false);
				}
			}

			@Override
			public void handleFailure(final Exception e) {
				//不影响流程
				callback.onCheckResult(true);
			}
		});

	}

	/**
	 * 获取票劵数量
	 */
    private void getTicketItemCount(final GoodsDetailInfo detail, ActivityCallback2<Integer> callback) {
        // Runs the backpack count request through OrderDisplayUtils and delivers the result to the
        // given callback on the activity.
        OrderDisplayUtils.postCommandIfNetworkAvailable(new AppCommand() {
            @Override
            public Object executeRequest() throws Exception {
                return queryItemCount();
            }

            public Integer queryItemCount() throws Exception {
                return BackpackManager.getInstance().getItemService().getItemCountById(detail.getTicketPackId());
            }

        }, callback);
    }


	// 获取默认地址
	private void getDefaultAddress() {
		// No request is made for all-virtual, all-self-pickup or recharge orders, and
		// mIsGetDefaultFinished then stays false. A null result from the service is handled by
		// refreshAddressData as "no address".
		if (mHasAllVirtualProduct) {
			return;
		}
		if (isAllSelf()) {
			return;
		}
		if (containRechargeProduct) {
			return;
		}
		postCommand(new ContextCommand(this) {
			@Override
			public Object executeRequest() throws Exception {
				return fetchDefaultAddress();
			}

			public ReceiptAddressInfo fetchDefaultAddress() throws Exception {
				return ServiceFactory.INSTANCE.getAddressService().getDefaultAddress();
			}
		}, new ActivityCallback2<ReceiptAddressInfo>(this) {
			@Override
			public void handleSuccess(final ReceiptAddressInfo data) {
				mIsGetDefaultFinished = true;
				refreshAddressData(data);
			}

			@Override
			public void handleFailure(final Exception e) {
				LogHandler.d("TAG_MALL", e + "/t获取用户默认信息失败");
				mIsGetDefaultFinished = true;
				mAddressId = null;
				mReceiverMsgHintView.setVisibility(View.VISIBLE);
				mReceiverMsgPanelView.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 自提信息
	 */
	private void getLastSelfTakeInfo() {

		// Fetches the last used self-pickup point only when at least one group allows self pickup,
		// meaning pickup type 1 or 2.
		boolean containSelfOrAll = false;
		for (GoodForOrderGroupInfo goodForOrderGroupInfo : goodForOrderGroupInfos) {
			if (goodForOrderGroupInfo.getPickupType() == 2
					|| goodForOrderGroupInfo.getPickupType() == 1) {
				containSelfOrAll = true;
				break;
			}
		}
		if (!containSelfOrAll) {
			return;
		}

		postCommand(new ContextCommand(this) {
			@Override
			public Object executeRequest() throws Exception {
				return fetchSelfTakeLastInfo();
			}

			public SelfTakesLastInfo fetchSelfTakeLastInfo() throws Exception {
				return ServiceFactory.INSTANCE.getSelfTakeService().getSelfTakeLastInfo();
			}
		}, new ActivityCallback2<SelfTakesLastInfo>(this) {
			@Override
			public void handleSuccess(final SelfTakesLastInfo data) {
				refreshSelfTakeData(data);
			}

			@Override
			public void handleFailure(final Exception e) {
				// Only DAO errors are shown to the user; other failures are ignored.
				if (e instanceof DaoException) {
					SocialErrorMsgHelper.toastDaoErrorMsg(NewStoreOrderConfirmActivity.this, (DaoException) e);
				}
			}
		});
	}

	/**
	 * 刷新地址信息，如果收货信息 Info = null，则默认地址为空
	 */
	private void refreshAddressData(final ReceiptAddressInfo info) {
		// Builds the address line by joining the non-empty country, province, city and county
		// names with no separator, followed by the detail address. For example, the city and
		// county names plus "Road 5" become one string. A non-null address then schedules a
		// shipping fee recalculation.
		if (info == null) {
			mAddressId = null;
			mReceiverMsgHintView.setVisibility(View.VISIBLE);
			mReceiverMsgPanelView.setVisibility(View.GONE);
			return;
		}
		mReceiverMsgHintView.setVisibility(View.GONE);
		mReceiverMsgPanelView.setVisibility(View.VISIBLE);
		mAddressId = info.getId();
		mReceiverName.setText(info.getConsignee());
		mReceiverTel.setText(info.getMobile());
		StringBuilder builder = new StringBuilder();
		if (!TextUtils.isEmpty(info.getCountryName())) {
			builder.append(info.getCountryName());
		}
		if (!TextUtils.isEmpty(info.getProvinceName())) {
			builder.append(info.getProvinceName());
		}
		if (!TextUtils.isEmpty(info.getCityName())) {
			builder.append(info.getCityName());
		}
		if (!TextUtils.isEmpty(info.getCountyName())) {
			builder.append(info.getCountyName());
		}
		builder.append(info.getAddress());
		mReceiverAdd.setText(builder);
		sendExpressCalculationMessage();
	}

	/**
	 * Ignores a missing or disabled last pickup point. Otherwise every group view receives it.
	 */
	private void refreshSelfTakeData(final SelfTakesLastInfo data) {

		if (data.getSelfTake() == null || !data.getSelfTake().isEnabled()) {
			return;
		}
		for (GoodsOrderListView itemView : goodsOrderListViews) {
			itemView.setSelfTakesLastInfo(data);
		}
	}

	/**
	 * Shows the receiver panel only when physical goods need delivery. The virtual hint appears
	 * only when virtual and delivered goods are mixed.
	 */
	private void refreshReceiverView() {
		if (!mHasAllVirtualProduct && !isAllSelf() && !containRechargeProduct) {
			mReceiverMsgView.setVisibility(View.VISIBLE);
			if (mHasVirtualProduct) {
				mTvOrderVirtualHint.setVisibility(View.VISIBLE);
			} else {
				mTvOrderVirtualHint.setVisibility(View.GONE);
			}
		} else {
			mReceiverMsgView.setVisibility(View.GONE);
		}
	}

	/**
	 * 充值信息显示
	 */
	private void refreshRechargeView() {
		// Builds up to five recharge fields, each backed by a fragment tagged AWARD_FRAGMENT_TAG,
		// and shows the bottom buy bar on every branch once the fields are ready or the query has
		// failed.
		if (containRechargeProduct) {

			// After recreation the fragment manager has already re-added the tagged fragments, so
			// the query is skipped and edit views are rebuilt around them instead.
			if (getSupportFragmentManager().findFragmentByTag("AWARD_FRAGMENT_TAG") == null) {
				AddressObservables.queryAwardInformation(goodsDetailInfo.getRechargeId())
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Subscriber<AwardInformation>() {
							@Override
							public void onCompleted() {

							}

							@Override
							public void onError(final Throwable e) {
								Logger.e(TAG, e.getMessage());
								mLlBottomBuyInfoLayout.setVisibility(View.VISIBLE);
							}

							@Override
							public void onNext(final AwardInformation awardInformation) {
								mAwardInformation = awardInformation;
								if (awardInformation != null && awardInformation.getSchema() != null) {
									mLlAwardPick.setDividerDrawable(getResources().getDrawable(R.drawable.store_shopcart_list_line));
									mLlAwardPick.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

									FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
									for (int i = 0; i < awardInformation.getSchema().size(); i++) {
										AwardInformationSchema schemaInfoList = awardInformation.getSchema().get(i);
										// Each edit view is created from its schema entry, and
										// only entries that provide a fragment are kept. The
										// index-pairing rule depends on both lists being added to
										// together.
										StoreRechargeEditView storeRechargeEditView = RechargeEditViewFactory.INSTANCE.createEditView(i + 500, schemaInfoList);
										Fragment fragment = storeRechargeEditView.getFragment();
										if (fragment != null) {
											fragmentTransaction.add(R.id.ll_award_pick_information, fragment, "AWARD_FRAGMENT_TAG");
											storeRechargeEditViewList.add(storeRechargeEditView);
											rechargeSchemaList.add(schemaInfoList);
										}

										// 最多显示5项
										if (storeRechargeEditViewList.size() == 5) {
											break;
										}
									}
									// The query result can arrive after the state has been saved,
									// which a plain commit would reject.
									fragmentTransaction.commitAllowingStateLoss();
								}
								mLlBottomBuyInfoLayout.setVisibility(View.VISIBLE);
							}
						});
			} else {
				// All recharge fragments share one tag, so every tagged fragment is wrapped again
				// in fragment manager order. The schema entries come from the restored list rather
				// than from a new query.
				List<Fragment> rechargeFragments = getSupportFragmentManager().getFragments();
				for (Fragment fragment : rechargeFragments) {
					if (fragment.getTag() != null && fragment.getTag().equals("AWARD_FRAGMENT_TAG")) {
						StoreRechargeEditView storeRechargeEditView = RechargeEditViewFactory.INSTANCE.createEditViewForFragment(fragment);
						storeRechargeEditViewList.add(storeRechargeEditView);
					}
				}
				mLlBottomBuyInfoLayout.setVisibility(View.VISIBLE);
			}
		} else {
			mLlBottomBuyInfoLayout.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * Gifting is offered only for a single giftable item when the chat page can be opened. In
	 * every other case the method returns and leaves the gift container in its layout state.
	 */
	private void refreshGiveToPanel() {
		//只有单个可赠送商品时才支持赠送
		if (goodForOrderInfos.size() == 1) {
			if (goodForOrderInfos.get(0).getGoodsDetailInfo().isGiftable()) {
				String givePrex = "cmp://com.nd.social.im/chat";
				if (!PageNavigator.isPageAvailable(givePrex)) {
					return;
				}
			} else {
				return;
			}
		} else {
			return;
		}

		mGiveToContainerView.setVisibility(View.VISIBLE);
		String str = getString(R.string.store_order_virtual);
		String temp = getString(R.string.store_order_give_to, str);
		SpannableString spanString = OrderDisplayUtils.highlightText(this, temp, str, R.color.store_give_to_blue_color, Typeface.NORMAL);
		mStoreGiveToTitle.setText(spanString);
		mGiveToCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
				//赠送按钮点击
				Map<String, Object> params = new HashMap<String, Object>();
				// Tracks the toggle as 1 for on and 0 for off, and shows or hides the receiver and
				// remark rows to match.
				params.put("isOn", isChecked ? 1 : 0);
				EventTracker.getInstance().trackEventWithParams(NewStoreOrderConfirmActivity.this, "social_shop_orderConfirm_send_click", params);
				mGiveToPersionPanel.setVisibility(isChecked ? View.VISIBLE : View.GONE);
				mGiveToRemarkPanel.setVisibility(isChecked ? View.VISIBLE : View.GONE);
			}
		});

		mGiveToPersionPanel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				String tmParam = "?showVOrg=0";
				// Opens the contact chooser with the showVOrg=0 parameter. The chosen user arrives
				// in onActivityResult under REQUEST_SELECT_CONTACT.
				String url = "cmp://com.nd.social.im/contact_choose" + tmParam;
				AppFactory.instance().goPageForResult(new PageUri(url), new ICallBackListener() {
					@Override
					public Activity getActivityContext() {
						return NewStoreOrderConfirmActivity.this;
					}

					@Override
					public int getRequestCode() {
						return REQUEST_SELECT_CONTACT;
					}
				});
			}
		});

	}


	/**
	 * Ignores every result that is not RESULT_OK. Each request code updates only the part of the
	 * screen it belongs to.
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == REQUEST_SELECT_ADDRESS && data != null) {
			ReceiptAddressInfo info = (ReceiptAddressInfo) data.getSerializableExtra("KEY_ADDRESS_INFO");
			boolean emptyAddress = data.getBooleanExtra("EDIT_ADDRESS_EMPTY", false);
			// An address, or the flag saying the address list is now empty, is applied directly,
			// and null hides the panel. Any other reply fetches the default address again.
			if (info != null || emptyAddress) {
				refreshAddressData(info);
			} else {
				getDefaultAddress();
			}
		} else if (requestCode == REQUEST_SELECT_CONTACT && data != null) {
			String uidStr = data.getStringExtra("uid");
			if (TextUtils.isEmpty(uidStr)) {
				return;
			}
			// The uid string must parse as a long and must not be the current user. Only then is
			// it stored and its display name loaded into the receiver row.
			Long giftReceiverUid = 0l;
			try {
				giftReceiverUid = Long.valueOf(uidStr);
			} catch (NumberFormatException e) {
				Logger.e(NewStoreOrderConfirmActivity.class, e.getMessage());
				return;
			}
			//赠送不能是自己
			if (UserAdapterHelper.getCurrentUserUid() == giftReceiverUid.longValue()) {
				ToastUtil2.showResId(R.string.store_give_to_persion_not_self);
				return;
			}
			mGiftReceiver = uidStr;
			UserInfoManager.instance().getDisplayName(giftReceiverUid, new ActivityCallback2<String>(this) {
				@Override
				public void handleSuccess(final String data) {
					mGiveToPersionTv.setText(data);
				}

				@Override
				public void handleFailure(final Exception e) {
					Logger.e(NewStoreOrderConfirmActivity.class, e.getMessage());
				}
			});
		} else if (requestCode == REQUEST_SELECT_SELF_TAKE && data != null) {
			SelfTakesInfo selfTakesInfo = (SelfTakesInfo) data.getSerializableExtra("self_take");
			if (selfTakesInfo == null) {
				return;
			}
			// Self-pickup replies carry the group id they were opened for, and only the view whose
			// group id matches is updated.
			String groupId = data.getStringExtra("self_take_good_group_id");
			for (GoodsOrderListView itemView : goodsOrderListViews) {
				if (itemView.getGoodForOrderGroupInfo().getGroupId().equals(groupId)) {
					itemView.updateSelfTakesInfo(selfTakesInfo);
					return;
				}
			}

		} else if (requestCode == REQUEST_EDIT_PERSON && data != null) {
			String groupId = data.getStringExtra("self_take_good_group_id");
			for (GoodsOrderListView itemView : goodsOrderListViews) {
				if (itemView.getGoodForOrderGroupInfo().getGroupId().equals(groupId)) {
					itemView.updateSelfUser(data.getStringExtra("self_take_name"), data.getStringExtra("self_take_tel"));
					return;
				}
			}

		}
	}

	/**
	 * Hides the soft keyboard only when the input method is active and a focused view with a
	 * window token exists.
	 */
	public void hintKeyBoard() {

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		if (imm.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {

			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

		}

	}


	/**
	 * The confirm tap runs checkBeforeBuy and then the ticket check. Gold orders go straight to
	 * the unpaid order check; other currencies first show the channel dialog, whose choice comes
	 * back through onPayChannelChange. Address taps wait for the default lookup to finish.
	 */
	@Override
	public void onClick(final View v) {
		if (v == mBuyConfirmTv) {
			hintKeyBoard();
			sendEventWithGoodsid("social_shop_orderConfirm_confirm_click");
			if (checkBeforeBuy()) {
				checkTicketNumIsEnough(new TicketCheckCallback() {
					@Override
					public void onCheckResult(boolean success) {
						if (success) {
							if (priceCurrency.equals("CHANNEL_GOLD")) {
								checkUnpayOrder(priceCurrency);
							} else {
								payChannelSelectDialog.show("", priceCurrency, getTokenMoney(priceCurrency));
							}
						}
					}
				});

			}
		} else if (v == mReceiverMsgView) {
			if (!mIsGetDefaultFinished) {
				return;
			}
			// With no address, the add-address screen opens; otherwise the address list opens with
			// the current id preselected.
			if (mAddressId == null) {
				EventTracker.getInstance().trackEvent(this, "social_shop_addressEdit_add");
				DeliverAddressActivity.startForResult(this, REQUEST_SELECT_ADDRESS, 1, null);
			} else {
				AddressListActivity.startForResult(this, REQUEST_SELECT_ADDRESS, mAddressId);
			}
		}
	}


	/**
	 * Resets the payment handler, clears queued handler messages so that no shipping calculation
	 * runs after destruction, detaches the keyboard detector and unregisters from the event bus.
	 */
	@Override
	protected void onDestroy() {
		if (mPayUtil != null) {
			mPayUtil.reset();
			mPayUtil = null;
		}
		buyLayoutHandler.removeCallbacksAndMessages(null);
		softKeyboardStateHelper.detach();

		EventBus.unregisterReceiver(this);
		super.onDestroy();
	}

	/**
	 * The extra keys must match the ones read in initDatas. The list is cast to Serializable, so
	 * the list passed in has to be serializable.
	 */
	public static void start(Activity context, List<GoodForOrderInfo> goodForOrderInfos, String priceCurrency, int orderShopFrom) {
		Intent intent = new Intent(context, NewStoreOrderConfirmActivity.class);
		intent.putExtra("goods_for_order_infos", (Serializable) goodForOrderInfos);
		intent.putExtra("order_price_currency", priceCurrency);
		intent.putExtra(STORE_ORDER_FROM_TYPE, orderShopFrom);
		context.startActivity(intent);
	}

	/**
	 * 根据支付结果跳转到支付结果页
	 */
	private void toPayResultActivity() {
		// Leaves only after an order exists. It opens the success or failure result screen for
		// that order id, tracking the failure case, and then finishes even when the payment
		// handler is already gone.
		if (!isOrderCreated) {
			return;
		}
		if (mPayUtil != null) {
			if (mIsPaySuccess) {
				PayResultActivity.startWhenSuc(this, mPayUtil.getOrderId());
			} else {
				EventTracker.getInstance().trackEventWithParams(this, "market-app001004006001002", EventTracker.getInstance().buildGoodsIdMap(goodForOrderInfos));
				PayResultActivity.startWhenFail(this, mPayUtil.getOrderId());
			}
		}
		this.finish();
	}

	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return super.onSupportNavigateUp();
	}

	/**
	 * Tracks the given event with an empty parameter map.
	 */
	private void sendEventWithGoodsid(String tag) {
		HashMap<String, String> eventInfo = new HashMap<String, String>();
		EventTracker.getInstance().trackEventWithParams(this, tag, eventInfo);
	}


	/**
	 * Shows the blocking loader while the VIP flag and the gold balance are fetched together. zip
	 * emits once both have arrived. An error shows its message and closes the screen.
	 */
	private void loadData() {

		lockLoadDataByBlock();

		Observable.zip(VipManager.getInstance().getVip(), BalanceManager.getInstance().getGoldObservable(), new Func2<Boolean, Integer, HashMap<String, Object>>() {
			@Override
			public HashMap<String, Object> call(final Boolean isVip, final Integer gold) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("vip", isVip);
				map.put("gold", gold);
				return map;
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<HashMap<String, Object>>() {
			@Override
			public void onCompleted() {
				unLockLoadDataByBlock();
			}

			@Override
			public void onError(Throwable e) {
				unLockLoadDataByBlock();
				ToastUtil2.showMessage(e.getMessage());
				Logger.e(NewStoreOrderConfirmActivity.class, e.getMessage());
				finish();
			}

			@Override
			public void onNext(HashMap<String, Object> map) {
				applyResult(map);
			}

			// Stores both values before initDatas, which builds the list views with mIsVip. A null
			// group list after initDatas means the screen is already finishing.
			private void applyResult(HashMap<String, Object> map) {
				mIsVip = (Boolean) map.get("vip");
				mPblIntegral = (Integer) map.get("gold");

				initDatas();
				if (goodForOrderGroupInfos == null) {
					return;
				}
				initListeners();
				refreshViews();
			}
		});
	}


	/**
	 * Pay results go to the payment handler. Quantity changes recalculate shipping and the total.
	 * A pickup change to type 0 recalculates shipping, type 1 sets the first view's fee to 0.0,
	 * and any other Integer only refreshes the total.
	 */
	@Override
	public void onEvent(String event, Object data) {
		if (event.equals("social_shop_eventbus_key_payresult")) {
			Logger.i(com.nd.android.store.util.pay.OrderPaymentHandler.TAG, "订单确认页面收到事件");
			mPayUtil.handlePayEvent((MapScriptable) data);
		} else if (event.equals(STORE_ORDER_NUM_CHANGE)) {
			sendExpressCalculationMessage();
			setTotalPrice();
		} else if (event.equals(STORE_ORDER_PICKUP_CHANGE)) {
			//自提方式变化的时候计算快递费用
			refreshReceiverView();
			if (data != null && data instanceof Integer) {
				//计算快递
				Integer changedPickType = (Integer) data;
				//选择配送的时候计算邮费
				if (changedPickType == 0) {
					sendExpressCalculationMessage();
				} else if (changedPickType == 1) {//重置邮费
					GoodsOrderListView itemView = goodsOrderListViews.get(0);
					itemView.updateShipFee(0.0);
				}
				setTotalPrice();
			}
		}
	}

	/**
	 * Debounces shipping recalculation: each call drops the pending message and posts a new one
	 * 300 ms later. Three quantity changes within 300 ms therefore lead to one request.
	 */
	private void sendExpressCalculationMessage() {
		buyLayoutHandler.removeMessages(1);
		buyLayoutHandler.sendEmptyMessageDelayed(1, 300);
	}

	/**
	 * Calculates the shipping fee only for cash-currency orders with a delivery address and
	 * physical, non-self-pickup, non-recharge goods. Only the first group's goods and counts are
	 * sent, and the returned fee is set on that group's view.
	 */
	private void expressCalculation() {
		if (mHasAllVirtualProduct) {
			return;
		}
		if (isAllSelf()) {
			return;
		}
		if (TextUtils.isEmpty(mAddressId)) {
			return;
		}
		if (!priceCurrency.equals("CHANNEL_CASH") && !"CASH_HKD".equals(priceCurrency)) {
			return;
		}
		if (containRechargeProduct) {
			return;
		}
		// The loader stays up until the callback runs, and both the success and the failure branch
		// remove it.
		lockLoadDataByBlock();
		GoodsOrderListView itemView = goodsOrderListViews.get(0);
		GoodForOrderGroupInfo goodForOrderGroupInfo = itemView.getGoodForOrderGroupInfo();

		ExpressCalculationBean expressCalculationBean = new ExpressCalculationBean();
		expressCalculationBean.setAddressId(mAddressId);

		List<ExpressGoodBean> list = new ArrayList<>();
		for (GoodForOrderInfo info : goodForOrderGroupInfo.getGoodForOrderInfoList()) {
			ExpressGoodBean bean = new ExpressGoodBean();
			bean.setCount(info.getToBuyNum());
			bean.setGoodsId(info.getGoodsDetailInfo().getId());
			list.add(bean);
		}
		expressCalculationBean.setGoods(list);

		StoreBusManager.instance().expressCalculation(expressCalculationBean, new ActivityCallback2<Double>(this) {
			@Override
			public void handleSuccess(Double result) {
				unLockLoadDataByBlock();
				GoodsOrderListView itemView = goodsOrderListViews.get(0);
				itemView.updateShipFee(result);
				setTotalPrice();
			}

			@Override
			public void handleFailure(Exception e) {
				unLockLoadDataByBlock();
				Logger.e(NewStoreGoodsDetailActivity.class, e.getMessage());
				ToastUtil2.showMessage(e.getMessage());
			}

		});
	}

	/**
	 * Puts pickup types 0 and 2 into one group, typed 0 when any item is type 0 and 2 otherwise,
	 * and collects type 1 items separately. Then both are split by shared pickup points. For
	 * example, A(0), B(2), C(1,[p1]) and D(1,[p2]) give groups {A,B}, {C} and {D}, in that order.
	 * Any other pickup type is left out.
	 */
	public List<GoodForOrderGroupInfo> createGoodsGroup(List<GoodForOrderInfo> goods) {
		List<GoodForOrderGroupInfo> goodForOrderGroupInfos = new ArrayList<>();
		List<GoodForOrderInfo> selfTakeGoods = new ArrayList<>();
		GoodForOrderGroupInfo goodForOrderGroupInfo = null;
		for (GoodForOrderInfo goodForOrderInfo : goods) {
			GoodsDetailInfo goodsDetailInfo = goodForOrderInfo.getGoodsDetailInfo();
			int type = goodsDetailInfo.getPickupType();
			if (type == 0
					|| type == 2) {
				if (goodForOrderGroupInfo == null) {
					goodForOrderGroupInfo = new GoodForOrderGroupInfo();
					goodForOrderGroupInfo.setGroupId(UUID.randomUUID().toString());
					//默认数据
					goodForOrderGroupInfo.setPickupType(2);
					goodForOrderGroupInfo.setGoodForOrderInfoList(new ArrayList<>());
				}
				if (type == 0) {
					//如果包含配送，属于配送方式
					goodForOrderGroupInfo.setPickupType(0);
				}
				goodForOrderGroupInfo.getGoodForOrderInfoList().add(goodForOrderInfo);
			} else if (type == 1) {
				selfTakeGoods.add(goodForOrderInfo);
			}
		}

		//配送及自提的没有同一个自提点,将其分开
		splitAllList(goodForOrderGroupInfos, goodForOrderGroupInfo);

		//自提分为同一个自提点，及非同一个自提点，将其分开
		splitSelfList(goodForOrderGroupInfos, selfTakeGoods, 1);

		return goodForOrderGroupInfos;
	}

	/**
	 * A mixed group typed 0 is added whole, while a group where every item allows both pickup
	 * modes is split by shared pickup points and keeps type 2.
	 */
	private void splitAllList(List<GoodForOrderGroupInfo> goodForOrderGroupInfos, GoodForOrderGroupInfo goodForOrderGroupInfo) {
		if (goodForOrderGroupInfo == null) {
			return;
		}
		//allList 不为空
		//如果没有同一自提点，在元素大于1的时候分别创建相应的自提点
		if (goodForOrderGroupInfo.getPickupType() == 2) {

			List<GoodForOrderInfo> goodForOrderGroups = goodForOrderGroupInfo.getGoodForOrderInfoList();
			splitSelfList(goodForOrderGroupInfos, goodForOrderGroups, 2);
		} else {//否则直接添加
			goodForOrderGroupInfos.add(goodForOrderGroupInfo);
		}
	}

	/**
	 * The first item starts a group and sets the shared point list. Each later item is intersected
	 * with that list and joins while the result stays non-empty; the rest are regrouped by
	 * recursion. For example, A[p1,p2] and B[p2,p3] form one group with points [p2]. Each pass
	 * groups at least one item, so recursion ends, and an empty input adds no group.
	 */
	private void splitSelfList(List<GoodForOrderGroupInfo> goodForOrderGroupInfos, List<GoodForOrderInfo> selfTakeGoods, int type) {
		List<GoodForOrderInfo> notSameSelfTakeGoods = new ArrayList<>();
		GoodForOrderGroupInfo goodForOrderGroupInfo = null;
		ArrayList<String> sameSelfTakeGroupIdList = null;
		for (GoodForOrderInfo goodForOrderInfo : selfTakeGoods) {
			GoodsDetailInfo goodsDetailInfo = goodForOrderInfo.getGoodsDetailInfo();
			List<String> goodsIdList = goodsDetailInfo.getSelftakesIdList();
			if (sameSelfTakeGroupIdList == null) {
				goodForOrderGroupInfo = new GoodForOrderGroupInfo();
				goodForOrderGroupInfo.setGroupId(UUID.randomUUID().toString());
				goodForOrderGroupInfo.setGoodForOrderInfoList(new ArrayList<>());
				//默认自提点
				goodForOrderGroupInfo.setPickupType(type);

				sameSelfTakeGroupIdList = new ArrayList<>();
				sameSelfTakeGroupIdList.addAll(goodsIdList);
				goodForOrderGroupInfo.getGoodForOrderInfoList().add(goodForOrderInfo);
				continue;
			}
			sameSelfTakeGroupIdList.retainAll(goodsIdList);
			if (!sameSelfTakeGroupIdList.isEmpty()) {
				goodForOrderGroupInfo.getGoodForOrderInfoList().add(goodForOrderInfo);
				continue;
			}
			notSameSelfTakeGoods.add(goodForOrderInfo);
		}

		if (goodForOrderGroupInfo != null) {
			goodForOrderGroupInfo.setSelfIds(sameSelfTakeGroupIdList);
			goodForOrderGroupInfos.add(goodForOrderGroupInfo);
		}

		if (!notSameSelfTakeGoods.isEmpty()) {
			splitSelfList(goodForOrderGroupInfos, notSameSelfTakeGoods, type);
		}
	}

	/**
	 * Sums the goods amount of every group view with PreciseMath.
	 */
	private double getTotalGoodsAmount() {
		double goodsAmount = 0.0;
		for (GoodsOrderListView itemView : goodsOrderListViews) {
			goodsAmount = PreciseMath.add(goodsAmount, itemView.getGoodsAmount());
		}
		return goodsAmount;
	}

	/**
	 * Sums every view's shipping fee. Only the first view's fee is ever set by expressCalculation
	 * or pickup events.
	 */
	private double getTotalShipFee() {
		double shipFee = 0.0;
		for (GoodsOrderListView itemView : goodsOrderListViews) {
			shipFee = PreciseMath.add(shipFee, itemView.getShipFee());
		}
		return shipFee;
	}

	/**
	 * For gold-currency orders the balance must cover the goods amount. A balance of 100 against
	 * goods worth 120 returns false. Every other currency returns true.
	 */
	private boolean checkVirtualMoney(double pblIntegral, String priceCurrency) {
		if ("CHANNEL_GOLD".equals(priceCurrency) && pblIntegral < getTotalGoodsAmount()) {
			return false;
		}
		return true;
	}

	private int getVoucherNum() {
		int voucherNum = 0;
		for (GoodsOrderListView itemView : goodsOrderListViews) {
			voucherNum += itemView.getVoucherNum();
		}
		return voucherNum;
	}

	/**
	 * Sums each view's token amount for the given currency, which the channel dialog receives when
	 * it is shown.
	 */
	private int getTokenMoney(String currency) {
		int tokenMoney = 0;
		for (GoodsOrderListView itemView : goodsOrderListViews) {
			tokenMoney += itemView.getTokenMoney(currency);
		}
		return tokenMoney;
	}

	/**
	 * Each view adds its own beans, and all views get the same recharge addition list. On the
	 * purchase path requestRechargeData has filled that list before buyNow calls this.
	 */
	public List<OrderPostBean> createOrderPostBeanList(boolean isGift, String giftReceiver, String giveToRemark) {
		List<OrderPostBean> beanList = new ArrayList<>();
		for (GoodsOrderListView itemView : goodsOrderListViews) {
			beanList.addAll(itemView.createOrderPostBeanList(isGift, giftReceiver, giveToRemark, rechargeItemAdditionInfos));
		}
		return beanList;
	}


	/**
	 * The chosen channel name is not used; the flow continues with the currency the dialog
	 * reports.
	 */
	@Override
	public void onPayChannelChange(String channel, String priceCurrency) {
		checkUnpayOrder(priceCurrency);
	}


	/**
	 * True only when every group view is set to pickup type 1, and therefore also true while no
	 * views exist yet.
	 */
	private boolean isAllSelf() {
		for (GoodsOrderListView itemView : goodsOrderListViews) {
			if (itemView.getCurPickupType() != 1) {
				return false;
			}
		}

		return true;
	}


	/**
	 * Lets the group list views show and hide the same blocking loader this activity uses.
	 */
	@Override
	public void doLockLoadDataByBlock() {
		lockLoadDataByBlock();
	}

	@Override
	public void doUnLockLoadDataByBlock() {
		unLockLoadDataByBlock();
	}

	/**
	 * 检查未支付订单
	 */
	private void checkUnpayOrder(final String priceCurrency) {
		// Loads the shared config for the selected organisation node. Only when the unpaid order
		// limit is on does it count unpaid orders; otherwise, or when the config request fails,
		// the purchase goes on.
		postCommand(new Command() {//获取通用配置信息
			@Override
			public Object execute() throws Exception {
				return fetchConfig();
			}

			public ConfigInfo fetchConfig() throws Exception {
				ConfigInfo configInfo = ServiceFactory.INSTANCE.getConfigService().getConfigCacheDao(Org.getIOrgManager().getSelectedOrgTypeNode().getObjId()).get(true);
				return configInfo;
			}

			@Override
			public void cancel() {

			}

			@Override
			public Executor getExecutor() {
				return null;
			}

			@Override
			public boolean needTask() {
				return true;
			}
		}, new ActivityCallback2<ConfigInfo>(this) {

			@Override
			public void handleSuccess(ConfigInfo data) {
				if (data.isUnpaidLimit()) {
					getUnpayOrderCount(data.getHandleUnpaidLimitNum(), priceCurrency);
				} else {
					requestDataBeforeBuy(priceCurrency);
				}
			}

			@Override
			public void handleFailure(Exception e) {
				Logger.e(TAG, "获取配置信息失败失败");
				requestDataBeforeBuy(priceCurrency);
			}

		});

	}

	/**
	 * Counts the user's orders with status 0. The purchase goes on only while the limit is greater
	 * than that count, so a limit of 3 with 3 unpaid orders shows the dialog and stops. A failed
	 * count lets the purchase go on.
	 */
	private void getUnpayOrderCount(final int handleUnpaidLimitNum, final String currency) {
		postCommand(new Command() {
			@Override
			public Object execute() throws Exception {
				return fetchUnpaidOrders();
			}

			public OrderSummaryList fetchUnpaidOrders() throws Exception {
				OrderSummaryList orderSummaryList = ServiceFactory.INSTANCE.getOrdersService().getOrdersList(0L, 1, "status eq 0");
				return orderSummaryList;
			}

			@Override
			public void cancel() {

			}

			@Override
			public Executor getExecutor() {
				return null;
			}

			@Override
			public boolean needTask() {
				return true;
			}
		}, new ActivityCallback2<OrderSummaryList>(this) {

			@Override
			public void handleSuccess(OrderSummaryList data) {
				if (handleUnpaidLimitNum > data.getCount()) {
					requestDataBeforeBuy(currency);
				} else {
					showUnpayDialog(data.getCount());
				}

			}

			@Override
			public void handleFailure(Exception e) {
				Logger.e(TAG, "获取未支付订单失败");
				requestDataBeforeBuy(currency);
			}
		});

	}

	private void showUnpayDialog(long count) {
		// The count arrives asynchronously, so the dialog is skipped when the screen is already
		// closing.
		if (isFinishing()) {
			return;
		}
		MaterialDialog.Builder mDialog = new MaterialDialog.Builder(this);
		mDialog.title(R.string.store_order_fail);
		final MaterialDialog mMaterialDialog = mDialog.build();
		mMaterialDialog.setContent(Html.fromHtml(getString(R.string.store_unpay_to_deal, count)));
		// The only button just dismisses the dialog; the order is not submitted.
		mMaterialDialog.setActionButton(DialogAction.POSITIVE, R.string.store_confirm);
		mMaterialDialog.show();
	}

	/**
	 * Reads the selector's own checked state to enable the confirm button.
	 */
	@Override
	public void onPayProtocolCheckChange(boolean isChecked) {
		if (mPayProtocolSelector.isChecked()) {
			mBuyConfirmTv.setEnabled(true);
		} else {
			mBuyConfirmTv.setEnabled(false);
		}
	}

	/**
	 * 校验订单金额
	 */
	private boolean isTotalAmountValid(double totalAmount) {
		// Accepts totals of at least 0.01, so 0.005 fails and 0.01 passes.
		return totalAmount>=0.01;
	}

	/**
	 * Reports whether the ticket check let the purchase continue.
	 */
	private interface TicketCheckCallback {
		void onCheckResult(boolean isEnough);
	}

	/**
	 * Message 0 shows the bottom buy bar and message 1 runs expressCalculation. The weak reference
	 * keeps queued messages from holding the activity, and a message that arrives after the
	 * activity is collected is dropped.
	 */
	private static class BuyLayoutHandler extends Handler {
		private final WeakReference<NewStoreOrderConfirmActivity> mActivity;

		BuyLayoutHandler(NewStoreOrderConfirmActivity activity) {
			mActivity = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			NewStoreOrderConfirmActivity activity = mActivity.get();
			if (activity == null) {
				return;
			}

			if (msg.what == 0) {
				activity.mLlBottomBuyInfoLayout.setVisibility(View.VISIBLE);
			} else if (msg.what == 1) {
				activity.expressCalculation();
			}
		}
	}
}
