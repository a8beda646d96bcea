/*
 * Connects the payment SDK to the app-factory host. On init it gives the SDK the application
 * context. It registers named events, each with a handler name, along with their ACK counterparts,
 * and adds key-value data providers to the data center. Asynchronous init attaches the activity
 * stack and points the ACK dealer at a host read from service config. receiveEvent passes every
 * incoming event to the SDK. Navigation opens the balance page as a filled-in H5 URL and resolves
 * other cmp pages to activity wrappers through getPage, then launches them.
 */
package com.nd.sdp.android.ndpayment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.ndpayment.common.WalletConfig;
import com.nd.sdp.android.ndpayment.provider.PaymentBalanceProvider;
import com.nd.sdp.android.ndpayment.provider.PaymentChannelProvider;
import com.nd.sdp.android.ndpayment.provider.PaymentCoinExchangeProvider;
import com.nd.sdp.android.ndpayment.provider.PaymentCoinProvider;
import com.nd.sdp.android.ndpayment.provider.PaymentCoinUnitProvider;
import com.nd.sdp.android.ndpayment.provider.PaymentProtocolProvider;
import com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK;
import com.nd.sdp.android.ndpayment.test.PaymentTestActivity;
import com.nd.sdp.android.ndpayment.util.PaymentConfigFlags;
import com.nd.sdp.android.ndpayment.view.PaymentFriendPayDetailActivity;
import com.nd.sdp.android.pay.ack.PayACKServerDealer;
import com.nd.sdp.star.starmodule.util.ActivityStack;
import com.nd.sdp.star.starmodule.util.URLPaseHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.core.restful.ClientResourceUtils;

public class NdPaymentComponent extends ComponentBase {

    /**
     * Property name looked up in the payment service config bean by initPayAckHost to find the ACK
     * server host.
     */
    private static String WALLET_HOST_KEY = "wallet_host";

    private boolean mbInit99SDKBefore = false;
    private static String WALLET_ENV_KEY = "payment_env";
    private static final String TAG = "NdPaymentComponent";
    /**
     * Page name that getPage maps to the friend-pay detail activity; it is a compile-time
     * constant, so it can be used as a switch case label.
     */
    private static final String PAGE_FRIEND_PAY_DETAIL = "friendpay-detail";

