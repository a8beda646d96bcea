/*
 * Shows the back of a memorial tablet order and drives its purchase. onCreate binds the views,
 * reads the product, SKU, order form and address from the Intent, shows one or two death dates,
 * and loads a back image or a built-in drawable. It then registers for two event bus keys and sets
 * the payment callbacks. Tapping confirm fetches balances, and the balance callback shows
 * OrderConfirmDialog; a later "gotopay" event brings the chosen pay channel and runs buyNow.
 * "payresult" events go to OrderPaymentHandler, whose listener opens a success or failure screen
 * and finishes.
 */
package com.nd.android.store.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.android.store.R;
import com.nd.android.store.businiss.BalanceManager;
import com.nd.android.store.util.DensityUtils;
import com.nd.android.store.util.DateTimeUtil;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.PreciseMath;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.util.pay.OrderPaymentHandler;
import com.nd.android.store.view.adapter.PayChannelAdapter;
import com.nd.android.store.view.dialog.OrderConfirmDialog;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;
import com.nd.android.storesdk.bean.common.PriceInfo;
import com.nd.android.storesdk.bean.common.SkuInfo;
import com.nd.android.storesdk.bean.goods.FoShiDetailInfo;
import com.nd.android.storesdk.bean.order.OrderFormField;
import com.nd.android.storesdk.bean.order.OrderFormInfo;
import com.nd.android.storesdk.dao.bean.OrderPostBean;
import com.nd.android.storesdk.dao.bean.OrderPostFailBean;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The activity is its own click listener, and it handles only the confirm button.
 */
public class TabletBackActivity extends NewStoreBaseActivity implements View.OnClickListener {

    /**
     * Text views for the first death date, filled in initData only when the "death1" field parses
     * as year-month-day.
     */
    private TextView mTvDeadYear1;
    private TextView mTvDeadMonth1;
    private TextView mTvDeadDay1;
    /**
     * Text views for the second death date, made visible only when the "death2" field splits into
     * at least three parts.
     */
    private TextView mTvDeadYear2;
    private TextView mTvDeadMonth2;
    private TextView mTvDeadDay2;
    private Button mBtnConfirmPay;

    /**
     * Supplies the tablet type, the form fields and the comma-separated image ids; initData
     * dereferences it without a null check.
     */
    private OrderFormInfo mOrderFormInfo;
    private FoShiDetailInfo mProductInfo;
    private SkuInfo mSelectedSkuInfo;
    private ImageView mTabletBackIv;

    private String mAddressId;

    /**
     * Chooses the VIP price over the new price in both checkVirtualMoney and createOrderAndPay.
     */
    private boolean mIsVip;
    /**
     * Set true only when the SKU has exactly one price whose currency is CHANNEL_CASH or CASH_HKD;
     * buyNow then skips the balance check.
     */
    private boolean mIsRealMoney;
    private String mCurrencyType;
    private ReceiptAddressInfo packedAddress;

    private OrderConfirmDialog mOrderConfirmDialog;
    /**
     * Never changed from 1, so every amount here equals one unit price.
     */
    private int mTargetNum = 1;

    /**
     * Stays null until a "gotopay" event assigns it, which happens just before that event calls
     * buyNow, the only path that reads it.
     */
    private PayChannelAdapter mPayChannelListAdapter;
    /**
     * Value 1 or 2 picks the fallback drawables and the title; any other type leaves both unset.
     */
    private int tabletType;
    /**
     * Reused across purchases and cleared in buyNow, so it holds exactly one order bean when it is
     * submitted.
     */
    private List<OrderPostBean> mOrderBeanList;
    private OrderPaymentHandler mPayUtil;
    private String tagId;

    /**
     * Only a completed load does anything: it stretches the image view to fill its parent. The
     * fallback branch in initData applies the same sizing before setting a drawable.
     */
    private ImageLoadingListener mImageLoadingListener = new ImageLoadingListener() {
        @Override
        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
            if (view != null) {
                view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                view.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }

        @Override
        public void onLoadingCancelled(String s, View view) {

        }

        @Override
        public void onLoadingFailed(String uri, View view, FailReason failReason) {

        }

        @Override
        public void onLoadingProgress(long l, long l1) {

        }

        @Override
        public void onLoadingStarted(String s, View view) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because initData writes into the views it binds.
        setContentView(R.layout.foshi_activity_tablet_back);
        initView();
        initData();
        // initEvent comes last because it reads mProductInfo and mPayUtil, which initData sets.
        initEvent();
    }

