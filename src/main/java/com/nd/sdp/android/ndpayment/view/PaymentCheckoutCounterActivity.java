/*
 * Runs the checkout page for one order, which the launching intent supplies as a serialized order
 * object along with the id of the calling component. Startup binds the views, shows the order id
 * and description, and loads the payment protocol link. It then fetches the merchant's currencies,
 * which fills in the amount and builds the channel selector. The selector's listener records the
 * chosen channel, and the confirm button sends the order to a route method for that channel. An
 * event-bus receiver waits for pay results for this order, opens the result page and closes the
 * checkout. Every resume after the first re-queries the order status and redraws the page; back
 * and toolbar navigation report a cancel before leaving.
 */
package com.nd.sdp.android.ndpayment.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.paysdk.Pay;
import com.nd.sdp.android.ndpayment.PayResultNotification;
import com.nd.sdp.android.ndpayment.PaymentDispatcher;
import com.nd.sdp.android.ndpayment.R;
import com.nd.sdp.android.ndpayment.api.PaymentApi;
import com.nd.sdp.android.ndpayment.pay.PayStatusListener;
import com.nd.sdp.android.ndpayment.entity.QueryOrderStatusResultInfo;
import com.nd.sdp.android.ndpayment.entity.QueryOrderStatusResultInfoV2;
import com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK;
import com.nd.sdp.android.ndpayment.util.ClickDebounce;
import com.nd.sdp.android.ndpayment.util.PaymentChannels;
import com.nd.sdp.android.ndpayment.util.PaymentConfigFlags;
import com.nd.sdp.android.ndpayment.util.ToastUtil2;
import com.nd.sdp.android.paychannelview.base.PayProtocolInfo;
import com.nd.sdp.android.paychannelview.base.PaySDKHelper;
import com.nd.sdp.android.paychannelview.out.PayChannelChangeListener;
import com.nd.sdp.android.paychannelview.out.PayChannelHelper;
import com.nd.sdp.android.paychannelview.out.PayChannelSelector;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.sdp.walletpaycommon.sdk.Currencies;
import com.nd.sdp.walletpaycommon.sdk.NdPaymentBase;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付收银台页面
 */
public class PaymentCheckoutCounterActivity extends PaymentBaseActivity implements PayStatusListener {
    private TextView amountView;        // 应支付金额
    private TextView orderDesView;      // 订单描述
    private TextView orderIdView;       // 订单ID
    private ImageView moreView;         // 更多点击按钮
    private Button confirmButton;       // 确定按钮
    private TextView protocolView;          // 协议相关提示

    /**
     * Built lazily by getLoadingDialog. It is shown only for PayPal and closed through
     * dismissLoading.
     */
    private MaterialDialog loadingDialog;
    /**
     * False means the description is kept to a single line; the description row click toggles it.
     */
    private boolean orderDesExpanded = false;
    /**
     * Created only when the activity has an intent. Most pay methods route through it.
     */
    private PaymentActionRouter payActionHandler = null;
    private String sourceComponentId = null;
    /**
     * Starts as the intent's pay_params. It is replaced by the status data each time a later
     * resume re-queries the order.
     */
    private QueryOrderStatusResultInfo orderInfo = null;
    /**
     * The currency whose code equals the order's currency; it stays null when the merchant list
     * has no match.
     */
    private Currencies.Currency selectedCurrency = null;
    /**
     * The currency whose code equals selectedCurrency's cash field, or null when that field is
     * empty or has no match.
     */
    private Currencies.Currency cashCurrency = null;
    private Intent intent = null;
    /**
     * Set by channelChangeListener; while it is null, the confirm button does nothing.
     */
    private String selectedChannel = null;
    /**
     * Copied from the order's currency and sent to the channel selector as pay_type.
     */
    private String currencyCode = null;

    /**
     * Lets onResume skip the status query on the first resume, because onCreate has just drawn the
     * page from the intent data.
     */
    private boolean firstResume = true;

    /**
     * Created once and reused when the currency list is applied again after a re-query.
     */
    PayChannelSelector payChannelSelector;