    /**
     * Synchronous init: context first, then events, data providers and ACK events, and only at the
     * end the SDK's component-initialized flag.
     */
    @Override
    public void afterInit() {
        Log.d(TAG, "组件开始加载=================");
        long beginTime = System.currentTimeMillis();

        super.afterInit();

        // The SDK is a process-wide singleton, so it gets the application context rather than an
        // activity context it could outlive.
        NdPaymentSDK.getInstance().setApplicationContext(getContext().getApplicationContext());

        // 注册事件
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "payment_event_pay_certificate", getId(),
                "payCertificate", true);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "payment_event_consume_pay_certificate",
                getId(), "payConsumeCertificate", true);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "payment_event_pay_checkout_counter", getId(),
                "payCheckoutCounter", true);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "payment_event_customize_popup_toast", getId(),
                "onPaymentToast", true);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "wallet_event_change_channel", getId(),
                "onPayChannelChange", true);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "qrcode_processcontent", getId(),
                "qrcode_processcontent", true);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "payment_event_reg_pay_channel", getId(),
                "onChannelReg", true);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "payment_event_consume_pay_order", getId(),
                "payConsumeOrderWithouUiPage", true);

        // Event name and handler name differ here too; the matching ACK event is registered in
        // registerAckEvent under the same name plus _ACK.
        AppFactory.instance().getIApfEvent().registerEvent(getContext(),
                "event_payment_close_paymentorder_page_from_emoney", getId(),
                "onClosePaymentOrder", true);

        //支付结果未知时回调此事件
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "payment_event_pay_result_unknown", getId(),
                "onDealBusinessUnknownCode", true);

        // 注册基础数据提供者

        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new PaymentCoinProvider(getContext()));
        // Each provider is added separately to the shared data center; only the protocol provider
        // is built without a context.
        AppFactory.instance().getIApfData().getDataCenter()
                .addKvDataProvider(new PaymentChannelProvider(getContext()));
        AppFactory.instance().getIApfData().getDataCenter()
                .addKvDataProvider(new PaymentCoinExchangeProvider(getContext()));
        AppFactory.instance().getIApfData().getDataCenter()
                .addKvDataProvider(new PaymentCoinUnitProvider(getContext()));
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new PaymentProtocolProvider());
        AppFactory.instance().getIApfData().getDataCenter()
                .addKvDataProvider(new PaymentBalanceProvider(getContext()));

        // 注册ACK事件
        registerAckEvent();

        // The reported time stops here, so it leaves out the three registrations that follow.
        Log.d(TAG, "组件加载结束，总共用时【" + (System.currentTimeMillis() - beginTime) + "】毫秒");

        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "event_payment_friend_pay_target", getId(),
                "event_payment_friend_pay_target", true);
        // get pay result
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "payment_event_pay_result", getId(),
                "onPaymentResult", true);

        //h5支付回调
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "payment_event_result_h5", getId(),
                "onH5PaymentResult", true);

        // Set last, so the SDK sees the component as initialized only after every registration
        // above has run.
        NdPaymentSDK.getInstance().setComponentInit(true);
    }

    /**
     * Registers the _ACK variants of several payment events, each routed to a handler named after
     * its base handler plus _ACK; the last one instead maps a receive-pay-result ACK event to
     * onReceivePayResult.
     */
    private void registerAckEvent() {
        AppFactory.instance().getIApfEvent().registerEvent(getContext(),
                "payment_event_pay_certificate_ACK", getId(), "payCertificate_ACK", true);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(),
                "payment_event_consume_pay_certificate_ACK", getId(), "payConsumeCertificate_ACK", true);
        AppFactory.instance().getIApfEvent()
                .registerEvent(getContext(), "payment_event_reg_pay_channel_ACK",
                        getId(), "onChannelReg_ACK", true);
        AppFactory.instance().getIApfEvent()
                .registerEvent(getContext(), "payment_event_consume_pay_order_ACK",
                        getId(), "payConsumeOrderWithouUiPage_ACK",
                        true);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(),
                "event_payment_close_paymentorder_page_from_emoney_ACK", getId(), "onClosePaymentOrder_ACK", true);

        AppFactory.instance().getIApfEvent().registerEvent(getContext(),
                "payment_ack_event_receive_pay_result", getId(), "onReceivePayResult", true);
    }

    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();

        // The activity stack is attached here and again in onInit, so whichever init path runs, it
        // is attached.
        ActivityStack.attach(getContext());

        // Runs during asynchronous init, so the ACK host is set after the events registered in
        // afterInit.
        initPayAckHost();
    }

    @Override
    public void loginEvent(MapScriptable mapScriptable) {
        super.loginEvent(mapScriptable);
    }

    @Override
    public void onInit() {
        ActivityStack.attach(getContext());
        // Marks the SDK initialized on this path as well, matching the end of afterInit.
        NdPaymentSDK.getInstance().setComponentInit(true);
    }

    /**
     * Every event name and payload goes to the SDK unchanged; the caller always gets back a new
     * empty map, whatever the SDK does.
     */
    @Override
    protected MapScriptable receiveEvent(Context context, String s, MapScriptable mapScriptable) {
        NdPaymentSDK.getInstance().receiveEvent(context, s, mapScriptable);
        return new MapScriptable<>();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        if (pageUri == null) {
            return;
        }
        // The balance page is not an activity: it becomes the configured recharge URL template
        // with its placeholders filled.
        if ("balance".equals(pageUri.getPageName())) {
            String sH5WalletUrl = WalletConfig.getInstance().getRechargeUrl();
            // Order id and channel are blanked, and source is always Android; for example
            // "o=${order_id}&s=${source}" becomes "o=&s=Android". The language and theme come from
            // the client resource and config helpers.
            sH5WalletUrl = sH5WalletUrl.replace("${order_id}", "")
                    .replace("${language}", ClientResourceUtils.getAppMafAcceptLanguage())
                    .replace("${channel}", "")
                    .replace("${source}", "Android")
                    .replace("${theme}", PaymentConfigFlags.getH5PayTheme());
            URLPaseHelper.goPageWithCheck(context, sH5WalletUrl);
        } else {
            // getPage may return null for unknown pages; starActivityWithPageWrapper then simply
            // returns.
            PageWrapper wrapper = getPage(context, pageUri);
            starActivityWithPageWrapper(context, wrapper);
        }
    }

    /**
     * Uses the wrapper's ready-made intent if it has one, otherwise asks it to build one from the
     * context. It gives up silently when either the wrapper or the intent is null.
     */
    private void starActivityWithPageWrapper(Context context, PageWrapper wrapper) {
        if (wrapper == null) {
            return;
        }

        Intent intent = wrapper.getIntent();
        if (intent == null) {
            intent = wrapper.getIntent(context);
        }
        if (intent == null) {
            return;
        }

        Activity activity = StyleUtils.contextWrapperToActivity(context);
        if (activity != null) {
            context.startActivity(intent);
        } else {
            // When the context does not resolve to an Activity, Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Only pages under the cmp protocol are resolved; any other protocol, or a null uri,
        // yields null.
        if (pageUri != null && "cmp".equals(pageUri.getProtocol())) {

            switch (pageUri.getPageName()) {
                case PAGE_FRIEND_PAY_DETAIL:
                    PageWrapper wrapper = new PageWrapper(PaymentFriendPayDetailActivity.class.getName());
                    // order_id and src_cmp_id are copied under the same names even when absent.
                    wrapper.setParam("order_id", pageUri.getParam().get("order_id"));
                    wrapper.setParam("src_cmp_id", pageUri.getParam().get("src_cmp_id"));
                    // recieve_uid is copied only when present, and it is stored under the key
                    // PAYMENT_RECEIVE_FRIEND_PAY_UID rather than its own name.
                    if (pageUri.getParam().get("recieve_uid") != null) {
                        wrapper.setParam("PAYMENT_RECEIVE_FRIEND_PAY_UID", pageUri.getParam().get("recieve_uid"));
                    }
                    return wrapper;
                case "testCmp": //测试页面
                    return new PageWrapper(PaymentTestActivity.class.getName());
                default:
                    return null;
            }
        }

        return null;

    }

    /**
     * Returns without touching the ACK dealer when the config manager or the payment service bean
     * is missing. When the bean exists but lacks the host property, the built-in default host is
     * used instead.
     */
    private void initPayAckHost() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager == null) {
            return;
        }
        IConfigBean componentBean = configManager.getServiceBean("com.nd.sdp.component.payment");
        if (componentBean == null) {
            return;
        }
        String mobileHost = componentBean.getProperty(WALLET_HOST_KEY, "https://wallet.example");
        PayACKServerDealer.initHost(mobileHost);
    }
}