    private void initView() {
        mTvDeadYear1 = (TextView) findViewById(R.id.tv_foshi_tablet_dead_year);
        mTvDeadMonth1 = (TextView) findViewById(R.id.tv_foshi_tablet_dead_month1);
        mTvDeadDay1 = (TextView) findViewById(R.id.tv_foshi_tablet_dead_day1);
        mTvDeadYear2 = (TextView) findViewById(R.id.tv_foshi_tablet_dead_year2);
        mTvDeadMonth2 = (TextView) findViewById(R.id.tv_foshi_tablet_dead_month2);
        mTvDeadDay2 = (TextView) findViewById(R.id.tv_foshi_tablet_dead_day2);
        mBtnConfirmPay = (Button) findViewById(R.id.tv_foshi_tablet_confirm_pay);
        mTabletBackIv = (ImageView) findViewById(R.id.iv_foshi_tablet_back);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The difference can never be below zero, so this holds only when the screen density is
        // exactly 3.5. Only then are the year, month and day rows re-laid out with fixed heights
        // and margins.
        if(Math.abs(3.5 - getResources().getDisplayMetrics().density) <= 0){
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(this, 95));
            layoutParams.topMargin = DensityUtils.dip2px(this,110);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ((LinearLayout)findViewById(R.id.ll_foshi_tablet_dear_year)).setLayoutParams(layoutParams);

            // The month row is anchored below the year row and the day row below the month row, so
            // the stack stays in order after the override.
            RelativeLayout.LayoutParams layoutParam2 =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(this, 70));
            layoutParam2.topMargin = DensityUtils.dip2px(this, 50);
            layoutParam2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParam2.addRule(RelativeLayout.BELOW, R.id.ll_foshi_tablet_dear_year);
            ((LinearLayout)findViewById(R.id.ll_foshi_tablet_dear_month)).setLayoutParams(layoutParam2);

