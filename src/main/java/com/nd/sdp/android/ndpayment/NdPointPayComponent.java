/*
 * Plugs the point-payment logic into the app framework as a component, but only while no component
 * with id com.nd.sdp.component.payment is installed, because each lifecycle hook and receiveEvent
 * first checks isPaymentComponentNotExit and otherwise does nothing. afterInit gives the
 * application context to the NdPaymentSDK singleton, subscribes this component to the payment,
 * wallet, QR-code and ACK events, and adds the key-value data providers. Events delivered to the
 * component arrive in receiveEvent and go straight to the SDK. afterInitByAsyn attaches the
 * activity stack and sets the ACK server host, and the page-navigation hooks are empty.
 */
package com.nd.sdp.android.ndpayment;

import android.content.Context;

import com.nd.sdp.android.ndpayment.provider.PaymentBalanceProvider;
import com.nd.sdp.android.ndpayment.provider.PaymentChannelProvider;
import com.nd.sdp.android.ndpayment.provider.PaymentCoinExchangeProvider;
import com.nd.sdp.android.ndpayment.provider.PaymentCoinProvider;
import com.nd.sdp.android.ndpayment.provider.PaymentCoinUnitProvider;
import com.nd.sdp.android.ndpayment.provider.PaymentProtocolProvider;
import com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK;
import com.nd.sdp.android.pay.ack.PayACKServerDealer;
import com.nd.sdp.star.starmodule.util.ActivityStack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class NdPointPayComponent extends ComponentBase {

    @Override
    public void afterInit() {
        // The base class work always runs first, even when the rest is skipped because the payment
        // component is present.
        super.afterInit();
        if (isPaymentComponentNotExit()){
            // The SDK singleton stores the application context rather than this component's own
            // context, so it keeps no reference to a shorter-lived context.
            NdPaymentSDK.getInstance().setApplicationContext(getContext().getApplicationContext());
            // Each registration ties an event name to this component's id and a handler name.
            // Whatever is delivered is forwarded by receiveEvent to NdPaymentSDK.
            AppFactory.instance().getIApfEvent().registerEvent(this.getContext(),
                    "payment_event_customize_popup_toast",
                    this.getId(), "onPaymentToast", true);
            //UI包，切换支付通道
            AppFactory.instance().getIApfEvent().registerEvent(this.getContext(),
                    "wallet_event_change_channel",
                    this.getId(), "onPayChannelChange", true);
            AppFactory.instance().getIApfEvent().registerEvent(this.getContext(),
                    "qrcode_processcontent",
                    this.getId(), "qrcode_processcontent", true);
            AppFactory.instance().getIApfEvent().registerEvent(this.getContext(),
                    "payment_event_reg_pay_channel",
                    this.getId(), "onChannelReg", true);
            AppFactory.instance().getIApfEvent().registerEvent(this.getContext(),
                    "event_payment_close_paymentorder_page_from_emoney",
                    this.getId(), "onClosePaymentOrder", true);
            AppFactory.instance().getIApfEvent().registerEvent(this.getContext(),
                    "payment_event_pay_result_unknown",
                    this.getId(), "onDealBusinessUnknownCode", true);
            AppFactory.instance().getIApfEvent().registerEvent(this.getContext(),
                    "event_payment_friend_pay_target",
                    this.getId(), "event_payment_friend_pay_target", true);

            AppFactory.instance().getIApfEvent().registerEvent(this.getContext(),
                    "payment_event_pay_result",
                    this.getId(), "onPaymentResult", true);
            // The store and the reminders send the consume-order event in its plain form.
            AppFactory.instance().getIApfEvent().registerEvent(this.getContext(),
                    "payment_event_consume_pay_order",
                    this.getId(), "payConsumeOrderWithouUiPage", true);

            // The ACK forms of the payment events are registered in the same pass, so senders of
            // both the plain and the ACK forms reach this component.
            registerAckEvent();

            // Registers six key-value data providers with the framework's data center. Five of
            // them receive the component context, and PaymentProtocolProvider takes none.
            AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new PaymentCoinProvider(getContext()));
            AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new PaymentChannelProvider(getContext()));
            AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new PaymentCoinExchangeProvider(getContext()));
            AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new PaymentCoinUnitProvider(getContext()));
            AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new PaymentProtocolProvider());
            AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new PaymentBalanceProvider(getContext()));
            // The SDK is marked as initialized only after all events and providers are in place.
            // onInit sets the same flag.
            NdPaymentSDK.getInstance().setComponentInit(true);
        }

    }

    /**
     * Subscribes to the ACK forms of the certificate, consume, channel-registration and
     * close-order events, and to the ACK pay-result receipt, each under its own handler name.
     */
    private void registerAckEvent(){
        AppFactory.instance().getIApfEvent().registerEvent(this.getContext(),
                "payment_event_pay_certificate_ACK", this.getId(), "payCertificate_ACK", true);

        AppFactory.instance().getIApfEvent().registerEvent(this.getContext(),
                "payment_event_consume_pay_certificate_ACK", this.getId(), "payConsumeCertificate_ACK", true);

        AppFactory.instance().getIApfEvent().registerEvent(this.getContext(),
                "payment_event_reg_pay_channel_ACK", this.getId(), "onChannelReg_ACK", true);

        AppFactory.instance().getIApfEvent().registerEvent(this.getContext(),
                "payment_event_consume_pay_order_ACK", this.getId(), "payConsumeOrderWithouUiPage_ACK", true);

        AppFactory.instance().getIApfEvent().registerEvent(this.getContext(),
                "event_payment_close_paymentorder_page_from_emoney_ACK", this.getId(), "onClosePaymentOrder_ACK", true);

        AppFactory.instance().getIApfEvent().registerEvent(this.getContext(),
                "payment_ack_event_receive_pay_result", this.getId(), "onReceivePayResult", true);
    }

    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
        if (isPaymentComponentNotExit()){
            // The stack is attached here as well as in onInit, so it is attached whichever of the
            // two hooks runs.
            ActivityStack.attach(this.getContext());
            // Sets the host used by PayACKServerDealer from the service configuration.
            initPayAckHost();
        }
    }

    @Override
    protected MapScriptable receiveEvent(SmcContext smcContext, String s, MapScriptable mapscriptable) {
        if (isPaymentComponentNotExit()){
            // The event string and payload are forwarded unchanged, together with the component
            // context.
            NdPaymentSDK.getInstance().receiveEvent(this.getContext(), s, mapscriptable);
        }
        // An empty map is returned in every case, so callers get no data back from this component
        // even when the SDK handled the event.
        return new MapScriptable();
    }

    @Override
    public void onInit() {
        if (isPaymentComponentNotExit()){
            ActivityStack.attach(this.getContext());
            NdPaymentSDK.getInstance().setComponentInit(true);
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void goPage(Context context, PageUri pageUri) {

    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // This component provides no pages, so a page request returns null.
        return null;
    }

    /**
     * Returns true when the framework reports no component with id com.nd.sdp.component.payment.
     * When that component exists it takes precedence, and this one stays inert.
     */
    public static boolean isPaymentComponentNotExit(){
        return !AppFactory.instance().getIApfComponent().componentExist("com.nd.sdp.component.payment");
    }

    /**
     * 初始化支付确认的host信息
     */
    private void initPayAckHost() {
        // If either the config manager or the pointpay service bean is missing, the method returns
        // without calling initHost, and PayACKServerDealer's host is left as it was.
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager == null) {
            return;
        }

        IConfigBean payConfig = configManager.getServiceBean("com.nd.sdp.component.pointpay");
        if (payConfig == null) {
            return;
        }

        // Uses the built-in default host when the service bean has no wallet_host property.
        String host = payConfig.getProperty("wallet_host", "https://payhost.example");
        PayACKServerDealer.initHost(host);
    }
}
