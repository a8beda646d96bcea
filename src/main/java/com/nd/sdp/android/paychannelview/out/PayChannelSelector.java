package com.nd.sdp.android.paychannelview.out;

import android.view.View;

import com.nd.sdp.walletpaycommon.sdk.Currencies;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/**
 * UI控件支付渠道选择器
 */
public interface PayChannelSelector
{
    /**
     * Source-only marker for the VIEW_TYPE_* values below; it has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ViewType
    {
    }

    /**
     * 带单选框的支付选择器
     */
    int VIEW_TYPE_RADIO = 0;

    /**
     * popupWindow的支付选择器
     */
    int VIEW_TYPE_POP = 1;

    /**
     * 收银台的弹出效果的支付选择器
     */
    int VIEW_TYPE_CASHIER = 2;

    /**
     * 获取view实例
     * @return
     */
    View getView();

    /**
     * 是否显示单选框
     * @param hasRadio
     */
    @Deprecated
    void setHasRadio(boolean hasRadio);

    /**
     * 设置支付切换监听
     * @param listener
     */
    void setPayChannelChangeListener(PayChannelChangeListener listener);

    /**
     * 获取支付渠道
     * @return
     */
    String getPayChannel();

    /**
     * 获取支付协议Selector
     * @return
     */
    PayProtocolSelector getPayProtocolSelector();

    /**
     * 设置是否显示支付选择器的title
     * @param visible true:显示；false:不显示
     */
    void setTitleVisibility(boolean visible);

    /**
     * 设置订单信息，用于动态刷新页面内容
     * @param currentCurrency 当前的货币类型
     * @param defaultCurrency 默认的货币类型
     * @param source 应用提供者
     * @param enableTrySee trySee
     */
    void setOrderInfo(Currencies.Currency currentCurrency, Currencies.Currency defaultCurrency, String source, boolean enableTrySee);

    /**
     * 设置价格
     * @param price 价格
     * @param currencyCode 货币类型
     */
    void setPrice(Double price, String currencyCode);

    /**
     * ND币余额
     * @param ndCoin
     */
    @Deprecated
    void setPriceNdCoin(int ndCoin);

    /**
     * 不显示的渠道
     * @param channelIds
     */
    void setNotShowChannels(String[] channelIds);

    /**
     * 设置必填的业务参数
     * @param KVMap Key-Value
     */
    void setPayChannelParam(Map KVMap);
}