            RelativeLayout.LayoutParams layoutParam3 =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(this, 70));
            layoutParam3.topMargin = DensityUtils.dip2px(this, 45);
            layoutParam3.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParam3.addRule(RelativeLayout.BELOW, R.id.ll_foshi_tablet_dear_month);
            ((LinearLayout)findViewById(R.id.ll_foshi_tablet_dear_day)).setLayoutParams(layoutParam3);

        }
    }

    private void initData() {
        Intent intent = getIntent();
        // All extras come from the starting Intent; mSelectedSkuInfo and mOrderFormInfo must be
        // present, since both are dereferenced right away.
        mProductInfo = (FoShiDetailInfo) intent.getSerializableExtra("goods_detail_info");
        mSelectedSkuInfo = (SkuInfo) intent.getSerializableExtra("order_price");
        mOrderFormInfo = (OrderFormInfo) intent.getSerializableExtra("order_form_info");
        mAddressId = intent.getStringExtra("KEY_CUR_CHOOSE_ADDRESS_ID");
        mIsVip = intent.getBooleanExtra("order_confirm_is_vip", false);
        mCurrencyType = intent.getStringExtra("order_confirm_currencytype");
        packedAddress = (ReceiptAddressInfo) intent.getSerializableExtra("order_confirm_packed_address");
        tagId = intent.getStringExtra("current_selected_tag");

        tabletType = mOrderFormInfo.getType();

        // 创建支付工具
        mPayUtil = new OrderPaymentHandler(this);

        // A SKU with one price overrides the currency passed in the Intent. With several prices
        // the Intent value is kept and mIsRealMoney stays false.
        if (mSelectedSkuInfo.getPrice().size() == 1) {
            mCurrencyType = mSelectedSkuInfo.getPrice().get(0).getCurrency();
            if (mCurrencyType.equals("CHANNEL_CASH") || "CASH_HKD".equals(mCurrencyType))
                mIsRealMoney = true;
        }

        // 将订单表单字段转换为映射
        List<OrderFormField> fields = mOrderFormInfo.getFields();
        // Maps field name to value; if a name repeats, the later field overwrites the earlier one.
        Map<String, String> filedMap = new HashMap<String, String>();
        for(OrderFormField item : fields){
            filedMap.put( item.getField(),item.getValue());
        }

        // 解析逝世日期
        String[] death = OrderDisplayUtils.splitString(filedMap.get("death1"), "-");
        // Expects "year-month-day". For example, "2001-3-15" gives 2001, 3 and 15, formatted with
        // modes 0, 1 and 2. Parts beyond the third are ignored.
        if (death != null && death.length >= 3) {
            try {
                int year = Integer.parseInt(death[0]);
                int month = Integer.parseInt(death[1]);
                int day = Integer.parseInt(death[2]);
                mTvDeadYear1.setText(DateTimeUtil.formatChineseNumber(year, 0));
                mTvDeadMonth1.setText(DateTimeUtil.formatChineseNumber(month, 1));
                mTvDeadDay1.setText(DateTimeUtil.formatChineseNumber(day, 2));
            } catch (NumberFormatException e) {
                // All three setText calls follow the three parses, so a bad number leaves every
                // first-date view unchanged and only logs the raw value.
                Logger.e("TabletBackActivity", "death1 value is:" + filedMap.get("death1"));
            }
        }

        boolean hasDeath2 = false;
        String[] death2 = OrderDisplayUtils.splitString(filedMap.get("death2"), "-");
        // The views are made visible before parsing, and hasDeath2 is set after the try block. So
        // a malformed second date still shows the views and still selects the two-date background.
        if (death2 != null && death2.length >= 3) {
            try {
                mTvDeadYear2.setVisibility(View.VISIBLE);
                mTvDeadMonth2.setVisibility(View.VISIBLE);
                mTvDeadDay2.setVisibility(View.VISIBLE);
                int year2 = Integer.parseInt(death2[0]);
                int month2 = Integer.parseInt(death2[1]);
                int day2 = Integer.parseInt(death2[2]);
                mTvDeadYear2.setText(DateTimeUtil.formatChineseNumber(year2, 0));
                mTvDeadMonth2.setText(DateTimeUtil.formatChineseNumber(month2, 1));
                mTvDeadDay2.setText(DateTimeUtil.formatChineseNumber(day2, 2));
            } catch (NumberFormatException e) {
                Logger.e("TabletBackActivity", "death2 value is:" + filedMap.get("death2"));
            }
            hasDeath2 = true;
        }

        String backImageId = "";
        // The second comma-separated id is the back image. For "a,b" it is "b"; a single id or a
        // missing value leaves it empty and falls back to a bundled drawable.
        String[] img_id = OrderDisplayUtils.splitString(mOrderFormInfo.getImg_ids(), ",");
        if(img_id != null && img_id.length > 1){
            backImageId = img_id[1];
        }
        if(TextUtils.isEmpty(backImageId)){
            mTabletBackIv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            mTabletBackIv.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            // The fallback drawable depends on both the tablet type and whether a second date was
            // found, giving four possible backgrounds.
            if(!hasDeath2){
                switch (tabletType){
                    case 1:
                        mTabletBackIv.setBackgroundResource(R.drawable.fszx_lwp_back_one);
                        break;
                    case 2:
                        mTabletBackIv.setBackgroundResource(R.drawable.fszx_wsp_back_one);
                        break;
                }
            }else {
                switch (tabletType){
                    case 1:
                        mTabletBackIv.setBackgroundResource(R.drawable.fszx_lwp_back_two);
                        break;
                    case 2:
                        mTabletBackIv.setBackgroundResource(R.drawable.fszx_wsp_back_two);
                        break;
                }
            }
        }else{
            // Loads the back image at SIZE_960, and the listener resizes the view once it arrives.
            OrderDisplayUtils.displayImageWithListener(TabletBackActivity.this, backImageId, CsManager.CS_FILE_SIZE.SIZE_960,
                    mTabletBackIv, mImageLoadingListener);
        }

        // getSupportActionBar is set up in initView, so the title can be set here; the same text
        // is used as the image's content description.
        switch (tabletType){
            case 1:
                getSupportActionBar().setTitle( getString(R.string.store_foshi_tablet_luwei_back_title));
                mTabletBackIv.setContentDescription(getString(R.string.store_foshi_tablet_luwei_back_title));
                break;
            case 2:
                getSupportActionBar().setTitle( getString(R.string.store_foshi_tablet_wangsheng_back_title));
                mTabletBackIv.setContentDescription(getString(R.string.store_foshi_tablet_wangsheng_back_title));
                break;
        }
    }


    private void initEvent() {

        mBtnConfirmPay.setOnClickListener(this);
        // Listens for payment results and for go-to-pay requests; onDestroy unregisters this
        // receiver.
        EventBus.registerReceiver(mEventReceiver, "social_shop_eventbus_key_payresult", "social_shop_eventbus_key_gotopay");

        // 触发订单确认页ubcEvent
        sendEventWithGoodsid("social_shop_orderConfirm_view");
        //设置创建订单，支付的监听回调
        mPayUtil.setCallback(new OrderPaymentHandler.PaymentListener() {
            @Override
            public void onPaySuccess() {
                // Both the success and failure paths end in toPayResultActivity, which finishes
                // this screen.
                ToastUtil2.showResId(R.string.store_pay_success);
                toPayResultActivity(true);
            }

            @Override
            public void onPayCancelled() {
                // A cancelled payment leads to the same failure screen as a failed one; only the
                // toast differs.
                ToastUtil2.showResId(R.string.store_pay_cancel);
                toPayResultActivity(false);
            }

            @Override
            public void onPayFailed(Exception e) {
                ToastUtil2.showResId(R.string.store_pay_failed);
                toPayResultActivity(false);
            }

            // Waiting, timeout, order-created and order-failed callbacks are left empty, so none
            // of them shows a toast or leaves the page.
            @Override
            public void onPayWaiting() {

            }

            @Override
            public void onPayTimeout() {

            }

            @Override
            public void onOrderCreated(String orderId) {

            }

            @Override
            public void onOrderFailed(Exception e, List<OrderPostFailBean> failList) {

            }
        });
    }

    /**
     * Called from BalanceCallbackHolder. Until then the balance is 0, so checkVirtualMoney rejects
     * any positive emoney price.
     */
    public void setPblEMoney(double pblEMoney){
        mPblEMoney = pblEMoney;
    }

    private double mPblEMoney = 0;

    /**
     * Holds the gold/integral balance, also 0 until the balance callback arrives; every non-emoney
     * currency is checked against it.
     */
    public void setPblIntegral(double pblIntegral){
        mPblIntegral = pblIntegral;
    }

    private double mPblIntegral = 0;

    /**
     * Success passes the order id from mPayUtil and the product to the success screen; failure
     * passes no extras. Both set RESULT_OK and finish.
     */
    private void toPayResultActivity(boolean isPaySuccess) {
        if (isPaySuccess) {
            Intent toSuccResult = new Intent(this, FoShiOrderPaySuccessActivity.class);
            toSuccResult.putExtra("order_id",mPayUtil.getOrderId());
            toSuccResult.putExtra("goods_detail_info",mProductInfo);
            startActivity(toSuccResult);
        } else {
            Intent toFailedResult = new Intent(this, FoshiOrderPayFailActivity.class);
            startActivity(toFailedResult);
        }
        setResult(RESULT_OK);
        finish();
    }

    private void getPayInfo() {
        // The fetch is asynchronous; the dialog is shown only when the callback runs.
        BalanceManager.getInstance().getBalanceInfo(new BalanceCallbackHolder(this));
    }

    /**
     * 以弱引用持有当前activity的余额回调
     */
    private static class BalanceCallbackHolder implements BalanceManager.BalanceCallBack {
        /**
         * A weak reference lets the activity be collected while a balance request is pending; if
         * it is gone, the callback does nothing.
         */
        private WeakReference<TabletBackActivity> activityRef;

        public BalanceCallbackHolder(TabletBackActivity activity) {
            activityRef = new WeakReference<TabletBackActivity>(activity);
        }

        @Override
        public void onGetbalance(int emontybalance, int goldBalance) {
            TabletBackActivity activity = activityRef.get();
            if(activity != null){
                Logger.i(BalanceManager.TAG,"回调,emontybalance值为"+emontybalance+",goldBalance值为"+goldBalance);
                activity. setPblEMoney(emontybalance);
                activity.setPblIntegral(goldBalance);
                activity.showAndRereshOrderConfirmDialog();
            }
        }
    }

    /**
     * The dialog is created once and bound again with the latest balances on every confirm tap.
     */
    public void showAndRereshOrderConfirmDialog(){
        if (mOrderConfirmDialog == null) {
            mOrderConfirmDialog = new OrderConfirmDialog(this);
        }
        mOrderConfirmDialog.bindSku(mProductInfo,mSelectedSkuInfo,mIsVip,mCurrencyType,mPblIntegral,mPblEMoney);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_foshi_tablet_confirm_pay:
                getPayInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 发送ubcEvent 事件
     *
     * @param event 事件路径
     */
    private void sendEventWithGoodsid(final String event) {
        Map<String, String> eventMap = new HashMap<String, String>();
        // Tags the tracking event with the product id, so mProductInfo must already be set.
        eventMap.put("goodsId", mProductInfo.getId());
        EventTracker.getInstance().trackEventWithParams(this, event, eventMap);
    }

    /**
     * Builds one order bean for the selected SKU and quantity, with the order form and optional
     * tag serialized as JSON in its addition. It then pays directly or after a balance check.
     */
    private void buyNow() {
        // check账户余额
        if(mOrderBeanList == null){
            mOrderBeanList = new ArrayList<OrderPostBean>();
        }
        mOrderBeanList.clear();
        OrderPostBean orderBean = new OrderPostBean(mProductInfo.getId(), mSelectedSkuInfo.getId(), mTargetNum);
        List<OrderFormField> fields = mOrderFormInfo.getFields();
        Map<String, Object> body = new HashMap<String, Object>();
        Map<String, Object> orderFormMap = new HashMap<String, Object>();
            for (OrderFormField field : fields) {
                // "address1" is skipped here and later always set from packedAddress, so the
                // Intent's packed address wins over the form value.
                if ( field.getField().equals("address1")){
                    continue;
                }else if ("address".equals(field.getType())) {
                    String valStr = field.getValue();
                    if (!TextUtils.isEmpty(valStr)) {
                        try{
                            JSONObject addUrlJson = new JSONObject(valStr);
                            ReceiptAddressInfo address = JsonUtils.json2pojo(addUrlJson.toString(), ReceiptAddressInfo.class);
                            orderFormMap.put(field.getField(), address);
                        }catch (Exception e){
                            Logger.e("TabletBackActivity",e.getMessage());
                        }
                    }
                } else {
                    orderFormMap.put(field.getField(), field.getValue());
                }
            }
            orderFormMap.put("address1",packedAddress);
            body.put("order_form", orderFormMap);
            // tag_id is added only when the Intent supplied a non-empty tag.
            if(!TextUtils.isEmpty(tagId)){
                body.put("tag_id",tagId);
            }

        try {
            // If serialization fails, the error is logged and the bean is still submitted without
            // its addition.
            orderBean.setAddition(JsonUtils.map2jsonStr(body));
        } catch (IOException e) {
            Logger.e(TabletBackActivity.class, e.getMessage());
        }
        mOrderBeanList.add(orderBean);
        // Real-money SKUs and online channels skip the balance check; otherwise an insufficient
        // balance stops the flow with a toast.
        if (mIsRealMoney || mPayChannelListAdapter.isOnlinePaySelected()) {
            createOrderAndPay();
        } else {
            if (checkVirtualMoney()) {
                createOrderAndPay();
            }
        }
    }


    /**
     * Every price entry must be covered by its balance: CHANNEL_EMONEY against mPblEMoney, any
     * other currency against mPblIntegral. For example, a VIP price of 30 with 20 integral shows
     * the toast and returns false. An empty price list returns true.
     */
    private boolean checkVirtualMoney() {
        List<PriceInfo> priceInfoList = mSelectedSkuInfo.getPrice();
        for (PriceInfo priceInfo : priceInfoList) {
            double unitPrice;
            if (mIsVip) {
                unitPrice = priceInfo.getVipPrice();
            } else {
                unitPrice = priceInfo.getNewPrice();
            }
            double amount = PreciseMath.multiply(unitPrice, mTargetNum);
            switch (priceInfo.getCurrency()) {
                case "CHANNEL_EMONEY":
                    if (mPblEMoney < amount) {
                        ToastUtil2.showResId(R.string.store_emoney_not_enough);
                        return false;
                    }
                    break;
                default:
                    if (mPblIntegral < amount) {
                        ToastUtil2.showResId(R.string.store_integral_not_enough);
                        return false;
                    }
                    break;
            }
        }
        return true;
    }

    private void createOrderAndPay() {
        // Only the first price entry is used. rmbAmount and coinAmount are both 0, so totalAmount
        // equals originTotalAmount; a new price of 120 gives 120.
        double unitPrice = mSelectedSkuInfo.getPrice().get(0).getNewPrice();
        if (mIsVip) {
            unitPrice = mSelectedSkuInfo.getPrice().get(0).getVipPrice();
        }
        double originTotalAmount = PreciseMath.multiply(unitPrice, mTargetNum);
        // 人民币金额（RMB）
        double rmbAmount = 0d;
        // 虚拟币金额
        double coinAmount = 0d * mTargetNum;
        // 商品总金额
        double totalAmount = PreciseMath.add(originTotalAmount, coinAmount);
        // A total such as 60000 is outside the allowed range, so the overflow toast is shown and
        // nothing is submitted.
        if (!isTotalAmountValid(totalAmount)) {
            ToastUtil2.showResId(R.string.store_amount_overflow_err);
            return;
        }

        // Sends the selected channel code, the one-bean list, the address id and the computed
        // amounts; the result comes back through the listener set in initEvent.
        mPayUtil.submitDirectOrder(mPayChannelListAdapter.getSelectedChannelCode(), mOrderBeanList, mAddressId, originTotalAmount, rmbAmount, totalAmount, "", false, 0, "", "", "", -1);
    }

    private EventReceiver mEventReceiver = new EventReceiver() {
        @Override
        public void onEvent(String s, Object o) {
            dispatchEvent(s, (MapScriptable) o);
        }

        public void dispatchEvent(String eventKey, MapScriptable mapScriptable) {
            // Payment results are handed to mPayUtil, which in turn fires the PaymentListener
            // callbacks.
            if (eventKey.equals("social_shop_eventbus_key_payresult")) {
                Logger.i(OrderPaymentHandler.TAG, "订单确认页面收到事件");
                mPayUtil.handlePayEvent(mapScriptable);
            } else if (eventKey.equals("social_shop_eventbus_key_gotopay")) {
                if (mapScriptable != null) {
                    // The position key must be present. The adapter passed under
                    // "selected_payChannel" replaces mPayChannelListAdapter and gets that
                    // selection before buyNow reads it.
                    if (mapScriptable.get("selected_payChannel_position") != null) {
                        mPayChannelListAdapter = (PayChannelAdapter) mapScriptable.get("selected_payChannel");
                        mPayChannelListAdapter.setSelectedIndex(((Integer) mapScriptable.get("selected_payChannel_position")).intValue());
                        //继续执行buyNow
                        buyNow();
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters so that events arriving after destruction no longer reach this activity.
        super.onDestroy();
        // 反注册事件
        EventBus.unregisterReceiver(mEventReceiver);
    }

    // 订单总金额范围是0.01 ~ 50000
    private boolean isTotalAmountValid(double totalAmount) {
        // Both bounds are inclusive: 0.01 and 50000 pass, while 0 or 50000.01 fail.
        return totalAmount >= 0.01 && totalAmount <= 50000;
    }
}
