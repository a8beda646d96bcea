/*
 * Runs the confirm step for buying one SKU of a goods item: it renders the item, builds input rows
 * from a server-defined order form, validates what the user typed, and then either pays directly
 * or hands off to a review screen. onCreate reads the intent extras and posts two async requests,
 * one for the form definition and one for VIP status, so the form rows appear only after onCreate
 * returns. For form type 0, the commit button opens an OrderConfirmDialog, and an event-bus
 * "gotopay" event carrying the chosen pay channel starts a balance fetch. The balance callback
 * then runs buyNow, which builds the order bean and submits it through OrderPaymentHandler, whose
 * listener opens a success or failure screen and finishes this one. Address and date pickers
 * return through onActivityResult and are written into the form row at mCurrFormFieldPos.
 */
package com.nd.android.store.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.android.store.R;
import com.nd.android.store.businiss.BalanceManager;
import com.nd.android.store.businiss.VipManager;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.ContextCommand;
import com.nd.android.store.util.pay.OrderPaymentHandler;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.PreciseMath;
import com.nd.android.store.util.NumberFormatUtil;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.adapter.PayChannelAdapter;
import com.nd.android.store.view.commonView.StorePriceView;
import com.nd.android.store.view.dialog.OrderConfirmDialog;
import com.nd.android.store.view.itemview.FoShiFormListItem;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;
import com.nd.android.storesdk.bean.common.PriceInfo;
import com.nd.android.storesdk.bean.common.SkuInfo;
import com.nd.android.storesdk.bean.goods.FoShiDetailInfo;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.android.storesdk.bean.order.OrderFormField;
import com.nd.android.storesdk.bean.order.OrderFormInfo;
import com.nd.android.storesdk.dao.bean.OrderPostBean;
import com.nd.android.storesdk.dao.bean.OrderPostFailBean;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 功           能： 佛适订单确认页面（生成订单及支付）
 */
public class FoshiOrderConfirmActivity extends NewStoreBaseActivity implements View.OnClickListener {

    /**
     * Order lines passed to submitDirectOrder; buyNow clears and refills it, so it holds exactly
     * one bean after each call.
     */
    private List<OrderPostBean> mOrderBeanList;

    /**
     * onCreate creates an instance, and initDatas replaces it before initPayListener runs, so the
     * payment listener is attached to the second instance.
     */
    private OrderPaymentHandler mPayUtil;

    private FoShiDetailInfo mProductInfo;

    private SkuInfo mSelectedSkuInfo;

    private String mSelectedArgs;

    /**
     * Purchase quantity, 1 when the extra is absent; every price total multiplies by it.
     */
    private int mTargetNum = 1;

    /**
     * First read from the "order_confirm_currencytype" extra, which neither startForResult
     * overload puts, so it starts null; initDatas overwrites it only when the SKU has exactly one
     * price entry.
     */
    private String mCurrencyType;

    private ImageView mProductImgIV;

    private StorePriceView mPriceSpv;
    private TextView mSelectedSkuDescription;

    private TextView mSelectedArgsTv;

    private LinearLayout llOrderFormContainer;

    private TextView mCommitOrderInfo;

    private PayChannelAdapter mPayChannelListAdapter;

    /**
     * First id of the SKU's comma-separated image ids, used for the thumbnail; stays null when the
     * split yields nothing.
     */
    private String mDentryId;

    private String mFormId;

    /**
     * Null until getFormInfo succeeds, and onClick returns early while it is null; type 0 selects
     * the pay-now path, any other type selects the review path.
     */
    private OrderFormInfo mOrderFormInfo;

    /**
     * Index of the form row that a picker result targets, read back from the result extras rather
     * than kept across the picker launch.
     */
    private int mCurrFormFieldPos;

    /**
     * Keyed by row index, matching the child order of llOrderFormContainer, so updateFields can
     * pair each child view with its field definition.
     */
    private Map<Integer, OrderFormField> mFormItemNameMap = new HashMap<Integer, OrderFormField>();

    private OrderConfirmDialog mOrderConfirmDialog;
    /**
     * Both balances stay 0.0 until ActivityBalanceCallback delivers them; they are compared
     * against price totals in checkVirtualMoney.
     */
    private double mPblEMoney;
    private double mPblIntegral;
    /**
     * Only ever set to true, by a successful VIP query; it picks getVipPrice over getNewPrice when
     * totals are computed.
     */
    private boolean mIsVip;

