/*
 * Shows a bottom payment popup with the product name, the sku price and the available payment
 * channels. bindSku shows the popup, stores the amounts and asks a key-value data provider for
 * channels under a JSON key built from the tag; an observer receives the answer and removes itself
 * after the first callback. The answer's data array fills the adapter, and the balance compared
 * with the sku's e-money price picks between all channels and e-money only. The pay button posts
 * the adapter and its selected index on an event bus; closing only dismisses.
 */
package com.nd.android.store.view.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.store.R;
import com.nd.android.store.util.PreciseMath;
import com.nd.android.store.util.pay.OrderPaymentHandler;
import com.nd.android.store.view.activity.view.ListViewForScrollView;
import com.nd.android.store.view.adapter.PayChannelAdapter;
import com.nd.android.store.view.commonView.StorePriceView;
import com.nd.android.storesdk.bean.common.PriceInfo;
import com.nd.android.storesdk.bean.common.SkuInfo;
import com.nd.android.storesdk.bean.goods.FoShiDetailInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

/** 支付确认弹出框 */
public class OrderConfirmDialog implements View.OnClickListener {
    private Activity activity;
    private PopupWindow popupWindow;

    private View transparentBg;
    private ImageView closeButton;
    private TextView productNameView;
    private StorePriceView priceView;
    private ListViewForScrollView payTypeList;
    private PayChannelAdapter payTypeAdapter;
    private Button payButton;

    private FoShiDetailInfo detailInfo;
    private SkuInfo selectedSku;
    private double payAmount;           //金额
    private double balance;             //余额
    /**
     * Picks the VIP price instead of the new price when the e-money price is checked.
     */
    private boolean isVip;
    private String userTag;             //支付渠道参数

    /** 通过父窗口初始化popwindow */
    public OrderConfirmDialog(Activity activity) {
        this.activity = activity;
        initPopup();
    }

