/*
 * Reads payment feature switches and the H5 cashier theme from the "com.nd.sdp.component.payment"
 * component config, which is looked up again on every call. Each method first asks NdPaymentSDK
 * whether it runs under AppFactory, and only then reads the config; otherwise it returns a fixed
 * fallback. The fallbacks differ from flag to flag, so a missing config bean, a missing key and a
 * run outside AppFactory need not give the same answer.
 */
package com.nd.sdp.android.ndpayment.util;

import com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * 配置项
 */
public class PaymentConfigFlags {

    /**
     * 获取组协议是否打开的标志位
     *
     * @return true 打开，false 关闭
     */
    public static Boolean isProtocolOpen() {
        // Outside AppFactory the protocol stays off. Inside, it is on only when the bean exists
        // and its key is true, so a missing bean or a missing key yields false.
        boolean isAppFactory = NdPaymentSDK.getInstance().isAppfactory();
        if (isAppFactory) {
            // 没有值时候，取默认的配置值
            IConfigBean paymentConfig = AppFactory.instance().getConfigManager()
                    .getComponentConfigBean("com.nd.sdp.component.payment");
            return paymentConfig != null && paymentConfig.getPropertyBool("payment_protocol_open", false);
        }

        return false;
    }

    /**
     * 是否允许使用SnifferPacket
     *
     * @return true 允许使用，false 不允许使用
     */
    public static Boolean isSnifferPacketAllowed() {
        boolean isAppFactory = NdPaymentSDK.getInstance().isAppfactory();
        if (isAppFactory) {
            // 没有值时候，取默认的配置值
            IConfigBean paymentConfig = AppFactory.instance().getConfigManager()
                    .getComponentConfigBean("com.nd.sdp.component.payment");
            // A missing bean, a missing key and a run outside AppFactory all give true here, so
            // this flag is false only when it is set to false explicitly.
            return paymentConfig == null || paymentConfig.getPropertyBool("prevent_sniffer_packet", true);
        }

        return true;
    }

    /**
     * 支付宝支付是否允许使用
     *
     * @return true 允许使用，false 不允许使用
     */
    public static Boolean isAlipaySupported() {
        boolean isAppFactory = NdPaymentSDK.getInstance().isAppfactory();
        if (isAppFactory) {
            // 没有值时候，取默认的配置值
            IConfigBean paymentConfig = AppFactory.instance().getConfigManager()
                    .getComponentConfigBean("com.nd.sdp.component.payment");
            // Same rule as the sniffer flag: only an explicit false turns Alipay off.
            return paymentConfig == null || paymentConfig.getPropertyBool("payment_support_alipay", true);
        }

        return true;
    }

    /**
     * 微信支付是否允许使用
     *
     * @return true 允许使用，false 不允许使用
     */
    public static Boolean isWeixinPaySupported() {
        boolean isAppFactory = NdPaymentSDK.getInstance().isAppfactory();
        if (isAppFactory) {
            // 没有值时候，取默认的配置值
            IConfigBean paymentConfig = AppFactory.instance().getConfigManager()
                    .getComponentConfigBean("com.nd.sdp.component.payment");
            // Same rule again: only an explicit false turns WeChat Pay off.
            return paymentConfig == null || paymentConfig.getPropertyBool("payment_support_weixinpay", true);
        }

        return true;
    }

    /**
     * PayPal支付是否允许使用
     *
     * @return true 允许使用，false 不允许使用
     */
    public static Boolean isPaypalPaySupported() {
        boolean isAppFactory = NdPaymentSDK.getInstance().isAppfactory();
        if (isAppFactory) {
            // 没有值时候，取默认的配置值
            IConfigBean paymentConfig = AppFactory.instance().getConfigManager()
                    .getComponentConfigBean("com.nd.sdp.component.payment");
            // Here the absent cases split: a missing key gives false, but a missing bean or a run
            // outside AppFactory gives true. Example: a bean without the key gives false, while no
            // bean at all gives true.
            return paymentConfig == null || paymentConfig.getPropertyBool("payment_support_paypalpay", false);
        }

        return true;
    }

    /**
     * Adyen SDK支付是否允许使用
     *
     * @return true 允许使用，false 不允许使用
     */
    public static Boolean isAdyenPaySupported() {
        boolean isAppFactory = NdPaymentSDK.getInstance().isAppfactory();
        if (isAppFactory) {
            // 没有值时候，取默认的配置值
            IConfigBean paymentConfig = AppFactory.instance().getConfigManager()
                    .getComponentConfigBean("com.nd.sdp.component.payment");
            // Same split as PayPal: an absent key gives false, and an absent bean or a run outside
            // AppFactory gives true.
            return paymentConfig == null || paymentConfig.getPropertyBool("payment_support_adyenpay_sdk", false);
        }

        return true;
    }

    /**
     * 云闪付是否允许使用
     *
     * @return true 允许使用，false 不允许使用
     */
    public static Boolean isEasylinkUpopSupported() {
        boolean isAppFactory = NdPaymentSDK.getInstance().isAppfactory();
        if (isAppFactory) {
            // 没有值时候，取默认的配置值
            IConfigBean paymentConfig = AppFactory.instance().getConfigManager()
                    .getComponentConfigBean("com.nd.sdp.component.payment");
            // Same split again: the key must be true when the bean exists.
            return paymentConfig == null || paymentConfig.getPropertyBool("payment_support_easylink_upop", false);
        }

        return true;
    }

    /**
     * H5收银台主题配置结果
     *
     * @return 默认为空串
     */
    public static String getH5PayTheme() {
        boolean isAppFactory = NdPaymentSDK.getInstance().isAppfactory();
        if (isAppFactory) {
            IConfigBean paymentConfig = AppFactory.instance().getConfigManager()
                    .getComponentConfigBean("com.nd.sdp.component.payment");
            // Falls back to the empty string when the bean or the key is missing, and also outside
            // AppFactory.
            return paymentConfig != null ? paymentConfig.getProperty("payment_h5_pay_theme", "") : "";
        }

        return "";
    }
}