    /**
     * Set only from a picked "address1" address and cleared when that picker returns no address;
     * sent as the address id with the order.
     */
    private String mAddressId;
    private ReceiptAddressInfo packedAddress;

    /** 是否是实物 */
    private boolean mIsRealMoney;

    /**
     * Added to the order addition as "tag_id" only when non-empty, and forwarded to the review
     * screen.
     */
    private String tagId;

    /**
     * 跳转至确认订单页
     * 
     * @param activity
     * @param requestcode
     * @param productInfo
     * @param selectedSkuInfo
     * @param args
     * @param num
     */
    public static void startForResult(Activity activity, int requestcode, GoodsDetailInfo productInfo,
            SkuInfo selectedSkuInfo, String args, int num) {
        // Packs goods, SKU, attribute text and quantity under the keys initDatas reads; no tag is
        // set, so tagId ends up null.
        Intent intent = new Intent(activity, FoshiOrderConfirmActivity.class);
        intent.putExtra("goods_detail_info", productInfo);
        intent.putExtra("order_price", selectedSkuInfo);
        intent.putExtra("order_selected_args", args);
        intent.putExtra("order_to_buy_num", num);
        activity.startActivityForResult(intent, requestcode);
    }

    /**
     * 跳转至确认订单页
     * 
     * @param activity
     * @param requestcode
     * @param productInfo
     * @param selectedSkuInfo
     * @param args
     * @param num
     */
    public static void startForResult(Activity activity, int requestcode, GoodsDetailInfo productInfo,
            SkuInfo selectedSkuInfo, String args, int num, String tagId) {
        Intent intent = new Intent(activity, FoshiOrderConfirmActivity.class);
        intent.putExtra("goods_detail_info", productInfo);
        intent.putExtra("order_price", selectedSkuInfo);
        intent.putExtra("order_selected_args", args);
        intent.putExtra("order_to_buy_num", num);
        // The only difference from the other overload is this tag extra, which later becomes
        // "tag_id" in the order addition.
        intent.putExtra("current_selected_tag", tagId);
        activity.startActivityForResult(intent, requestcode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foshi_activity_order_confirm);
        mPayUtil = new OrderPaymentHandler(this);
        // Views must exist before initDatas, whose async callbacks add rows to
        // llOrderFormContainer; refreshViews needs the product and SKU that initDatas loads.
        initViews();
        initDatas();
        initPayListener();
        refreshViews();
        // Needs mProductInfo, so it must run after initDatas.
        sendEventWithGoodsid("social_shop_orderConfirm_view");
    }

    private void initPayListener() {
        // Only the success, cancel and failure callbacks act; each one shows a toast and leaves
        // through toPayResultActivity.
        mPayUtil.setCallback(new OrderPaymentHandler.PaymentListener() {

            @Override
            public void onOrderCreated(String orderId) {
            }

            @Override
            public void onPaySuccess() {
                ToastUtil2.showResId(R.string.store_pay_success);
                toPayResultActivity(true);
            }

            @Override
            public void onPayCancelled() {
                ToastUtil2.showResId(R.string.store_pay_cancel);
                // A cancelled payment goes to the same failure screen as a failed one.
                toPayResultActivity(false);
            }

            @Override
            public void onPayFailed(Exception e) {
                ToastUtil2.showResId(R.string.store_pay_failed);
                toPayResultActivity(false);
            }

            @Override
            public void onOrderFailed(Exception e, List<OrderPostFailBean> lines) {
            }

            @Override
            public void onPayWaiting() {

            }

            @Override
            public void onPayTimeout() {

            }
        });
    }

    /** 设置佛世界数量 */
    public void setPblEMoney(double pblEmoney) {
        // Called from ActivityBalanceCallback, which passes an int that widens to double here.
        this.mPblEMoney = pblEmoney;
    }

    /** 设置佛世界积分 */
    public void setPblIntegral(double pblIntegral) {
        this.mPblIntegral = pblIntegral;
    }

    /**
     * 跳转至支付结果页面
     * 
     * @param isSuccess
     */
    private void toPayResultActivity(boolean isSuccess) {
        // On success the order id comes from the payment handler, which holds it after the order
        // was submitted.
        if (isSuccess) {
            Intent intent = new Intent(FoshiOrderConfirmActivity.this, FoShiOrderPaySuccessActivity.class);
            intent.putExtra("order_id", mPayUtil.getOrderId());
            intent.putExtra("goods_detail_info", mProductInfo);
            startActivity(intent);
        } else {
            Intent intent2 = new Intent(FoshiOrderConfirmActivity.this, FoshiOrderPayFailActivity.class);
            startActivity(intent2);
        }
        // Both branches finish this activity, so it drops off the back stack once a payment result
        // screen opens.
        finish();
    }