    /**
     * Builds the window once per instance; bindSku then shows it for each order.
     */
    public void initPopup() {
        final View contentview = LayoutInflater.from(activity).inflate(R.layout.foshi_store_layout_arguments_dialog, null);

        popupWindow = new PopupWindow(contentview, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // A background drawable is needed for outside touches to dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.store_popwindow_anim_style);

        // Restores the full window alpha set by showPopup and announces the close for
        // accessibility.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.getWindow().getDecorView().announceForAccessibility(activity.getResources().getString(R.string.store_cd_close_dialog));
                setWindowAlpha(1.0f);
            }
        });
        bindViews(contentview);
    }

    /** 绑定控件 */
    public void bindViews(View view) {
        this.transparentBg             = view.findViewById(R.id.tablet_transparent_bg);
        this.closeButton               = (ImageView) view.findViewById(R.id.iv_foshi_order_confirm_close);
        this.productNameView           = (TextView) view.findViewById(R.id.tv_foshi_order_confirm_product_name);
        this.priceView                 = (StorePriceView) view.findViewById(R.id.spv_order_price);
        this.payTypeList               = (ListViewForScrollView) view.findViewById(R.id.lv_paytype);
        this.payButton                 = (Button) view.findViewById(R.id.btn_foshi_tablet_go_pay);

        // Starts with no channels; the list is filled only when the provider answers.
        payTypeAdapter = new PayChannelAdapter(activity, null);
        payTypeList.setAdapter(payTypeAdapter);
        bindListeners();
    }

    /** 绑定监听事件 */
    public void bindListeners() {
        this.transparentBg.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.payButton.setOnClickListener(this);

    }

    public void showPopup() {
        // Dims the activity window behind the popup until the dismiss listener resets it.
        setWindowAlpha(0.5f);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /** 绑定选中的sku, 显示界面 */
    public void bindSku(final FoShiDetailInfo info, final SkuInfo skuInfo, boolean isVip, String m_tag, double payAmount, double balance) {
        // The popup appears before any data is set, so the channel list stays empty until the
        // provider's callback arrives.
        showPopup();
        this.detailInfo = info;
        this.selectedSku = skuInfo;

        String productName = info.getName();
        this.productNameView.setText(productName);
        //price
        this.priceView.useOrangePriceColor();
        this.priceView.setPrice(skuInfo.getPrice());
        this.isVip = isVip;
        this.payAmount = payAmount;
        this.balance = balance;
        this.userTag = m_tag;
        loadPayChannels(m_tag);
    }

    /** 获取支持的支付方式 */
    private void loadPayChannels(String m_tag) {
        // With tag "x" the key is a JSON object holding the component id and
        // "payment_channel":"x".
        final String channelKey = buildChannelKey(m_tag);
        Logger.i(OrderPaymentHandler.TAG, "获取支付列表key为：" + channelKey);

        try {
            // A null provider leaves the channel list empty.
            final IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.payment:support_payment_channel");

            if(provider == null){
                Logger.i(OrderPaymentHandler.TAG, "IKvDataProvider为空");
                return;
            }

            // Registered before getString; it handles the first change it receives and then
            // removes itself, so later changes are ignored.
            provider.addObserver(channelKey, new IKvDataObserver() {
                @Override
                public void onChange(KvDataProviderBase dataProvider, String method, String data) {
                    Logger.i(OrderPaymentHandler.TAG, "获取支付列表结果回调:"+data);
                    handlePayChannelData(data);
                    provider.removeObserver(this);
                }
            });

            // The synchronous value is only logged; the list is filled only from the observer
            // callback.
            String jstr = provider.getString(channelKey);

            Logger.i(OrderPaymentHandler.TAG, "获取支付列表同步结果:"+jstr);
        } catch (NumberFormatException e) {
            Logger.e(OrderConfirmDialog.class, e.getMessage());
        }
    }

    /** 处理支付列表信息 */
    private void handlePayChannelData(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        JsonParser jsonParser = new JsonParser();
        JsonObject jsonObject = jsonParser.parse(data).getAsJsonObject();
        // toString on the element gives its JSON text, e.g. an array of channel objects, which
        // json2list turns into PayChannel items.
        String jsonStr = jsonObject.get("data").toString();
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        try {
            List<PayChannelAdapter.PayChannel> entitys = JsonUtils.json2list(jsonStr, PayChannelAdapter.PayChannel.class);
            // Replaces any channels from an earlier call instead of appending to them.
            payTypeAdapter.clearItems();
            payTypeAdapter.addItems(entitys);
            // Only prices in the CHANNEL_EMONEY currency affect the channel list; the VIP or new
            // price is used according to isVip.
            for (PriceInfo skuPrice : selectedSku.getPrice()) {
                double price = PreciseMath.multiply(isVip ? skuPrice.getVipPrice() : skuPrice.getNewPrice(), 1);
                if (skuPrice.getCurrency().equals("CHANNEL_EMONEY")) {// 判断emoney是否可用
                    updateBalanceState(price);
                }
            }
        } catch (Exception e) {
            Logger.e(OrderConfirmDialog.class, e.getMessage());
        }
    }

    /** emoney是否可用
     * @param maxChannelPrice emoney支付对应的金额 */
    private void updateBalanceState(double maxChannelPrice) {
        // Example: a balance of 50 against a price of 80 calls showAllChannels, while a balance of
        // 100 calls showEmoneyOnly; equal amounts count as enough.
        if (balance < maxChannelPrice) {
            payTypeAdapter.showAllChannels();
        } else {
            payTypeAdapter.showEmoneyOnly();
        }
    }

    /** 构造key */
    private String buildChannelKey(String m_tag) {
        // Property order is insertion order, so the same tag always produces the same key text.
        JsonObject json = new JsonObject();
        String source_component_id = "com.nd.social.socialshop";
        String payment_channel = m_tag;
        json.addProperty("source_component_id", source_component_id);
        json.addProperty("payment_channel", payment_channel);
        return json.toString();
    }

    /** 设置该View所在窗口的透明度
     * @param alpha 透明度
     * */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params2 = activity.getWindow()
                .getAttributes();
        params2.alpha = alpha;
        activity.getWindow().setAttributes(params2);
    }

    @Override
    public void onClick(View v) {
        if (v == transparentBg) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } else if (v == payButton) {
            // The adapter and its selected index are sent to whatever listens on this event key;
            // the popup stays open after the post.
            MapScriptable params = new MapScriptable();
            params.put("selected_payChannel", payTypeAdapter);
            params.put("selected_payChannel_position", payTypeAdapter.getSelectedIndex());
            EventBus.postEvent("social_shop_eventbus_key_gotopay", params);
        } else if (v == closeButton) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }
}