    /**
     * 监听支付结果消息，属于当前订单时展示结果并关闭收银台
     */
    private EventReceiver payResultReceiver = new EventReceiver<MapScriptable>() {
        @Override
        public void onEvent(String topic, MapScriptable res) {
            handleEvent(topic, res);
        }

        // Ignores null messages and messages for other orders. A missing-credential or cancelled
        // code leaves the checkout open; any other result opens the result page and closes this
        // activity.
        public void handleEvent(String topic, MapScriptable res){
            if(res == null){
                return;
            }

            // A missing order_id becomes "", which never matches the current order.
            String reference = res.get("order_id") != null ? String.valueOf(res.get("order_id")):"";
            // Boolean.valueOf gives true only for the text "true" in any letter case, so a missing
            // or other value counts as failure.
            boolean isResultOk = res.get("result") != null ? Boolean.valueOf(String.valueOf(res.get("result"))):false;

            //防止其他无关的订单也被结束
            if(isCurrentOrder(res) != true){
                return;
            }

            // In these two cases the checkout stays open so another attempt can be made;
            // onPaymentFinish makes the same exception.
            if(isMissingCredential(res)){
                //密码或手机账号缺失，不要调用onPaymentResult()
            }else if(isPayCancelled(res)){
                //用户取消了，不要调用onPaymentResult()

            }else{
                // onPaymentResult starts PaymentResultPage, and finish then removes the checkout
                // from the back stack.
                onPaymentResult(isResultOk, reference, "");
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Pairs with the registration in setListeners; without it the bus would keep delivering to
        // a destroyed activity.
        EventBus.unregisterReceiver(payResultReceiver);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_checkout_counter);
        // Must run before initViews, because showOrderInfo and loadCoinUnits read orderInfo and
        // expect it to be set from pay_params.
        initIntentData();
        initViews();
        // Runs after initViews, because the listeners attach to controls that bindViews looks up.
        setListeners();
        setTitle(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes, for example on returning from a payment page, refresh the order from the
        // server.
        if(!firstResume){
            queryOrderStatus();
        }
        firstResume = false;
    }


    private void queryOrderStatus(){
        // getOrderId returns "" when there is no order, so no query is sent.
        if(TextUtils.isEmpty(getOrderId())){
            return;
        }
        PaymentApi.queryOrderStatus(getOrderId(), "", true, new WalletPaymentHttpCallback() {
            @Override
            public void onHttpSuccess(Object o) {
                // The success payload for this query is a QueryOrderStatusResultInfoV2.
                applyOrderStatus((QueryOrderStatusResultInfoV2) o);
            }

            /**
             *  应用订单查询结果到界面
             *
             */
            public void applyOrderStatus(QueryOrderStatusResultInfoV2 orderInfoV2){

                // With no status data the current orderInfo and page stay as they are.
                if(orderInfoV2 == null || orderInfoV2.getStatusData() == null){
                    return;
                }

                // Swaps in the fresh order first, then derives the currency code, redraws the
                // text, and reloads currencies. The reload rebuilds the channel selector with the
                // new amount and amount_enough flag.
                PaymentCheckoutCounterActivity.this.orderInfo = orderInfoV2.getStatusData();
                loadCurrencyCode();
                showOrderInfo();
                loadCoinUnits();
            }

            @Override
            public void onHttpFail(Exception e) {
                // On failure only an error toast appears; the page keeps the previous order data.
                ToastUtil2.showErrorToast(getApplicationContext(), e);
            }
        });
    }



    /**
     * 初始化启动参数信息
     *
     */
    private void initIntentData(){
        Intent intent = getIntent();
        this.intent = intent;

        if(intent !=null){
            sourceComponentId = intent.getStringExtra("source_component_id");
            // The order arrives as a Serializable extra under pay_params.
            orderInfo = (QueryOrderStatusResultInfo)this.intent.getSerializableExtra("pay_params");
            payActionHandler = new PaymentActionRouter(this);
        }

        // Returns early when no order arrived, leaving currencyCode null.
        loadCurrencyCode();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    private void loadCurrencyCode(){

        //从orderInfo中获取币种代码
        if(orderInfo==null){
            return;
        }

        currencyCode = orderInfo.getCurrency();
    }

    /**
     * 初始化界面控件
     *
     */
    private void initViews(){
        // bindViews must come first, since every later step writes into the bound views.
        bindViews();
        showOrderInfo();
        // Protocol loading may run twice here, through showOrderInfo and again directly.
        // showProtocol starts with setText, so the second run replaces the text instead of
        // appending a second link.
        loadProtocol();
        loadCoinUnits();
    }

    /**
     * 绑定界面控件
     *
     */
    private void bindViews(){
        amountView = (TextView)findViewById(R.id.tvTotalPayAmount);
        orderDesView = (TextView)findViewById(R.id.tvOrderDes);
        moreView = (ImageView)findViewById(R.id.viewMore);
        confirmButton = (Button)findViewById(R.id.bnt_order_detail_confirm);
        orderIdView = (TextView)findViewById(R.id.tvOrderId);
        protocolView = (TextView)findViewById(R.id.tvProtocol);

        // A collapsed description shows one line; expanding lifts the limit.
        orderDesView.setSingleLine(!orderDesExpanded);
        updateDetailArrow(orderDesExpanded);
        setHeaderTitle(R.string.payment_checkout_counter_title);
        // Called here so the dialog already exists before any payment starts.
        getLoadingDialog();
    }

    /**
     * 显示订单信息
     *
     */
    private void showOrderInfo(){
        // The protocol row is hidden when the config flag is off, and otherwise filled by
        // loadProtocol.
        if(PaymentConfigFlags.isProtocolOpen() != true){
            protocolView.setVisibility(View.GONE);
        }else{
            protocolView.setVisibility(View.VISIBLE);
            loadProtocol();
        }

        orderIdView.setText(orderInfo.getOrder_id());
        orderDesView.setText(orderInfo.getOrderDetail());
    }

    /**
     * 加载币种信息
     *
     */
    private void loadCoinUnits(){

        // Currencies are looked up by the order's merchant id. The amount and the channel list
        // appear only after this callback succeeds.
        NdPaymentSDK.getInstance().getCoinUnit(null, orderInfo.getMerchant_id(), new NdPaymentBase.Callback<Currencies>() {
            @Override
            public void onSuccess(Currencies currencies) {
                /**
                 * 应用币种信息到界面
                 *
                 */
                applyCurrencies(currencies);

            }

            //应用币种到界面上
            public void applyCurrencies(Currencies currencies){

                //选择有效的币种
                selectedCurrency = null;
                cashCurrency = null;
                // Takes the first currency whose code equals the order's currency and shows the
                // amount in its unit. Without a match the amount text is never set.
                for (Currencies.Currency currency : currencies.getCurrencies()){
                    if(orderInfo.getCurrency().equals(currency.getCode())){
                        selectedCurrency = currency;
                        showAmount(currency);
                        break;
                    }
                }

                // Finds the cash currency in a second pass over the same list, keyed by the
                // selected currency's cash code.
                if(selectedCurrency != null && !TextUtils.isEmpty(selectedCurrency.getCash())){
                    for (Currencies.Currency currency : currencies.getCurrencies()) {
                        if(selectedCurrency.getCash().equals(currency.getCode())){
                            cashCurrency = currency;
                            break;
                        }
                    }
                }

                // The channel selector is built only when the order currency was found, so with no
                // match the confirm button has nothing to act on.
                if(selectedCurrency != null){
                    setupChannelSelector();
                }

            }

            // Failure is ignored: no amount and no channels are shown, and the confirm click does
            // nothing while selectedChannel is null.
            @Override
            public void onFailed(Exception e) {
            }
        });
    }

    /**
     * 显示金额信息
     *
     */
    private void showAmount(Currencies.Currency currency){
        // Builds "amount, tab, unit". For amount "10" and a two-letter unit, the span covers
        // characters 0 to 2 of the unit string only, shrinking it to the fontsize13 dimension.
        amountView.setText(orderInfo.getAmount());
        amountView.append("\t");
        SpannableString spannableString = new SpannableString(currency.getUnit());
        spannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.fontsize13)),0, currency.getUnit().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        amountView.append(spannableString);
    }

    /**
     * 更新详情箭头
     *
     *
     */
    private void updateDetailArrow(boolean expaned){

        // The arrow points up when expanded and down when collapsed.
        int imageResId = expaned? R.drawable.general_arrow_up_icon:R.drawable.general_arrow_down_icon;
        moreView.setImageResource(imageResId);
    }

    /**
     * 设置点击监听器
     *
     */
    private void setListeners(){
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ClickDebounce drops rapid repeat taps so that one tap starts only one payment.
                if(ClickDebounce.isRepeatClick(view)){
                    return;
                }

                // Without a channel from the selector, the tap is ignored.
                if(selectedChannel != null){
                    onConfirmPay();
                }
            }
        });

        findViewById(R.id.ordeDesClickView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag and then applies it to both the line limit and the arrow, so the
                // two never disagree.
                orderDesExpanded = !orderDesExpanded;
                orderDesView.setSingleLine(!orderDesExpanded);
                updateDetailArrow(orderDesExpanded);
            }
        });

        setupToolbarNavigation();
        // This topic carries the pay results that payResultReceiver filters by order id.
        EventBus.registerReceiver(payResultReceiver, "PAYMENT_EVENT_BUS_DEAL_PAY_RESULT");

    }

    //密码或手机账号缺失或用户取消，且属于当前订单时不结束页面
    @Override
    public void onPaymentFinish(MapScriptable payError) {
        // Both conditions must hold: a cancel or missing credential for this order keeps the page
        // open. Any other error, or one for a different order id, falls through to the base
        // finish.
        if((isMissingCredential(payError) || isPayCancelled(payError)) && isCurrentOrder(payError)){
            return;
        }

        super.onPaymentFinish(payError);
    }

    /**
     *检查是否由于密码或手机账号缺失导致的支付结束
     * @param payResult
     */
    public boolean isMissingCredential(MapScriptable payResult){
        if(payResult == null){
            return false;
        }

        // A missing code becomes "", which matches none of the listed codes, so the method returns
        // false.
        String code = payResult.get("code") != null? String.valueOf(payResult.get("code")) : "";
        return code.equals("PAYMENT/PWD_MISSING") || code.equals("PAYMENT/MOBILE_MISSING");
    }

    /**
     * 检测通知消息是否用户取消支付
     *
     * @param payResult
     * @return
     */
    public boolean isPayCancelled(MapScriptable payResult){
        if(payResult == null){
            return false;
        }

        String code = payResult.get("code") != null? String.valueOf(payResult.get("code")) : "";
        // Only the exact code PAYMENT/PAY_CANCEL counts as a cancel.
        return code.equals("PAYMENT/PAY_CANCEL");
    }

    /**
     * 通知消息是否与当前订单匹配
     *
     * @param payResult
     * @return
     */
    public boolean isCurrentOrder(MapScriptable payResult){
        if(payResult == null){
            return false;
        }

        // Order ids are compared as strings; with no order loaded the message never matches.
        String reference = payResult.get("order_id") != null? String.valueOf(payResult.get("order_id")) : "";

        boolean isOrderIdValid = false;

        if(orderInfo != null && orderInfo.getOrder_id().equals(reference)){
            isOrderIdValid = true;
        }
        return isOrderIdValid;
    }

    @Override
    protected void setupToolbarNavigation(){
        // toolbar comes from the base class and may be absent, in which case no handler is set.
        if(toolbar != null){
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends a cancel for this order before closing, just as onBackPressed does.
                    PayResultNotification.notifyPayCancel(PaymentCheckoutCounterActivity.this, orderInfo.getOrder_id());
                    finish();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Dereferences orderInfo, so it relies on the order having been loaded at startup.
        PayResultNotification.notifyPayCancel(this, orderInfo.getOrder_id());
        super.onBackPressed();
    }

    private void onConfirmPay(){
        // Each channel name, or pair of names, maps to one route. Names not listed here go to
        // payOther only if PaymentChannels.supportedChannels holds them; any other channel does
        // nothing.
        if("CHANNEL_EMONEY".equals(selectedChannel)
                || "CHANNEL_EMONEY_RMB".equals(selectedChannel)){
            payEmoney();
        }else if("CHANNEL_ALIPAY".equals(selectedChannel)
                || "CHANNEL_ALIPAY_WISE".equals(selectedChannel)){
            payAlipay();
        }else if("CHANNEL_WECHAT".equals(selectedChannel)
                || "CHANNEL_WECHAT_WISE".equals(selectedChannel)){
            payWechat();
        }else if("CHANNEL_PAYPAL".equals(selectedChannel)){
            // PayPal alone shows the loading dialog before routing. dismissLoading, from
            // PayStatusListener, closes it.
            getLoadingDialog().show();//打开加载框
            payPaypal();
        }else if("CHANNEL_ADYEN_WEB".equals(selectedChannel)){
            payAdyenWeb();
        }else if("CHANNEL_ADYEN_SDK".equals(selectedChannel)){
            payAdyenSdk();
        }else if("CHANNEL_GOLD".equals(selectedChannel)){
            payGold();
        }else if("CHANNEL_FRIEND_PAY".equals(selectedChannel)){
            payFriend();
        }else if(PaymentChannels.supportedChannels.contains(selectedChannel)){
            payOther();
        }

    }

    /**
     * 代付支付
     *
     */
    private void payFriend(){
        // Every pay method catches any exception and only prints it, so a routing failure leaves
        // the page as it is with no message.
        try{
            MapScriptable scriptable = new MapScriptable<>();
            scriptable.put("order_id", orderInfo.getOrder_id());
            // Friend pay goes through PaymentDispatcher rather than payActionHandler and sends
            // only the order id.
            PaymentDispatcher.payFriend(this, scriptable);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 金币支付
     *
     */
    private void payGold(){
        try{
            MapScriptable scriptable = new MapScriptable<>();
            scriptable.put("source_component_id", sourceComponentId);
            // The current user's id is sent as text.
            scriptable.put("uid", String.valueOf(UCManager.getInstance().getCurrentUserId()));
            scriptable.put("order_id", orderInfo.getOrder_id());
            // The order currency is passed as the point name.
            scriptable.put("point_name", orderInfo.getCurrency());
            scriptable.put("channel", selectedChannel);
            payActionHandler.routeToPointPay(scriptable);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * e币支付
     *
     */
    private void payEmoney(){
        try {
            MapScriptable<String, Object> scriptable = new MapScriptable<>();
            scriptable.put("source_component_id", sourceComponentId);
            // The e-money route gets the whole order serialized as JSON and a fixed notify
            // component id, instead of just the order id.
            scriptable.put("notify_component_id", "com.nd.sdp.component.payment");
            scriptable.put("pay_params", JsonUtils.obj2json(orderInfo));
            payActionHandler.routeToNdPayment(scriptable);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 支付宝支付
     *
     */
    private void payAlipay(){
        try {
            MapScriptable<String, Object> scriptable = new MapScriptable<>();
            scriptable.put("source_component_id", sourceComponentId);
            scriptable.put("order_id", orderInfo.getOrder_id());
            scriptable.put("payment_channel",selectedChannel);
            payActionHandler.routeToWalletVoucherPay(scriptable);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 微信支付
     *
     */
    private void payWechat(){
        try {
            MapScriptable<String, Object> scriptable = new MapScriptable<>();
            scriptable.put("source_component_id", sourceComponentId);
            scriptable.put("order_id", orderInfo.getOrder_id());
            scriptable.put("payment_channel",selectedChannel);
            payActionHandler.routeToWechatPay(scriptable);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * paypal支付
     *
     */
    private void payPaypal(){
        try {
            MapScriptable<String, Object> scriptable = new MapScriptable<>();
            scriptable.put("source_component_id", sourceComponentId);
            scriptable.put("order_id", orderInfo.getOrder_id());
            scriptable.put("payment_channel",selectedChannel);
            // PayPal is sent through routeToCashVoucherPay.
            payActionHandler.routeToCashVoucherPay(scriptable);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Adyen Web进行支付
     *
     */
    private void payAdyenWeb(){
        try {
            MapScriptable<String, Object> scriptable = new MapScriptable<>();
            scriptable.put("source_component_id", sourceComponentId);
            scriptable.put("order_id", orderInfo.getOrder_id());
            scriptable.put("payment_channel",selectedChannel);
            // Adyen web is sent through routeToAlipayVoucherPay.
            payActionHandler.routeToAlipayVoucherPay(scriptable);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 采用ADYEN_SDK进行支付
     */
    private void payAdyenSdk(){
        try {
            MapScriptable<String, Object> scriptable = new MapScriptable<>();
            scriptable.put("source_component_id", sourceComponentId);
            scriptable.put("order_id", orderInfo.getOrder_id());
            scriptable.put("payment_channel",selectedChannel);
            // The Adyen SDK channel is sent through routeToVoucherPay.
            payActionHandler.routeToVoucherPay(scriptable);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 其他通道支付 （H5COMMON）
     *
     */
    private void payOther(){
        try{
            MapScriptable scriptable = new MapScriptable<>();
            scriptable.put("source_component_id", sourceComponentId);
            scriptable.put("order_id", orderInfo.getOrder_id());
            scriptable.put("payment_channel", selectedChannel);
            // Channels known only from PaymentChannels.supportedChannels go to the dispatcher's H5
            // common page.
            PaymentDispatcher.payH5Common(this, scriptable);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 设置通道选择器
     *
     */
    private void setupChannelSelector(){

        // Confirm stays disabled until the selector reports a channel through
        // channelChangeListener.
        if(TextUtils.isEmpty(selectedChannel)){
            confirmButton.setEnabled(false);
        }


        if(payChannelSelector == null){
            payChannelSelector = PayChannelHelper.createSelector(this, 2);
        }

        Map params = new HashMap<>();
        // Passes the currency code and the merchant id to the selector as its channel query
        // parameters.
        params.put("pay_type", currencyCode);
        params.put("app_product_service_id", orderInfo.getMerchant_id());

        payChannelSelector.setPayChannelChangeListener(channelChangeListener);
        // Friend pay is hidden from the list.
        payChannelSelector.setNotShowChannels(new String[]{"CHANNEL_FRIEND_PAY"});//设置隐藏的支付通道
        // The last argument is true when the order's amount is not enough.
        payChannelSelector.setOrderInfo(selectedCurrency, cashCurrency, orderInfo.getAmount(), !orderInfo.isAmount_enough());
        payChannelSelector.setPayChannelParam(params);

        RelativeLayout container = (RelativeLayout)findViewById(R.id.channelContainer);
        // Clearing the container first removes the selector's view when it was added before.
        // Android's addView throws for a view that still has a parent, and a rebuild after a
        // re-query would otherwise hit that.
        container.removeAllViews();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        View selectorView = payChannelSelector.getView();
        selectorView.setLayoutParams(layoutParams);
        container.addView(selectorView);
    }

    //加载支付协议
    private void loadProtocol(){
        // The protocol is looked up by the code paymentProtocol and shown only if it maps to an
        // enabled PayProtocolInfo.
        Map<String, Object> result = NdPaymentSDK.getInstance().getProtocolInfoByCode(this, "paymentProtocol");
        PayProtocolInfo protocolInfo = JsonUtils.map2pojo(result, PayProtocolInfo.class);
        if(protocolInfo != null && protocolInfo.isEnable()){
            showProtocol(protocolInfo);
        }
    }

    //显示支付协议
    private void showProtocol(final PayProtocolInfo info){
        // setText resets the row, so only one protocol link is ever appended.
        protocolView.setText(getResources().getString(R.string.payment_protocol_left_tip));

        // The protocol name is wrapped in the format string payment_protocol_guillemets, and the
        // whole result becomes the clickable part.
        String protocolName = getResources().getString(R.string.payment_protocol_guillemets, info.getName());
        SpannableString spannableString = new SpannableString(protocolName);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Outside the app factory environment the link does nothing.
                if(!PaySDKHelper.getInstance().isAppfactory()){
                    return;
                }
                String clickUrl = info.getUrl();
                AppFactory.instance().getIApfPage().goPageWithReturn(PaymentCheckoutCounterActivity.this, clickUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in color14 with no underline instead of the default link style.
                ds.setColor(getResources().getColor(R.color.color14));
                ds.setUnderlineText(false);
            }
        }, 0, protocolName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        protocolView.append(spannableString);
        // LinkMovementMethod is what makes a ClickableSpan in a TextView respond to taps.
        protocolView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private boolean channelChangeEnabled = true;
    private PayChannelChangeListener channelChangeListener = new PayChannelChangeListener() {
        @Override
        public void onPayChannelChange(String payChannel) {
            if (channelChangeEnabled) {
                confirmButton.setEnabled(true);
            }

            // The stored channel is what onConfirmPay dispatches on.
            PaymentCheckoutCounterActivity.this.selectedChannel = payChannel;
        }
    };


    /**
     * 支付结果通知
     *
     * @param isResultOk
     * @param reference
     * @param message
     */
    @Override
    public void onPaymentResult(boolean isResultOk, final String reference, String message) {
        // The result page gets the success flag, the message and the order id under these extra
        // keys.
        Intent resultIntent = new Intent(this, PaymentResultPage.class);
        resultIntent.putExtra("payment_result", isResultOk);
        resultIntent.putExtra("payment_result_msg", message);
        resultIntent.putExtra("order_id", reference);
        startActivity(resultIntent);
    }

    /**
     * 获取订单Id
     *
     * @return
     */
    @Override
    public String getOrderId() {
        // Returns "" rather than null, which makes queryOrderStatus skip the request.
        return orderInfo != null?orderInfo.getOrder_id():"";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if(data != null){
            // Setting the app class loader lets the extras unmarshal Parcelable classes from the
            // app before the data is read.
            data.setExtrasClassLoader(getApplicationContext().getClassLoader());
        }
        // Forwards every activity result to the Pay SDK, which handles results from the payment
        // screens it started.
        Pay.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void dismissLoading(){
        getLoadingDialog().dismiss();
    }

    /**
     * 支付等待对话框
     *
     * @return
     */
    private MaterialDialog getLoadingDialog(){
        if(loadingDialog == null){
            // An indeterminate spinner; a touch outside does not close it, only dismissLoading
            // does.
            loadingDialog = new MaterialDialog.Builder(this)
                    .progress(true, 0)
                    .build();
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        return loadingDialog;
    }
}