    private void initDatas() {
        Intent intent = getIntent();
        mProductInfo = (FoShiDetailInfo) intent.getSerializableExtra("goods_detail_info");
        mSelectedSkuInfo = (SkuInfo) intent.getSerializableExtra("order_price");
        mCurrencyType = intent.getStringExtra("order_confirm_currencytype");
        mSelectedArgs = intent.getStringExtra("order_selected_args");
        mTargetNum = intent.getIntExtra("order_to_buy_num", 1);

        // Only the first image id is kept; the null and length checks leave mDentryId null when
        // there are none.
        String[] imgs = OrderDisplayUtils.splitString(mSelectedSkuInfo.getImgIds(), ",");
        if (imgs != null && imgs.length > 0) {
            mDentryId = imgs[0];
        }
        mFormId = mSelectedSkuInfo.getFormId();
        tagId = intent.getStringExtra("current_selected_tag");
        mPayUtil = new OrderPaymentHandler(this);

        // 表明他是实际货币
        if (mSelectedSkuInfo.getPrice().size() == 1 &&
                ((mCurrencyType = mSelectedSkuInfo.getPrice().get(0).getCurrency()).equals("CHANNEL_CASH") || "CASH_HKD".equals(mCurrencyType))) {
            // Reached only when the single price entry's currency is "CHANNEL_CASH" or "CASH_HKD";
            // that assignment inside the condition also sets mCurrencyType. Short-circuiting means
            // a SKU with two price entries keeps the extra's value, which is null.
            mIsRealMoney = true;
        }
        // Both calls only post requests; their results arrive later through ActivityCallback2.
        getFormInfo();
        getPblInfo();
    }

    /**
     * 查询当前用户是否为VIP
     */
    private void getPblInfo() {

        // The command's executeRequest result is delivered to the ActivityCallback2 as a Boolean.
        postCommand(new ContextCommand(FoshiOrderConfirmActivity.this) {

            @Override
            public Object executeRequest() throws Exception {
                return queryVipStatus();
            }

            /**
             * 查询VIP
             * @return Boolean 如果是VIP，返回true；否则，返回false
             */
            public Boolean queryVipStatus() throws Exception {
                return VipManager.getInstance().hasVip();
            }

        }, new ActivityCallback2<Boolean>(FoshiOrderConfirmActivity.this) {

            @Override
            public void handleSuccess(Boolean isVip) {
                // A false result or a failure leaves mIsVip false, so regular prices are used.
                if (isVip) {
                    mIsVip = true;
                }
            }

            @Override
            public void handleFailure(Exception e) {
                Logger.e(FoshiOrderConfirmActivity.class, e.getMessage());
            }
        });
    }

    private void getPayInfo() {
        // The callback later calls buyNow, so a purchase always waits for a fresh balance.
        BalanceManager.getInstance().getBalanceInfo(new ActivityBalanceCallback(FoshiOrderConfirmActivity.this));
    }

    /**
     * Holds the activity through a WeakReference, and a balance reply that arrives after the
     * activity has been collected is dropped without action.
     */
    private static class ActivityBalanceCallback implements BalanceManager.BalanceCallBack {
        private WeakReference<FoshiOrderConfirmActivity> activityRef;

        public ActivityBalanceCallback(FoshiOrderConfirmActivity foshiOrderConfirmActivity) {
            activityRef = new WeakReference<FoshiOrderConfirmActivity>(foshiOrderConfirmActivity);
        }

        @Override
        public void onGetbalance(int mobilePayChannelBalance, int balance) {
            FoshiOrderConfirmActivity activity = activityRef.get();
            // When the activity is still alive, both balances are stored before buyNow reads them
            // in checkVirtualMoney.
            if (activity != null) {
                Logger.i(BalanceManager.TAG, "回调,emontybalance值为" + mobilePayChannelBalance + ",goldBalance值为" + balance);
                activity.setPblEMoney(mobilePayChannelBalance);
                activity.setPblIntegral(balance);
                activity.buyNow();
            }
        }
    }

    private void initViews() {
        mProductImgIV = (ImageView) findViewById(R.id.iv_order_product_img);
        mPriceSpv = (StorePriceView) findViewById(R.id.spv_order_price);
        // Applies the order-page color and text sizes to the price view before any price is set.
        mPriceSpv.useOrangePriceColor();
        mPriceSpv.setPriceNumSize(R.dimen.store_price_num_size_in_order);
        mPriceSpv.setUnitSize(R.dimen.store_price_unit_size_in_order);

        mSelectedSkuDescription = (TextView) findViewById(R.id.tv_order_detail_sku_description);

        mSelectedArgsTv = (TextView) findViewById(R.id.tv_order_detail_sku_attribute_name);

        llOrderFormContainer = (LinearLayout) findViewById(R.id.ll_order_form_container);

        mCommitOrderInfo = (TextView) findViewById(R.id.tv_order_commit_info);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.store_foshi_confirm_info);
        // The toolbar back arrow finishes without setting a result.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initListeners();
    }

    private void refreshViews() {
        // Uses the 160 size variant with a corner value of 5; mDentryId can be null when the SKU
        // has no images.
        OrderDisplayUtils.displayRoundedImage(this, mDentryId, CsManager.CS_FILE_SIZE.SIZE_160, mProductImgIV, 5);
        mSelectedSkuDescription.setText(mProductInfo.getName());
        mPriceSpv.setPrice(mSelectedSkuInfo.getPrice());
        mSelectedArgsTv.setText(mSelectedArgs);

    }

    private void initListeners() {
        mCommitOrderInfo.setOnClickListener(this);

    }

    private boolean isNeedRegisterEvent() {
        // True only once the form has loaded with type 0; registration and unregistration both use
        // this check, so they always match.
        return (mOrderFormInfo != null && mOrderFormInfo.getType() == 0);
    }

    private void getFormInfo() {

        postCommand(new ContextCommand(FoshiOrderConfirmActivity.this) {

            @Override
            public Object executeRequest() throws Exception {
                return queryFormInfo();
            }

            /**
             * 查询表单信息
             * @return OrderFormInfo
             */
            public OrderFormInfo queryFormInfo() throws Exception {
                return ServiceFactory.INSTANCE.getOrdersService().getOrderFormInfoById(mFormId);
            }

        }, new ActivityCallback2<OrderFormInfo>(FoshiOrderConfirmActivity.this) {

            @Override
            public void handleSuccess(OrderFormInfo orderFormInfo) {
                mOrderFormInfo = orderFormInfo;
                if (isNeedRegisterEvent()) {
                    // Subscribes to the payment-result key and the "gotopay" key; the second key
                    // drives the pay flow through getPayInfo.
                    EventBus
                            .registerReceiver(mEventReceiver, "social_shop_eventbus_key_payresult",
                                    "social_shop_eventbus_key_payresult", "social_shop_eventbus_key_gotopay");
                }
                List<OrderFormField> fields = orderFormInfo.getFields();
                // The index i is both the row's position in the container and its key in
                // mFormItemNameMap; the last row hides its divider.
                for (int i = 0; i < fields.size(); i++) {
                    FoShiFormListItem item = new FoShiFormListItem(FoshiOrderConfirmActivity.this);
                    item.setDataCanClick(fields.get(i), i);
                    if (i == fields.size() - 1) {
                        item.setItemDividerShow(View.GONE);
                    }
                    llOrderFormContainer.addView(item);
                    mFormItemNameMap.put(i, fields.get(i));
                }
            }

            @Override
            public void handleFailure(Exception e) {
                Logger.e(FoshiOrderConfirmActivity.class, e.getMessage());
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // 当点击的是确认前往支付
            case R.id.tv_order_commit_info: {
                // 将输入数据放入已有数据中
                if (updateFields() || mOrderFormInfo == null) {
                    // updateFields runs first; with no form loaded the container is empty, so it
                    // returns false and the null check ends the click.
                    return;
                }
                // 立即购买类型的表单，弹出订单确认对话框
                if (mOrderFormInfo.getType() == 0) {
                    // Type 0 forms reuse a single dialog; the balances passed are the last ones
                    // delivered, 0.0 before the first balance callback.
                    if (mOrderConfirmDialog == null) {
                        mOrderConfirmDialog = new OrderConfirmDialog(this);
                    }
                    mOrderConfirmDialog.bindSku(mProductInfo, mSelectedSkuInfo, mIsVip, mCurrencyType, mPblIntegral,
                            mPblEMoney);

                } else { // 若表单需要提交审核
                    // The review path hands the filled form, address, VIP flag and tag to another
                    // screen under request code 19; an OK result there finishes this screen.
                    Intent intent = new Intent(FoshiOrderConfirmActivity.this, TabletPositveActivity.class);
                    intent.putExtra("goods_detail_info", mProductInfo);
                    intent.putExtra("order_price", mSelectedSkuInfo);
                    intent.putExtra("order_form_info", mOrderFormInfo);
                    intent.putExtra("order_confirm_packed_address", packedAddress);
                    intent.putExtra("KEY_CUR_CHOOSE_ADDRESS_ID", mAddressId);
                    intent.putExtra("order_confirm_is_vip", mIsVip);
                    intent.putExtra("current_selected_tag", tagId);
                    startActivityForResult(intent, 19);
                }
            }
                break;

            default:
                break;
        }
    }

    /**
     * 将已经有的数据表单更新为新输入的数据
     */
    private boolean updateFields() {
        // Returns true at the first row that fails, after showing a toast, and false when all rows
        // pass. Rows before the failing one have already had their values copied into
        // mOrderFormInfo.
        int count = llOrderFormContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            FoShiFormListItem formItem = (FoShiFormListItem) llOrderFormContainer.getChildAt(i);
            String value = formItem.getText();
            if (TextUtils.isEmpty(value)) {
                ToastUtil2.showMessage(mFormItemNameMap.get(i).getName() +
                        getString(R.string.store_foshi_confirm_input_empty_hint));
                return true;
            }
            // Any field key containing "phone", for example "contact_phone", must also pass
            // isPhoneNumber.
            if (mFormItemNameMap.get(i).getField().contains("phone")) {
                if (!NumberFormatUtil.isPhoneNumber(value)) {
                    ToastUtil2.showMessage(getString(R.string.store_foshi_confirm_input_tel_hint));
                    return true;
                }
            }
            int wordLength = mFormItemNameMap.get(i).getLength();
            // A length of 0 means no limit; with a limit of 20, a 21-character input is rejected
            // and the limit is shown in the toast.
            if (wordLength != 0 && value.length() > wordLength) {
                // 输入长度超过最大长度
                ToastUtil2.showMessage(mFormItemNameMap.get(i).getName() +
                        getString(R.string.store_foshi_confirm_input_length_exceed_hint) + wordLength);
                return true;
            } else {
                // Address rows store the JSON from getAddressJson instead of the display text, and
                // buyNow parses it back into ReceiptAddressInfo.
                if (formItem.isAddress()) {
                    // 若表单中包括地址，处理不同
                    mOrderFormInfo.getFields().get(i).setValue(formItem.getAddressJson());
                } else {
                    mOrderFormInfo.getFields().get(i).setValue(value);
                }

            }
        }
        return false;
    }

    private void sendEventWithGoodsid(String event) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("goodsId", mProductInfo.getId());
        EventTracker.getInstance().trackEventWithParams(this, event, map);
    }

    // 购买商品
    public void buyNow() {
        // The list is reused and cleared, so repeated calls never send a stale line.
        if (mOrderBeanList == null) {
            mOrderBeanList = new ArrayList<OrderPostBean>();
        }
        mOrderBeanList.clear();

        // 初始化每行发货信息生成
        final OrderPostBean bean = new OrderPostBean(mProductInfo.getId(), mSelectedSkuInfo.getId(), mTargetNum);
        // 初始化提交的订单信息
        List<OrderFormField> orderFormField = mOrderFormInfo.getFields();
        // The addition is serialized as {"order_form": {field: value, ...}, "tag_id": ...}, with
        // each field keyed by its field name.
        Map<String, Object> addition = new HashMap<String, Object>();
        Map<String, Object> order_form = new HashMap<String, Object>();
        // 装填order_form
        for (OrderFormField tempOrderFormField : orderFormField) {
            // "address1" is skipped here because it is filled from packedAddress after the loop,
            // not from the row's value.
            if (tempOrderFormField.getField().equals("address1")) {
                // 地址单独处理
                continue;
            }
            // Other address fields are parsed from stored JSON; an empty value or a parse error
            // leaves that field out of order_form.
            if ("address".equals(tempOrderFormField.getType())) {
                String json = tempOrderFormField.getValue();
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject jsonObj = new JSONObject(json);
                        ReceiptAddressInfo info = JsonUtils.json2pojo(jsonObj.toString(), ReceiptAddressInfo.class);
                        order_form.put(tempOrderFormField.getField(), info);
                    } catch (Exception e) {
                        Logger.e("FoShiOrderConfirmActivity", e.getMessage());
                    }
                }
            } else {
                order_form.put(tempOrderFormField.getField(), tempOrderFormField.getValue());
            }
        }

        // 默认收货地址
        order_form.put("address1", packedAddress);

        // packedAddress is null until an "address1" address is picked, and in that case a null
        // entry goes into order_form.
        addition.put("order_form", order_form);
        if (!TextUtils.isEmpty(tagId)) {
            addition.put("tag_id", tagId);
        }
        // If serialization throws IOException, the bean is still added but without an addition.
        try {
            bean.setAddition(JsonUtils.map2jsonStr(addition));
        } catch (IOException e) {
            Logger.e(FoshiOrderConfirmActivity.class, e.getMessage());
        }
        mOrderBeanList.add(bean);
        // Real-money SKUs and online channels skip the balance check; otherwise the order is
        // submitted only when checkVirtualMoney passes.
        if (mIsRealMoney || mPayChannelListAdapter.isOnlinePaySelected()) {
            // 如果是在线充值
            createOrderAndPay();
        } else if (checkVirtualMoney()) {
            // 校验虚拟货币余额是否充足
            createOrderAndPay();
        }
    }

    private boolean checkVirtualMoney() {
        // 虚拟货币支付，检查余额
        double emontybalance = mPblEMoney;
        // Each price entry is checked on its own against the full balance, and balances are not
        // reduced between entries. For example, a VIP price of 12.5 with quantity 3 must fit
        // within 37.5 of the matching balance.
        double goldBalance = mPblIntegral;
        for (PriceInfo itemPriceInfo : mSelectedSkuInfo.getPrice()) {
            // Uses the VIP price when the VIP query succeeded and the new price otherwise.
            double price = mIsVip ? itemPriceInfo.getVipPrice() : itemPriceInfo.getNewPrice();
            double totalPrice = PreciseMath.multiply(price, mTargetNum);
            // "CHANNEL_EMONEY" is checked against the e-money balance; every other currency is
            // checked against the integral balance.
            switch (itemPriceInfo.getCurrency()) {
                default:
                    if (goldBalance < totalPrice) { // 积分余额不足
                        ToastUtil2.showResId(R.string.store_integral_not_enough);
                        return false;
                    }
                    break;
                case "CHANNEL_EMONEY":
                    if (emontybalance < totalPrice) { // 佛币余额不足
                        ToastUtil2.showResId(R.string.store_emoney_not_enough);
                        return false;
                    }
                    break;
            }
        }
        return true;
    }

    // 提交订单并唤起支付
    private void createOrderAndPay() {
        // Only the first price entry is used. For example, a new price of 99.9 with quantity 2
        // gives 199.8, and since pblCostPrice is 0 the total fee is also 199.8.
        double price = mSelectedSkuInfo.getPrice().get(0).getNewPrice();
        double totalPrice = PreciseMath.multiply(mIsVip ? mSelectedSkuInfo.getPrice().get(0).getVipPrice() : price, mTargetNum);
        double pblCostPrice = 0.00;
        double totalFee = PreciseMath.add(totalPrice, pblCostPrice);
        // The total must lie inside isTotalAmountValid's range, or the order is not submitted.
        if (!isTotalAmountValid(totalFee)) {
            ToastUtil2.showResId(R.string.store_amount_overflow_err);
            return;
        }

        // These fixed values fill the remaining parameters of submitDirectOrder: empty strings, 0
        // and -1.
        String meetingDate = "";
        String timeStart = "";
        String timeEnd = "";
        int minMemberNum = 0;
        int maxMemberNum = -1 ;

        // The outcome comes back through the listener set in initPayListener.
        mPayUtil.submitDirectOrder(mPayChannelListAdapter.getSelectedChannelCode(), mOrderBeanList, mAddressId, totalPrice, pblCostPrice, totalFee,"",false,minMemberNum,meetingDate,timeStart,timeEnd,maxMemberNum);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only OK results are handled: 17 returns a picked address, 18 returns a picked date
            // and 19 ends the review flow.
            switch (requestCode) {
                case 17:
                    if (data != null) {
                        ReceiptAddressInfo addressInfo = (ReceiptAddressInfo) data.getSerializableExtra("KEY_ADDRESS_INFO");
                        mCurrFormFieldPos = data.getExtras().getInt("order_form_field_position");
                        refreshAddressData(addressInfo, data.getExtras().getString("address_type"));
                    }
                    break;
                case 19:
                    finish();
                    break;
                case 18:
                    if (data != null) {
                        mCurrFormFieldPos = data.getExtras().getInt("order_form_field_position");
                        // A missing date extra becomes 0; the row is updated only if a child
                        // exists at that index.
                        long dateTime = data.getExtras().getLong("order_form_field_date", 0);
                        FoShiFormListItem formItem = (FoShiFormListItem) llOrderFormContainer
                                .getChildAt(mCurrFormFieldPos);
                        if (formItem != null) {
                            formItem.setDateData(dateTime);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // 刷新收货地址
    private void refreshAddressData(ReceiptAddressInfo mAddress, String addressType) {
        // A null address clears only the "address1" id and leaves packedAddress as it was. A
        // non-null address updates both fields only for "address1", while the row text is updated
        // for any type.
        if (mAddress == null) {
            // 传入需要清除地址的type
            if ("address1".equals(addressType)) {
                mAddressId = null;
            }
        } else {
            if ("address1".equals(addressType)) {
                mAddressId = mAddress.getId();
                packedAddress = mAddress;
            }
            // Empty parts are skipped. For example, province "A", an empty city, county "C" and
            // street "D" give "AC\nD".
            StringBuilder addressString = new StringBuilder();
            if (!TextUtils.isEmpty(mAddress.getProvinceName())) {
                addressString.append(mAddress.getProvinceName());
            }
            if (!TextUtils.isEmpty(mAddress.getCityName())) {
                addressString.append(mAddress.getCityName());
            }
            if (!TextUtils.isEmpty(mAddress.getCountyName())) {
                addressString.append(mAddress.getCountyName());
            }
            StringBuilder receiptInfo = addressString.append("\n").append(mAddress.getAddress());
            FoShiFormListItem formItem = (FoShiFormListItem) llOrderFormContainer.getChildAt(mCurrFormFieldPos);
            if (formItem != null) {
                formItem.setAddressData(receiptInfo.toString());
                // The row also keeps the address object, which backs the JSON that updateFields
                // later stores.
                formItem.setObject(mAddress);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same condition as registration, so a receiver is removed only when it was
        // added.
        if (isNeedRegisterEvent()) {
            EventBus.unregisterReceiver(mEventReceiver);
        }
    }

    private EventReceiver mEventReceiver = new EventReceiver() {

        @Override
        public void onEvent(String key, Object params) {
            // The params are cast to MapScriptable before dispatch.
            handleEvent(key, (MapScriptable) params);
        }

        public void handleEvent(String key, MapScriptable params) {
            // A payment-result event is handed to the payment handler, which drives the listener
            // callbacks.
            if (key.equals("social_shop_eventbus_key_payresult")) {
                Logger.i(OrderPaymentHandler.TAG, "订单确认页面收到事件");
                mPayUtil.handlePayEvent(params);
            } else if (key.equals("social_shop_eventbus_key_payresult")) {
                Logger.i(OrderPaymentHandler.TAG, "订单确认页面收到事件");
                mPayUtil.handlePayEvent(params);
            } else if (key.equals("social_shop_eventbus_key_gotopay")) {
                if (params != null) {
                    // A "gotopay" event acts only when it carries a channel position. It stores
                    // the adapter and selected index that buyNow and createOrderAndPay read, and
                    // then fetches balances.
                    if (params.get("selected_payChannel_position") != null) {
                        mPayChannelListAdapter = (PayChannelAdapter) params
                                .get("selected_payChannel");
                        mPayChannelListAdapter.setSelectedIndex((Integer) params
                                .get("selected_payChannel_position"));
                        getPayInfo();
                    }
                }
            }
        }
    };

    /**
     * 订单总金额上限
     */
    private static final double MAX_AMOUNT = 50000.0;

    /**
     * The bounds are inclusive: 0.01 and 50000.0 pass, while 0.005 and 50000.01 fail.
     */
    private boolean isTotalAmountValid(double totalAmount) {
        return totalAmount >= 0.01d && totalAmount <= MAX_AMOUNT;
    }
}
